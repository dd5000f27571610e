package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenex.atom.R;

/**
 * Data-binding holder for item_power_spinner, one row of IconSpinnerAdapterImage. It exposes the
 * row container, its icon and its text; the concrete subclass fills the fields.
 */
public abstract class ItemPowerSpinnerBinding extends ViewDataBinding {
  /** The row root, which takes the row's click. */
  @NonNull
  public final LinearLayout containerSpinner;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  protected ItemPowerSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerSpinner, ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSpinner = containerSpinner;
    this.image = image;
    this.text = text;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent. inflateInternal performs
   * any attaching to root itself.
   */
  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPowerSpinnerBinding>inflateInternal(inflater, R.layout.item_power_spinner, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not applied.
   */
  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPowerSpinnerBinding>inflateInternal(inflater, R.layout.item_power_spinner, null, false, component);
  }

  @NonNull
  public static ItemPowerSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_power_spinner, since that layout id is what
   * is passed to the lookup.
   */
  @Deprecated
  @NonNull
  public static ItemPowerSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPowerSpinnerBinding)bind(component, view, R.layout.item_power_spinner);
  }
}
