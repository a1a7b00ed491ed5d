/*
 * Binds the placeholder layout: a FrameLayout root holding a single text view. inflate inflates
 * and delegates to bind. With only one required child, bind does a single lookup instead of the
 * labeled block used in the larger bindings.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreatePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Private, so bind is the only way to obtain an instance, and it always runs the single lookup
   * first.
   */
  private FragmentCreatePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added to parent only below. That step needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePlaceholderBinding bind(@NonNull View rootView) {
    // Searches the descendants of rootView for tv_placeholder. A null result means the layout
    // lacks that id.
    TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, R.id.tv_placeholder);
    if (tvPlaceholder == null) {
      int id = R.id.tv_placeholder;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout root to be a FrameLayout. Another root type throws
    // ClassCastException after the lookup has passed.
    return new FragmentCreatePlaceholderBinding((FrameLayout) rootView, tvPlaceholder);
  }
}
