/*
 * Gives typed access to the single publishing text view of the dialog_publishing layout. Both
 * inflate overloads build the tree and hand its root to bind. bind finds tv_publishing below the
 * root or throws with that id's resource name. Unlike the LinearLayout-rooted bindings, this root
 * is a FrameLayout.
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

/**
 * Binding for {@code dialog_publishing.xml}: a FrameLayout root and the view tvPublishing.
 */
public final class DialogPublishingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPublishing;

  @NonNull
  public static DialogPublishingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout attributes, so the caller
    // places the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_publishing, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishingBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_publishing;
      // Only the root's descendants are searched. A null result breaks out with id still set to
      // tv_publishing.
      TextView tvPublishing = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishing == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new DialogPublishingBinding((FrameLayout) rootView, tvPublishing);
    }
    // With one lookup, the message can only ever name tv_publishing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogPublishingBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPublishing) {
    this.rootView = rootView;
    this.tvPublishing = tvPublishing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
