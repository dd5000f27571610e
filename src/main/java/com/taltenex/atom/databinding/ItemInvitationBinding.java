/*
 * Declares the data-binding class for the item_invitation layout: six view references that a
 * subclass fills in, plus static factories. Every inflate and bind overload ends in
 * ViewDataBinding, which builds the concrete binding registered for this layout. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.taltenex.atom.R;

public abstract class ItemInvitationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ConstraintLayout constraintLayoutActions;

  @NonNull
  public final MaterialTextView textViewClassName;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final MaterialTextView textViewNameInvitate;

  @NonNull
  public final MaterialTextView textViewNamePlace;

  /**
   * Hands the component, root and observable local field count to ViewDataBinding; the view
   * references come from the subclass, which reads them from its mapped bindings.
   */
  protected ItemInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, ConstraintLayout constraintLayoutActions,
      MaterialTextView textViewClassName, MaterialTextView textViewDate,
      MaterialTextView textViewNameInvitate, MaterialTextView textViewNamePlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.constraintLayoutActions = constraintLayoutActions;
    this.textViewClassName = textViewClassName;
    this.textViewDate = textViewDate;
    this.textViewNameInvitate = textViewNameInvitate;
    this.textViewNamePlace = textViewNamePlace;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_invitation into root, attaching only if attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ItemInvitationBinding>inflateInternal(inflater, R.layout.item_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemInvitationBinding>inflateInternal(inflater, R.layout.item_invitation, null, false, component);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated item_invitation view; the cast assumes the view
    // was inflated from that layout.
    return (ItemInvitationBinding)bind(component, view, R.layout.item_invitation);
  }
}
