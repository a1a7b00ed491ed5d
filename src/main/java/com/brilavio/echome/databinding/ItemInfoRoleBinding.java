/*
 * Binds the role info key/value row, a LinearLayout root with a key text view and a value text
 * view. bind finds tv_key, then tv_value, below the given root and throws naming the first one
 * missing. inflate creates R.layout.item_info_role unattached and passes its root to bind.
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
 * 角色信息键值项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemInfoRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 键文本视图 */
  @NonNull
  public final TextView tvKey;

  /** 值文本视图 */
  @NonNull
  public final TextView tvValue;

  private ItemInfoRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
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
  public static ItemInfoRoleBinding bind(@NonNull View view) {
    // Set before each lookup so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(view, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(view, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemInfoRoleBinding((LinearLayout) view, tvKey, tvValue);
    }
    // Example: a row with tv_key but no tv_value reaches here with id R.id.tv_value.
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
  public static ItemInfoRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; bind receives the inflated row, and the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
