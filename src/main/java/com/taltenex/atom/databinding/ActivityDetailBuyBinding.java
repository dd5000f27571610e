package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

/**
 * Holds typed references to every view with an id in activity_detail_buy. Every field is required,
 * so a binding exists only when all fourteen views were found.
 */
public final class ActivityDetailBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayoutDetail;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout paymentMain;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInactive;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSubDetail;

  @NonNull
  public final TextView textViewTaxes;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtExpire;

  private ActivityDetailBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutDetail, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout paymentMain, @NonNull TextView textView10,
      @NonNull TextView textView8, @NonNull TextView textViewDate,
      @NonNull TextView textViewInactive, @NonNull TextView textViewName,
      @NonNull TextView textViewSubDetail, @NonNull TextView textViewTaxes,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTotal, @NonNull TextView txtDetail,
      @NonNull TextView txtExpire) {
    this.rootView = rootView;
    this.ConstraintLayoutDetail = ConstraintLayoutDetail;
    this.imageView6 = imageView6;
    this.paymentMain = paymentMain;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textViewDate = textViewDate;
    this.textViewInactive = textViewInactive;
    this.textViewName = textViewName;
    this.textViewSubDetail = textViewSubDetail;
    this.textViewTaxes = textViewTaxes;
    this.textViewTitle = textViewTitle;
    this.textViewTotal = textViewTotal;
    this.txtDetail = txtDetail;
    this.txtExpire = txtExpire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached, and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand, so bind() receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_detail_buy, parent, false);
    // If attachToParent is true with a null parent, inflation succeeds but parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBuyBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. After a break it names the first missing view, in the
    // order the lookups run below.
    int id;
    missingId: {
      id = R.id.ConstraintLayoutDetail;
      ConstraintLayout ConstraintLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutDetail == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // paymentMain is the root's own id. findChildViewById only searches below rootView, so the
      // root is cast instead of looked up. This makes it the same object as rootView, and a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout paymentMain = (ConstraintLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewInactive;
      TextView textViewInactive = ViewBindings.findChildViewById(rootView, id);
      if (textViewInactive == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSubDetail;
      TextView textViewSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubDetail == null) {
        break missingId;
      }

      id = R.id.textViewTaxes;
      TextView textViewTaxes = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxes == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtExpire;
      TextView txtExpire = ViewBindings.findChildViewById(rootView, id);
      if (txtExpire == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast repeats the one made for
      // paymentMain.
      return new ActivityDetailBuyBinding((ConstraintLayout) rootView, ConstraintLayoutDetail,
          imageView6, paymentMain, textView10, textView8, textViewDate, textViewInactive,
          textViewName, textViewSubDetail, textViewTaxes, textViewTitle, textViewTotal, txtDetail,
          txtExpire);
    }
    // Reached only through a break. getResourceName turns the stored id into its "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
