/*
 * Binds the dialogue style example row, a LinearLayout root with an avatar image and left and
 * right text views. bind resolves iv_avatar, tv_left and tv_right in that order below the given
 * root and only then calls the private constructor. inflate creates
 * R.layout.item_dialogue_style_example and binds its root.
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
 * 对话风格示例项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemDialogueStyleExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 头像图片视图 */
  @NonNull
  public final ImageView ivAvatar;

  /** 左侧文本视图 */
  @NonNull
  public final TextView tvLeft;

  /** 右侧文本视图 */
  @NonNull
  public final TextView tvRight;

  private ItemDialogueStyleExampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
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
  public static ItemDialogueStyleExampleBinding bind(@NonNull View view) {
    // Updated before each lookup. After a break it still holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(view, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(view, id);
      if (tvRight == null) {
        break missingId;
      }

      // All three children were found. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemDialogueStyleExampleBinding((LinearLayout) view, ivAvatar, tvLeft, tvRight);
    }
    // Example: with iv_avatar and tv_left present but tv_right absent, id is R.id.tv_right and the
    // message ends with its resource name.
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
  public static ItemDialogueStyleExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the row itself, which bind needs. The flag is
    // applied by addView below.
    View root = inflater.inflate(R.layout.item_dialogue_style_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
