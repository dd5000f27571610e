/*
 * Binds the fragment_news layout, whose root ConstraintLayout doubles as newsListContainer,
 * together with one RecyclerView found under it. inflate hands the new tree to bind, which throws
 * if the RecyclerView id is absent.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout newsListContainer;

  @NonNull
  public final RecyclerView recyclerViewNews;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsListContainer, @NonNull RecyclerView recyclerViewNews) {
    this.rootView = rootView;
    this.newsListContainer = newsListContainer;
    this.recyclerViewNews = recyclerViewNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent, if given, only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root is cast before any lookup, so a root of another type fails with
   * ClassCastException even when the RecyclerView exists.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    ConstraintLayout newsListContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView_news;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      return new FragmentNewsBinding((ConstraintLayout) rootView, newsListContainer,
          recyclerViewNews);
    }
    // With a single lookup, the message can only read "Missing required view with ID:
    // com.taltenex.atom:id/recyclerView_news".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
