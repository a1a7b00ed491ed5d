/*
 * Binds the country code list item, a LinearLayout root with a code text view and a name text
 * view. Callers either pass an existing item view to bind or let inflate create
 * R.layout.item_country_code first. In both cases bind resolves tvCode, then tvName, and fails on
 * the first one missing.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 国家代码项视图绑定类，负责绑定国家代码列表项布局中的视图组件
 * 该类使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 绑定传入的根视图到布局文件中
   *
   * @param view 传入的根视图
   * @return 返回绑定后的ItemCountryCodeBinding实例
   */
  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View view) {
    // Tracks the ID under lookup so the exception after the labeled block can report which view
    // failed.
    int id;
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(view, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(view, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout, so binding a view with another
      // root type throws ClassCastException.
      return new ItemCountryCodeBinding((LinearLayout) view, tvCode, tvName);
    }
    // Example: a view with tvCode but no tvName reaches here with id equal to R.id.tvName.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过LayoutInflater, parent和布局加载标记生成实例
   *
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否将视图加载到父容器中
   * @return 新生成的ItemCountryCodeBinding实例
   */
  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the unattached root is what bind receives.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
