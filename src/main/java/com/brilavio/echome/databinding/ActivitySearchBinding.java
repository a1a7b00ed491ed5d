/*
 * Gives typed, non-null references to the seven views of the activity_search layout, plus its
 * FrameLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * looks each view up by ID in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first missing ID. The fields are final and set once by the
 * private constructor.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClearHistory;

  /**
   * Typed as TextView, so btn_search may be any TextView subclass in the layout, a Button among
   * them.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout layoutHistoryHeader;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvResults;

  /**
   * The layout's search_input view must be an EditText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tvResultsTitle;

  /**
   * Reachable only through bind, so every argument has already been checked for null.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClearHistory, @NonNull TextView btnSearch,
      @NonNull LinearLayout layoutHistoryHeader, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvResults, @NonNull EditText searchInput,
      @NonNull TextView tvResultsTitle) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnSearch = btnSearch;
    this.layoutHistoryHeader = layoutHistoryHeader;
    this.rvHistory = rvHistory;
    this.rvResults = rvResults;
    this.searchInput = searchInput;
    this.tvResultsTitle = tvResultsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root itself, for example by passing
    // getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned. When
    // attachToParent is set, the addView below attaches it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and leaves id naming the view that could not be
    // found.
    missingId: {
      id = R.id.btn_clear_history;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.layout_history_header;
      LinearLayout layoutHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryHeader == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tv_results_title;
      TextView tvResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed to bind is a FrameLayout.
      return new ActivitySearchBinding((FrameLayout) rootView, btnClearHistory, btnSearch,
          layoutHistoryHeader, rvHistory, rvResults, searchInput, tvResultsTitle);
    }
    // Converts the ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
