/*
 * Binds the draft card, a MaterialCardView root holding a cover image, a delete icon, a date text
 * and a title text. inflate builds R.layout.item_draft_card unattached and passes the root to
 * bind. bind finds the four children by ID and builds the binding only if none is missing;
 * otherwise it throws with the missing ID's resource name.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

/**
 * 草稿卡片视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemDraftCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /** 封面图片视图 */
  @NonNull
  public final ImageView ivCover;

  /** 删除按钮图标 */
  @NonNull
  public final ImageView ivDelete;

  /** 日期文本视图 */
  @NonNull
  public final TextView tvDate;

  /** 标题文本视图 */
  @NonNull
  public final TextView tvTitle;

  private ItemDraftCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * 创建视图绑定实例
   * @param view 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemDraftCardBinding bind(@NonNull View view) {
    // Holds the ID under lookup. The statement after the labeled block reads it to name the
    // missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(view, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(view, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The cast requires the root to be a
      // MaterialCardView.
      return new ItemDraftCardBinding((MaterialCardView) view, ivCover, ivDelete, tvDate, tvTitle);
    }
    // Example: if iv_cover and iv_delete are present but tv_date is not, id is R.id.tv_date here
    // and tv_title is never searched.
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
  public static ItemDraftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead, so bind receives the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.item_draft_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
