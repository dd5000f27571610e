/*
 * Binds fragment_nutrition. inflate creates the tree, and bind collects eleven descendant views
 * under a ConstraintLayout root: a Button, two ConstraintLayouts, a RadioGroup, two RadioButtons,
 * a ScrollView, three TextViews and a WebView. bind checks each id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws with the first missing id. The object
 * holds nothing but these final references.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentNutritionBinding implements ViewBinding {
  /**
   * This root is returned by getRoot. It is not one of the eleven looked-up views but the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSyncBand;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayoutMenu;

  @NonNull
  public final RadioButton rbGeneral;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewPlan;

  @NonNull
  public final TextView txtCurrentDate;

  /**
   * Typed as WebView, so content is supplied through WebView loading methods such as loadData, not
   * setText.
   */
  @NonNull
  public final WebView txtDetail;

  /**
   * Private; bind is the only caller and passes the views in the same order it looks them up.
   */
  private FragmentNutritionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSyncBand,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayoutMenu,
      @NonNull RadioButton rbGeneral, @NonNull RadioButton rbPersonal, @NonNull RadioGroup rgSelect,
      @NonNull ScrollView scrollView2, @NonNull TextView textViewNoData,
      @NonNull TextView textViewPlan, @NonNull TextView txtCurrentDate, @NonNull WebView txtDetail) {
    this.rootView = rootView;
    this.btnSyncBand = btnSyncBand;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayoutMenu = constraintLayoutMenu;
    this.rbGeneral = rbGeneral;
    this.rbPersonal = rbPersonal;
    this.rgSelect = rgSelect;
    this.scrollView2 = scrollView2;
    this.textViewNoData = textViewNoData;
    this.textViewPlan = textViewPlan;
    this.txtCurrentDate = txtCurrentDate;
    this.txtDetail = txtDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back. parent only contributes
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all eleven lookups succeed. A wrong root type
   * therefore yields ClassCastException only when no view is missing.
   */
  @NonNull
  public static FragmentNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSyncBand;
      Button btnSyncBand = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncBand == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMenu;
      ConstraintLayout constraintLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMenu == null) {
        break missingId;
      }

      // rbGeneral and rbPersonal are found independently of rgSelect, and bind does not check that
      // they sit inside that group.
      id = R.id.rbGeneral;
      RadioButton rbGeneral = ViewBindings.findChildViewById(rootView, id);
      if (rbGeneral == null) {
        break missingId;
      }

      id = R.id.rbPersonal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rgSelect;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textViewPlan;
      TextView textViewPlan = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlan == null) {
        break missingId;
      }

      id = R.id.txtCurrentDate;
      TextView txtCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDate == null) {
        break missingId;
      }

      // This is the last lookup, so txtDetail is reported as missing only when every earlier view
      // is present.
      id = R.id.txtDetail;
      WebView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      return new FragmentNutritionBinding((ConstraintLayout) rootView, btnSyncBand,
          constraintLayout8, constraintLayoutMenu, rbGeneral, rbPersonal, rgSelect, scrollView2,
          textViewNoData, textViewPlan, txtCurrentDate, txtDetail);
    }
    // The name comes from the resource table, so the message reads like "Missing required view
    // with ID: com.taltenex.atom:id/btnSyncBand" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
