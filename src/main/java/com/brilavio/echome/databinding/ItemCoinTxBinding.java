/*
 * Binds the views of the coin transaction list item to typed fields, so callers read them without
 * repeated lookups. inflate builds R.layout.item_coin_tx and hands its root to bind. bind finds
 * the card container and the four text views below that root and passes them to the private
 * constructor. Every field is final and set once, so a binding keeps the one view tree it was
 * built from.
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
 * 币交易记录列表项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCoinTxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 卡片容器 */
  @NonNull
  public final LinearLayout card;

  /** 交易金额文本视图 */
  @NonNull
  public final TextView tvAmount;

  /** 交易日期文本视图 */
  @NonNull
  public final TextView tvDate;

  /** 交易时间文本视图 */
  @NonNull
  public final TextView tvTime;

  /** 交易标题文本视图 */
  @NonNull
  public final TextView tvTitle;

  private ItemCoinTxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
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
  public static ItemCoinTxBinding bind(@NonNull View view) {
    // Holds the ID being searched. A failed lookup leaves the labeled block with id still set, so
    // the error below names the first view that was not found.
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(view, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(view, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(view, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemCoinTxBinding((LinearLayout) view, card, tvAmount, tvDate, tvTime, tvTitle);
    }
    // Example: if card and tvAmount are found but tvDate is not, id is R.id.tvDate here and the
    // message ends with its package:id/name form; tvTime and tvTitle are never searched.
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
  public static ItemCoinTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, with parent
    // used only for layout params. bind needs that root, not the parent. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_coin_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
