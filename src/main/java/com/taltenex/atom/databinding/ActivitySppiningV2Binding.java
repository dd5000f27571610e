/*
 * Gives typed access to the activity_sppining_v2 layout. Its ConstraintLayout root holds buttons,
 * a bike grid, a gym image, five circular avatars, an included toolbar, a place spinner, text
 * fields and a description WebView. Both inflate overloads end in bind, which checks 29 ids in a
 * fixed order and stops at the first one that is absent. On success it passes every view found,
 * the nested toolbar binding and the cast root to the private constructor, so each public field is
 * final and set. The included toolbar is exposed as its own ToolbarBinding rather than as a raw
 * view.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySppiningV2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout. mainSppining holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonAcceptOk;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout containerGrid;

  @NonNull
  public final ConstraintLayout containerImage;

  @NonNull
  public final GridView gvBikes;

  @NonNull
  public final ImageView imageViewGym;

  /**
   * The five avatars are separate required fields of the de.hdodenhof CircleImageView type. bind
   * needs all five ids, so a layout with only four avatars fails at imgAvatar5.
   */
  @NonNull
  public final CircleImageView imgAvatar1;

  @NonNull
  public final CircleImageView imgAvatar2;

  @NonNull
  public final CircleImageView imgAvatar3;

  @NonNull
  public final CircleImageView imgAvatar4;

  @NonNull
  public final CircleImageView imgAvatar5;

  /**
   * Holds the nested binding built from the view with id include, not that view itself. Callers
   * reach the toolbar's views through this ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutAssistants;

  @NonNull
  public final LinearLayout lyAssistan;

  /**
   * Same object as the root. bind sets it with a cast, not a lookup, so it can never be the view
   * that is reported missing.
   */
  @NonNull
  public final ConstraintLayout mainSppining;

  /**
   * Declared only as View, so any view type carrying this id passes bind. Callers must cast it to
   * use anything beyond View methods.
   */
  @NonNull
  public final View refInstructor;

  @NonNull
  public final Spinner spPlace;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewPlace;

  @NonNull
  public final TextView txtAssistans;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtHour;

  @NonNull
  public final TextView txtInstructor;

  @NonNull
  public final TextView txtNumAssit;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final WebView webViewDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The order of arguments here must match the return call in bind. With eight TextView and five
   * ConstraintLayout parameters, a swapped pair would still compile and silently cross-wire the
   * fields.
   */
  private ActivitySppiningV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAccept,
      @NonNull Button buttonAcceptOk, @NonNull Button buttonInvite,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerGrid,
      @NonNull ConstraintLayout containerImage, @NonNull GridView gvBikes,
      @NonNull ImageView imageViewGym, @NonNull CircleImageView imgAvatar1,
      @NonNull CircleImageView imgAvatar2, @NonNull CircleImageView imgAvatar3,
      @NonNull CircleImageView imgAvatar4, @NonNull CircleImageView imgAvatar5,
      @NonNull ToolbarBinding include, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutAssistants,
      @NonNull LinearLayout lyAssistan, @NonNull ConstraintLayout mainSppining,
      @NonNull View refInstructor, @NonNull Spinner spPlace, @NonNull TextView textView,
      @NonNull TextView textViewPlace, @NonNull TextView txtAssistans, @NonNull TextView txtDate,
      @NonNull TextView txtHour, @NonNull TextView txtInstructor, @NonNull TextView txtNumAssit,
      @NonNull TextView txtQuantity, @NonNull WebView webViewDescription) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonAcceptOk = buttonAcceptOk;
    this.buttonInvite = buttonInvite;
    this.constraintLayout = constraintLayout;
    this.containerGrid = containerGrid;
    this.containerImage = containerImage;
    this.gvBikes = gvBikes;
    this.imageViewGym = imageViewGym;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatar4 = imgAvatar4;
    this.imgAvatar5 = imgAvatar5;
    this.include = include;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutAssistants = linearLayoutAssistants;
    this.lyAssistan = lyAssistan;
    this.mainSppining = mainSppining;
    this.refInstructor = refInstructor;
    this.spPlace = spPlace;
    this.textView = textView;
    this.textViewPlace = textViewPlace;
    this.txtAssistans = txtAssistans;
    this.txtDate = txtDate;
    this.txtHour = txtHour;
    this.txtInstructor = txtInstructor;
    this.txtNumAssit = txtNumAssit;
    this.txtQuantity = txtQuantity;
    this.webViewDescription = webViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySppiningV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The result has no parent and gets no layout params
    // derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySppiningV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand below keeps root as the layout's root view,
    // which bind needs. Inflating with true would return parent.
    View root = inflater.inflate(R.layout.activity_sppining_v2, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySppiningV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the first absent
    // view. For example, if imgAvatar3 and txtHour are both missing, the search stops at
    // imgAvatar3, txtHour is never looked up, and the message names imgAvatar3.
    missingId: {
      id = R.id.buttonAccept;
      // findChildViewById returns a generic type that is cast on assignment. A view with the right
      // id but an unrelated class throws ClassCastException instead of being treated as missing.
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonAcceptOk;
      Button buttonAcceptOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptOk == null) {
        break missingId;
      }

      id = R.id.buttonInvite;
      Button buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerGrid;
      ConstraintLayout containerGrid = ViewBindings.findChildViewById(rootView, id);
      if (containerGrid == null) {
        break missingId;
      }

      id = R.id.containerImage;
      ConstraintLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.gvBikes;
      GridView gvBikes = ViewBindings.findChildViewById(rootView, id);
      if (gvBikes == null) {
        break missingId;
      }

      id = R.id.imageViewGym;
      ImageView imageViewGym = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGym == null) {
        break missingId;
      }

      id = R.id.imgAvatar1;
      CircleImageView imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      CircleImageView imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgAvatar3;
      CircleImageView imgAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar3 == null) {
        break missingId;
      }

      id = R.id.imgAvatar4;
      CircleImageView imgAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar4 == null) {
        break missingId;
      }

      id = R.id.imgAvatar5;
      CircleImageView imgAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar5 == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because it is only passed on to the nested binding below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wraps the included view in its own binding. Anything that call throws passes out of this
      // method directly, without reaching the missing-id message at the end.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAssistants;
      LinearLayout linearLayoutAssistants = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAssistants == null) {
        break missingId;
      }

      id = R.id.lyAssistan;
      LinearLayout lyAssistan = ViewBindings.findChildViewById(rootView, id);
      if (lyAssistan == null) {
        break missingId;
      }

      // Sits in the middle of the sequence but does no lookup and cannot break. A root that is not
      // a ConstraintLayout throws ClassCastException here, and only after the eighteen earlier
      // lookups have succeeded.
      ConstraintLayout mainSppining = (ConstraintLayout) rootView;

      id = R.id.refInstructor;
      View refInstructor = ViewBindings.findChildViewById(rootView, id);
      if (refInstructor == null) {
        break missingId;
      }

      id = R.id.spPlace;
      Spinner spPlace = ViewBindings.findChildViewById(rootView, id);
      if (spPlace == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      id = R.id.txtAssistans;
      TextView txtAssistans = ViewBindings.findChildViewById(rootView, id);
      if (txtAssistans == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtHour;
      TextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txtInstructor;
      TextView txtInstructor = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructor == null) {
        break missingId;
      }

      id = R.id.txtNumAssit;
      TextView txtNumAssit = ViewBindings.findChildViewById(rootView, id);
      if (txtNumAssit == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.webViewDescription;
      // This is the last of the 29 lookups. Reaching the return below means every required view
      // was found.
      WebView webViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (webViewDescription == null) {
        break missingId;
      }

      // Casts rootView a second time. The stored root and mainSppining end up as the same object.
      return new ActivitySppiningV2Binding((ConstraintLayout) rootView, buttonAccept, buttonAcceptOk,
          buttonInvite, constraintLayout, containerGrid, containerImage, gvBikes, imageViewGym,
          imgAvatar1, imgAvatar2, imgAvatar3, imgAvatar4, imgAvatar5, binding_include, linearLayout2,
          linearLayout3, linearLayoutAssistants, lyAssistan, mainSppining, refInstructor, spPlace,
          textView, textViewPlace, txtAssistans, txtDate, txtHour, txtInstructor, txtNumAssit,
          txtQuantity, webViewDescription);
    }
    // Runs only after a break, with id set to the first lookup that returned null. getResourceName
    // turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
