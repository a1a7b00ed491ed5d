/*
 * Binds the sticker shop layout, a LinearLayout root with a back image, a RecyclerView of packages
 * and a hint text, to final fields. inflate builds the tree and calls bind. bind checks the three
 * ids in order, then either wraps them or throws for the first one it cannot find.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityStickerShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvPackageHint;

  private ActivityStickerShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPackages, @NonNull TextView tvPackageHint) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvPackages = rvPackages;
    this.tvPackageHint = tvPackageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. That branch
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sticker_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, it still holds the failing id when a break jumps
    // past the return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tv_package_hint;
      TextView tvPackageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageHint == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityStickerShopBinding((LinearLayout) rootView, ivBack, rvPackages,
          tvPackageHint);
    }
    // The resource name of the id that was not found becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
