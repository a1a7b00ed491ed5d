/*
 * Binds the item_plot_card3 layout, a FrameLayout holding two ImageViews and a title TextView.
 * bind looks up image, iv_chose and title in that order. It either returns a binding holding all
 * three or throws, naming the first absent id. The inflate overloads only create the root and hand
 * it to bind.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_plot_card3.xml}: a FrameLayout root and the views image, ivChose, title.
 */
public final class ItemPlotCard3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemPlotCard3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no parent and no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_plot_card3, parent, false);
    // Attaching needs a non-null parent, since the root is added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotCard3Binding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // If image is found but iv_chose is absent, id is R.id.iv_chose at the break, so the message
      // names iv_chose.
      id = R.id.iv_chose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPlotCard3Binding((FrameLayout) rootView, image, ivChose, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPlotCard3Binding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivChose, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.ivChose = ivChose;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, typed narrower than ViewBinding's
    // View.
    return rootView;
  }
}
