/*
 * Binds a LinearLayout root holding one tip text view; inflate creates it detached, optionally
 * attaches it, and bind fails with the missing view's resource name when tv_tip is absent.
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

public final class ItemRoleChatTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private ItemRoleChatTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleChatTipBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed: the null check throws directly, and
    // id already names tv_tip.
    int id = R.id.tv_tip;
    TextView tvTip = ViewBindings.findChildViewById(rootView, id);
    if (tvTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when tv_tip was found; a root that is not a LinearLayout makes this cast throw
    // ClassCastException.
    return new ItemRoleChatTipBinding((LinearLayout) rootView, tvTip);
  }

  @NonNull
  public static ItemRoleChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens only after inflation, so a null parent is acceptable only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_role_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
