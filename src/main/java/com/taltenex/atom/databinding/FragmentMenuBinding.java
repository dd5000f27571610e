/*
 * Inflates or wraps the fragment_menu layout and holds typed, final references to twenty-three of
 * its descendant views plus the ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks each id up under the root in a fixed order, then either passes every view to the private
 * constructor or throws on the first one it cannot find. The object keeps no state beyond these
 * references, so callers create it once per inflated view tree and read the public fields
 * directly.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * This is the root of the layout, the same object bind received, cast to ConstraintLayout. It is
   * private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind refuses
   * to build the object if any lookup returns null.
   */
  @NonNull
  public final LinearLayout frameBoxPro;

  @NonNull
  public final LinearLayout frameBuy;

  @NonNull
  public final LinearLayout frameClass;

  @NonNull
  public final LinearLayout frameEmpty;

  @NonNull
  public final LinearLayout frameNews;

  @NonNull
  public final LinearLayout frameNutrition;

  @NonNull
  public final LinearLayout frameOnline;

  @NonNull
  public final LinearLayout frameScore;

  @NonNull
  public final LinearLayout frameTimer;

  @NonNull
  public final LinearLayout frameWorkout;

  @NonNull
  public final LinearLayout frametAccount;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Button optCheckIn;

  @NonNull
  public final ConstraintLayout rowBoxPro;

  @NonNull
  public final ConstraintLayout rowCrossfit;

  @NonNull
  public final ConstraintLayout rowGym;

  @NonNull
  public final ConstraintLayout rowOnLine;

  @NonNull
  public final TextView txtRoutineWods;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Private, so instances only come from bind, which guarantees that no argument is null. The
   * arguments follow the same order as the lookups in bind.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout frameBoxPro, @NonNull LinearLayout frameBuy,
      @NonNull LinearLayout frameClass, @NonNull LinearLayout frameEmpty,
      @NonNull LinearLayout frameNews, @NonNull LinearLayout frameNutrition,
      @NonNull LinearLayout frameOnline, @NonNull LinearLayout frameScore,
      @NonNull LinearLayout frameTimer, @NonNull LinearLayout frameWorkout,
      @NonNull LinearLayout frametAccount, @NonNull ImageView imageViewLogo,
      @NonNull Button optCheckIn, @NonNull ConstraintLayout rowBoxPro,
      @NonNull ConstraintLayout rowCrossfit, @NonNull ConstraintLayout rowGym,
      @NonNull ConstraintLayout rowOnLine, @NonNull TextView txtRoutineWods, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.frameBoxPro = frameBoxPro;
    this.frameBuy = frameBuy;
    this.frameClass = frameClass;
    this.frameEmpty = frameEmpty;
    this.frameNews = frameNews;
    this.frameNutrition = frameNutrition;
    this.frameOnline = frameOnline;
    this.frameScore = frameScore;
    this.frameTimer = frameTimer;
    this.frameWorkout = frameWorkout;
    this.frametAccount = frametAccount;
    this.imageViewLogo = imageViewLogo;
    this.optCheckIn = optCheckIn;
    this.rowBoxPro = rowBoxPro;
    this.rowCrossfit = rowCrossfit;
    this.rowGym = rowGym;
    this.rowOnLine = rowOnLine;
    this.txtRoutineWods = txtRoutineWods;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not attached
   * anywhere. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot is always false because with true the inflater would return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. The root is attached before bind runs, so if an id is missing the root stays
    // attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works for a tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * it contains all twenty-three ids. The cast in the return statement throws ClassCastException
   * for any other root type, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameBoxPro;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no descendant has the id.
      LinearLayout frameBoxPro = ViewBindings.findChildViewById(rootView, id);
      if (frameBoxPro == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so an early exit from the block leaves it holding
      // exactly the id that failed. The order of these steps decides which id is reported when
      // several are missing: frameBuy, not view9, if both are absent.
      id = R.id.frameBuy;
      LinearLayout frameBuy = ViewBindings.findChildViewById(rootView, id);
      if (frameBuy == null) {
        break missingId;
      }

      id = R.id.frameClass;
      LinearLayout frameClass = ViewBindings.findChildViewById(rootView, id);
      if (frameClass == null) {
        break missingId;
      }

      id = R.id.frameEmpty;
      LinearLayout frameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (frameEmpty == null) {
        break missingId;
      }

      id = R.id.frameNews;
      LinearLayout frameNews = ViewBindings.findChildViewById(rootView, id);
      if (frameNews == null) {
        break missingId;
      }

      id = R.id.frameNutrition;
      LinearLayout frameNutrition = ViewBindings.findChildViewById(rootView, id);
      if (frameNutrition == null) {
        break missingId;
      }

      id = R.id.frameOnline;
      LinearLayout frameOnline = ViewBindings.findChildViewById(rootView, id);
      if (frameOnline == null) {
        break missingId;
      }

      id = R.id.frameScore;
      LinearLayout frameScore = ViewBindings.findChildViewById(rootView, id);
      if (frameScore == null) {
        break missingId;
      }

      id = R.id.frameTimer;
      LinearLayout frameTimer = ViewBindings.findChildViewById(rootView, id);
      if (frameTimer == null) {
        break missingId;
      }

      id = R.id.frameWorkout;
      LinearLayout frameWorkout = ViewBindings.findChildViewById(rootView, id);
      if (frameWorkout == null) {
        break missingId;
      }

      id = R.id.frametAccount;
      LinearLayout frametAccount = ViewBindings.findChildViewById(rootView, id);
      if (frametAccount == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.optCheckIn;
      Button optCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (optCheckIn == null) {
        break missingId;
      }

      id = R.id.rowBoxPro;
      ConstraintLayout rowBoxPro = ViewBindings.findChildViewById(rootView, id);
      if (rowBoxPro == null) {
        break missingId;
      }

      id = R.id.rowCrossfit;
      ConstraintLayout rowCrossfit = ViewBindings.findChildViewById(rootView, id);
      if (rowCrossfit == null) {
        break missingId;
      }

      id = R.id.rowGym;
      ConstraintLayout rowGym = ViewBindings.findChildViewById(rootView, id);
      if (rowGym == null) {
        break missingId;
      }

      id = R.id.rowOnLine;
      ConstraintLayout rowOnLine = ViewBindings.findChildViewById(rootView, id);
      if (rowOnLine == null) {
        break missingId;
      }

      id = R.id.txtRoutineWods;
      TextView txtRoutineWods = ViewBindings.findChildViewById(rootView, id);
      if (txtRoutineWods == null) {
        break missingId;
      }

      // view5 through view9 are typed as plain View, so callers must cast them to reach any
      // widget-specific methods.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      return new FragmentMenuBinding((ConstraintLayout) rootView, frameBoxPro, frameBuy, frameClass,
          frameEmpty, frameNews, frameNutrition, frameOnline, frameScore, frameTimer, frameWorkout,
          frametAccount, imageViewLogo, optCheckIn, rowBoxPro, rowCrossfit, rowGym, rowOnLine,
          txtRoutineWods, view5, view6, view7, view8, view9);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a message such
    // as "Missing required view with ID: com.taltenex.atom:id/frameBuy".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to catch it, and a layout lacking any listed id fails at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
