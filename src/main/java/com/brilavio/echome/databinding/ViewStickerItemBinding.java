package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * View binding for the layout {@code view_sticker_item}.
 */
public final class ViewStickerItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view this
   * layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView btnCover;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnFlip;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ImageView ivSticker;

  private ViewStickerItemBinding(@NonNull View rootView, @NonNull View borderView,
      @NonNull TextView btnCover, @NonNull ImageView btnDelete, @NonNull ImageView btnFlip,
      @NonNull ImageView btnRotate, @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.btnCover = btnCover;
    this.btnDelete = btnDelete;
    this.btnFlip = btnFlip;
    this.btnRotate = btnRotate;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the supplied parent {@link android.view.ViewGroup} and binds the
   * parent.
   *
   * @param inflater The view layout inflater.
   * @param parent Parent into which the layout is inflated; must not be null.
   * @return A new view binding instance.
   */
  @NonNull
  public static ViewStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Checked explicitly because this layout is always inflated straight into a container and
    // cannot stand alone.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, since parent is non-null here.
    inflater.inflate(R.layout.view_sticker_item, parent);
    // parent itself is bound, so getRoot returns the caller's container. Calling inflate twice on
    // one parent adds a second set of children, and each lookup then finds the first match.
    return bind(parent);
  }

  /**
   * Binds the given {@code View} to a new view binding instance.
   *
   * @param rootView The view at the root of view_sticker_item.
   * @return A new view binding instance.
   */
  @NonNull
  public static ViewStickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // IDs use camelCase resource names, so they must match the layout exactly, as in
    // R.id.borderView.
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.btnCover;
      TextView btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFlip;
      ImageView btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // No cast, since the root may be any View that holds these children.
      return new ViewStickerItemBinding(rootView, borderView, btnCover, btnDelete, btnFlip,
          btnRotate, ivSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
