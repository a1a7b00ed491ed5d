/*
 * Binds the timeline event card of the create page, a MaterialCardView root holding three EditText
 * inputs. inflate creates R.layout.item_create_timeline_event and passes its root to bind. bind
 * finds the inputs in a fixed order (description, impact, name) and builds the binding only when
 * all are present.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

/**
 * 创建页面时间轴事件项视图绑定类
 * 使用ViewBinding技术来替代findViewById方法
 */
public final class ItemCreateTimelineEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /** 事件描述输入框 */
  @NonNull
  public final EditText etEventDesc;

  /** 事件影响输入框 */
  @NonNull
  public final EditText etEventImpact;

  /** 事件名称输入框 */
  @NonNull
  public final EditText etEventName;

  private ItemCreateTimelineEventBinding(@NonNull MaterialCardView rootView,
      @NonNull EditText etEventDesc, @NonNull EditText etEventImpact,
      @NonNull EditText etEventName) {
    this.rootView = rootView;
    this.etEventDesc = etEventDesc;
    this.etEventImpact = etEventImpact;
    this.etEventName = etEventName;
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
  public static ItemCreateTimelineEventBinding bind(@NonNull View view) {
    // Records the ID being searched so a failed lookup can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_event_desc;
      EditText etEventDesc = ViewBindings.findChildViewById(view, id);
      if (etEventDesc == null) {
        break missingId;
      }

      id = R.id.et_event_impact;
      EditText etEventImpact = ViewBindings.findChildViewById(view, id);
      if (etEventImpact == null) {
        break missingId;
      }

      id = R.id.et_event_name;
      EditText etEventName = ViewBindings.findChildViewById(view, id);
      if (etEventName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView. A view of another type throws ClassCastException
      // here even after every child was found.
      return new ItemCreateTimelineEventBinding((MaterialCardView) view, etEventDesc,
          etEventImpact, etEventName);
    }
    // Example: if et_event_desc is found but et_event_impact is not, id is R.id.et_event_impact
    // and et_event_name is never searched.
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
  public static ItemCreateTimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the card as the returned root. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_create_timeline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
