/*
 * Binds the gift shop page item, a FrameLayout root holding one RecyclerView. inflate creates
 * R.layout.item_gift_shop_page and passes its root to bind, which finds rvGiftPage below that root
 * or throws naming it.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 礼物商店分页视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemGiftShopPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** 页面内容列表 */
  @NonNull
  public final RecyclerView rvGiftPage;

  private ItemGiftShopPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGiftPage) {
    this.rootView = rootView;
    this.rvGiftPage = rvGiftPage;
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
  public static ItemGiftShopPageBinding bind(@NonNull View view) {
    // With a single lookup, id on reaching the throw is always R.id.rvGiftPage.
    int id;
    missingId: {
      id = R.id.rvGiftPage;
      RecyclerView rvGiftPage = ViewBindings.findChildViewById(view, id);
      if (rvGiftPage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a FrameLayout.
      return new ItemGiftShopPageBinding((FrameLayout) view, rvGiftPage);
    }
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
  public static ItemGiftShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself for bind. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_gift_shop_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
