/*
 * Inflates or wraps the fragment_myclass layout and exposes eight of its descendant views plus the
 * root, which is published a second time as workforceListContainer. inflate delegates to bind,
 * which looks each id up in order and either builds the binding or throws, naming the first
 * missing id. Nothing is stored beyond these final references.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentMyclassBinding implements ViewBinding {
  /**
   * This is the same object as workforceListContainer. It is kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerAvailable;

  @NonNull
  public final TextView lblEmpty;

  @NonNull
  public final LinearLayout myclassMain;

  @NonNull
  public final RadioButton radioButtonInvitations;

  @NonNull
  public final RadioButton radioButtonMyReservations;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView rvMyClass;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout workforceListContainer;

  /**
   * Private, so every instance comes from bind and holds only non-null views.
   */
  private FragmentMyclassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAvailable, @NonNull TextView lblEmpty,
      @NonNull LinearLayout myclassMain, @NonNull RadioButton radioButtonInvitations,
      @NonNull RadioButton radioButtonMyReservations, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView rvMyClass, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout workforceListContainer) {
    this.rootView = rootView;
    this.containerAvailable = containerAvailable;
    this.lblEmpty = lblEmpty;
    this.myclassMain = myclassMain;
    this.radioButtonInvitations = radioButtonInvitations;
    this.radioButtonMyReservations = radioButtonMyReservations;
    this.radioGroup = radioGroup;
    this.rvMyClass = rvMyClass;
    this.swipeRefresh = swipeRefresh;
    this.workforceListContainer = workforceListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout parameters from
    // parent while the call still returns the layout root. Attaching is then done by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_myclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyclassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both container_available and lblEmpty are missing, the
      // exception names container_available.
      id = R.id.container_available;
      ConstraintLayout containerAvailable = ViewBindings.findChildViewById(rootView, id);
      if (containerAvailable == null) {
        break missingId;
      }

      id = R.id.lblEmpty;
      TextView lblEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lblEmpty == null) {
        break missingId;
      }

      id = R.id.myclassMain;
      LinearLayout myclassMain = ViewBindings.findChildViewById(rootView, id);
      if (myclassMain == null) {
        break missingId;
      }

      id = R.id.radioButtonInvitations;
      RadioButton radioButtonInvitations = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonInvitations == null) {
        break missingId;
      }

      id = R.id.radioButtonMyReservations;
      RadioButton radioButtonMyReservations = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMyReservations == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rvMyClass;
      RecyclerView rvMyClass = ViewBindings.findChildViewById(rootView, id);
      if (rvMyClass == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is reused instead of searched for, because findChildViewById only inspects
      // descendants. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout workforceListContainer = (ConstraintLayout) rootView;

      return new FragmentMyclassBinding((ConstraintLayout) rootView, containerAvailable, lblEmpty,
          myclassMain, radioButtonInvitations, radioButtonMyReservations, radioGroup, rvMyClass,
          swipeRefresh, workforceListContainer);
    }
    // id still holds the lookup that failed, for example giving "Missing required view with ID:
    // com.taltenex.atom:id/rvMyClass" when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
