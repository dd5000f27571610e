/*
 * Binds fragment_notifications_v2: a RecyclerView and a SwipeRefreshLayout found under a
 * ConstraintLayout root, with the root also exposed as workforceListContainer. Both inflate
 * overloads lead into bind. bind checks the two ids in order and throws on the first missing one;
 * the binding holds nothing but these final references.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentNotificationsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This aliases the private root. bind assigns rootView here rather than searching for it, so the
   * field equals getRoot().
   */
  @NonNull
  public final ConstraintLayout workforceListContainer;

  private FragmentNotificationsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewNotifications, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout workforceListContainer) {
    this.rootView = rootView;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.swipeRefresh = swipeRefresh;
    this.workforceListContainer = workforceListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters derived from parent
    // while returning the layout root itself. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing the exception names
      // recyclerView_notifications, not swipeRefresh.
      id = R.id.recyclerView_notifications;
      RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      ConstraintLayout workforceListContainer = (ConstraintLayout) rootView;

      return new FragmentNotificationsV2Binding((ConstraintLayout) rootView,
          recyclerViewNotifications, swipeRefresh, workforceListContainer);
    }
    // For example, the message reads "Missing required view with ID:
    // com.taltenex.atom:id/swipeRefresh" when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
