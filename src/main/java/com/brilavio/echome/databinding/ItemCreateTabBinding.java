/*
 * Binds the create page tab item, a LinearLayout root with a prefix icon and a tab label. bind
 * looks up iv_prefix, then tv_tab, below the given root and throws naming the first one missing.
 * inflate creates R.layout.item_create_tab and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 创建页面标签视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCreateTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 前缀图标 */
  @NonNull
  public final ImageView ivPrefix;

  /** 标签文本视图 */
  @NonNull
  public final TextView tvTab;

  private ItemCreateTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrefix,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivPrefix = ivPrefix;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建视图绑定实例
   * @param view 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemCreateTabBinding bind(@NonNull View view) {
    // Left holding the ID of the failed lookup when the labeled block is exited early.
    int id;
    missingId: {
      id = R.id.iv_prefix;
      ImageView ivPrefix = ViewBindings.findChildViewById(view, id);
      if (ivPrefix == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(view, id);
      if (tvTab == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new ItemCreateTabBinding((LinearLayout) view, ivPrefix, tvTab);
    }
    // Example: a root lacking iv_prefix arrives here with id R.id.iv_prefix, and tv_tab is not
    // searched.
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
  public static ItemCreateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflated root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.item_create_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
