/*
 * Holds direct references to the views of the activity_addband layout: a LinearLayout root with
 * back and refresh controls, a title and a device list. inflate builds the view tree and hands it
 * to bind, which looks up each required view by id. If any view is absent, bind fails at once with
 * that view's resource name. No data is bound here; callers use the fields to wire up listeners
 * and adapters.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ActivityAddbandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView txtTitle;

  private ActivityAddbandBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnRefresh, @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvDevices,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.rlMain = rlMain;
    this.rvDevices = rvDevices;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddbandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddbandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to produce layout parameters, and the view is
    // attached afterwards only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addband, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddbandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on the first miss the break leaves id holding
    // the absent view's id.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, because it is cast directly rather than looked up.
      return new ActivityAddbandBinding((LinearLayout) rootView, btnBack, btnRefresh, rlMain,
          rvDevices, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
