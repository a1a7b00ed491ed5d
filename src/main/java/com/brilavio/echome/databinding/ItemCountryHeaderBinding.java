/*
 * Binds the country list header, whose whole layout is one TextView, so the binding holds only its
 * root. inflate creates R.layout.item_country_header unattached and passes the TextView to bind.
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
 * 国家列表标题视图绑定类，负责绑定国家列表标题布局中的视图组件
 * 该类使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCountryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCountryHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * 绑定传入的根视图到布局文件中
   *
   * @param view 传入的根视图
   * @return 返回绑定后的ItemCountryHeaderBinding实例
   */
  @NonNull
  public static ItemCountryHeaderBinding bind(@NonNull View view) {
    // Null is the only input bind rejects itself. Any view that is not a TextView fails instead
    // with ClassCastException at the cast below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCountryHeaderBinding((TextView) view);
  }

  /**
   * 通过LayoutInflater, parent和布局加载标记生成实例
   *
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否将视图加载到父容器中
   * @return 新生成的ItemCountryHeaderBinding实例
   */
  @NonNull
  public static ItemCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_header, parent, false);
    // Adding the view here, after an unattached inflate, means bind still receives the header
    // rather than parent. parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
