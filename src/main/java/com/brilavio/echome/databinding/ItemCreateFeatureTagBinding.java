/*
 * Binds the feature tag row of the create page: a LinearLayout root with icons, an inner row
 * layout, text views and a custom value EditText. inflate builds R.layout.item_create_feature_tag
 * and passes its root to bind. bind resolves the six children in a fixed order and hands them to
 * the private constructor only when all are present, so no partly filled binding can exist.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 创建页面特征标签项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCreateFeatureTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 删除按钮图标 */
  @NonNull
  public final ImageView btnDelete;

  /** 自定义值输入框 */
  @NonNull
  public final EditText etCustomValue;

  /** 箭头图标 */
  @NonNull
  public final ImageView ivArrow;

  /** 行内容布局 */
  @NonNull
  public final LinearLayout rowContent;

  /** 标签文本视图 */
  @NonNull
  public final TextView tvLabel;

  /** 值文本视图 */
  @NonNull
  public final TextView tvValue;

  private ItemCreateFeatureTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull EditText etCustomValue, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rowContent, @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etCustomValue = etCustomValue;
    this.ivArrow = ivArrow;
    this.rowContent = rowContent;
    this.tvLabel = tvLabel;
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
  public static ItemCreateFeatureTagBinding bind(@NonNull View view) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // The generic lookup casts on assignment, so if btn_delete in this layout were not an
      // ImageView this line would throw ClassCastException rather than break.
      ImageView btnDelete = ViewBindings.findChildViewById(view, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_custom_value;
      EditText etCustomValue = ViewBindings.findChildViewById(view, id);
      if (etCustomValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(view, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.row_content;
      LinearLayout rowContent = ViewBindings.findChildViewById(view, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(view, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(view, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views. The root cast requires a
      // LinearLayout.
      return new ItemCreateFeatureTagBinding((LinearLayout) view, btnDelete, etCustomValue,
          ivArrow, rowContent, tvLabel, tvValue);
    }
    // Example: if btn_delete, et_custom_value and iv_arrow exist but row_content does not, id is
    // R.id.row_content here; tv_label and tv_value are never looked up.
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
  public static ItemCreateFeatureTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind. The addView below is what attaches it
    // when requested.
    View root = inflater.inflate(R.layout.item_create_feature_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
