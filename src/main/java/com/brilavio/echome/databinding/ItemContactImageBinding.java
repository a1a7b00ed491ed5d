/*
 * Binds the contact image item, a FrameLayout root that holds an image and a delete text view, to
 * typed fields. inflate creates R.layout.item_contact_image and passes its root to bind, which
 * looks up both children by ID and throws naming the first one absent.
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
 * 联系人图片项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemContactImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivImage;

  private ItemContactImageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 创建视图绑定实例
   * @param view 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemContactImageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById is generic, so the found view is cast to TextView on assignment. A view
      // of another type under btn_delete would throw ClassCastException here.
      TextView btnDelete = ViewBindings.findChildViewById(view, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(view, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemContactImageBinding((FrameLayout) view, btnDelete, ivImage);
    }
    // Only reached by break. id is then btn_delete or iv_image, whichever lookup failed first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 创建视图绑定实例
   * @param inflater 布局填充器
   * @param parent 父视图
   * @param attachToParent 是否附加到父视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemContactImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the item root to bind. Adding it to parent afterwards gives the
    // same result, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_contact_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
