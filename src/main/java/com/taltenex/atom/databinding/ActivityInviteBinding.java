package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taltenex.atom.R;
import com.taltenex.atom.util.card.CardholderNameEditText;
import com.taltenex.atom.util.card.EmailEditText;

/**
 * Binding for activity_invite. Besides plain views it holds a nested ToolbarBinding for the
 * included toolbar and two custom edit texts from util.card. All of them are required.
 */
public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccept;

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

  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final ConstraintLayout mainSppining;

  @NonNull
  public final View refInstructor;

  @NonNull
  public final Spinner spPlace;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EmailEditText textViewEmail;

  @NonNull
  public final CardholderNameEditText textViewName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view3;

  private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAccept,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerGrid,
      @NonNull ConstraintLayout containerImage, @NonNull GridView gvBikes,
      @NonNull ImageView imageViewGym, @NonNull ToolbarBinding include,
      @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputName,
      @NonNull ConstraintLayout mainSppining, @NonNull View refInstructor, @NonNull Spinner spPlace,
      @NonNull TextView textView, @NonNull EmailEditText textViewEmail,
      @NonNull CardholderNameEditText textViewName, @NonNull TextView txtTitle,
      @NonNull View view3) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.constraintLayout = constraintLayout;
    this.containerGrid = containerGrid;
    this.containerImage = containerImage;
    this.gvBikes = gvBikes;
    this.imageViewGym = imageViewGym;
    this.include = include;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.mainSppining = mainSppining;
    this.refInstructor = refInstructor;
    this.spPlace = spPlace;
    this.textView = textView;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
    this.txtTitle = txtTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The id left in id names the view
    // reported in the exception.
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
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

      id = R.id.include;
      // Found by the id on the include tag, so the included layout's root must carry that id after
      // inclusion.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included root is handed to ToolbarBinding.bind, so the include field holds a binding,
      // not a view.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.inputEmail;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // mainSppining is the root's own id. findChildViewById only searches below rootView, so the
      // root is cast here. This makes it the same object as rootView.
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

      id = R.id.textViewEmail;
      // The assignment casts to the custom type. The layout must declare EmailEditText and
      // CardholderNameEditText, or ClassCastException is thrown instead of the missing-view error.
      EmailEditText textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewName;
      CardholderNameEditText textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root cast repeats the one made for mainSppining; both require a ConstraintLayout root.
      return new ActivityInviteBinding((ConstraintLayout) rootView, buttonAccept, constraintLayout,
          containerGrid, containerImage, gvBikes, imageViewGym, binding_include, inputEmail,
          inputName, mainSppining, refInstructor, spPlace, textView, textViewEmail, textViewName,
          txtTitle, view3);
    }
    // Reached only through a break. getResourceName resolves the id of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
