/*
 * Binds the item_memory_entry layout, collecting five views beneath a LinearLayout root into final
 * fields. The inflate overloads only create the root view and pass it to bind. bind alone checks
 * each id in turn and is the sole caller of the private constructor, so a binding exists only when
 * every view was present with the declared type.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_memory_entry.xml}: a LinearLayout root and the views btnMore, llTitle,
 * tvContent, tvTag, tvTitle.
 */
public final class ItemMemoryEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Declared as EditText, so the view carrying tv_content in the layout must be an EditText, or
   * bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemMemoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_memory_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryEntryBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    // The five lookups run in the order btn_more, ll_title, tv_content, tv_tag, tv_title. For
    // example, a layout lacking only tv_tag passes three checks and breaks on the fourth, leaving
    // id at R.id.tv_tag.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMemoryEntryBinding((LinearLayout) rootView, btnMore, llTitle, tvContent,
          tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException reports the missing view's resource name rather than coming
    // from a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemMemoryEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull LinearLayout llTitle, @NonNull EditText tvContent, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
