/*
 * Wraps a layout whose root is itself a TextView, so bind looks up no children and only checks and
 * casts the root. inflate builds R.layout.item_contact_image_header and binds the result.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilavio.echome.R;

/**
 * 联系人图片标题视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemContactImageHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemContactImageHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * 创建视图绑定实例
   * @param view 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemContactImageHeaderBinding bind(@NonNull View view) {
    // The only check bind makes: a null view throws with the message rootView instead of reaching
    // the cast.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    return new ItemContactImageHeaderBinding((TextView) view);
  }

  /**
   * 创建视图绑定实例
   * @param inflater 布局填充器
   * @param parent 父视图
   * @param attachToParent 是否附加到父视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemContactImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.item_contact_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
