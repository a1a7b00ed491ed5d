/*
 * Provides final, typed access to a LinearLayout row holding two text views and an image view. The
 * two inflate overloads both end in bind. bind returns a binding only after all three ids resolve
 * under the given root, and otherwise throws a NullPointerException that names the first one
 * missing.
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
 * Binding for {@code item_chat_mode_custom.xml}: a LinearLayout root and the views
 * btnGotoCustomEdit, check, tvCustomPromptPreview.
 */
public final class ItemChatModeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView btnGotoCustomEdit;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView tvCustomPromptPreview;

  @NonNull
  public static ItemChatModeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, and passing a parent without attaching
   * still lets it supply the root's layout params.
   */
  @NonNull
  public static ItemChatModeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_mode_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatModeCustomBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_goto_custom_edit;
      TextView btnGotoCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoCustomEdit == null) {
        break missingId;
      }

      // The check id is also bound by the chat-mode binding, but each bind searches only under its
      // own root, so sharing the id between layouts causes no clash.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_custom_prompt_preview;
      TextView tvCustomPromptPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPromptPreview == null) {
        break missingId;
      }

      // All three lookups succeeded, and the LinearLayout cast here is the last step that can
      // fail.
      return new ItemChatModeCustomBinding((LinearLayout) rootView, btnGotoCustomEdit, check,
          tvCustomPromptPreview);
    }
    // id keeps the value of the failed lookup, for example R.id.tv_custom_prompt_preview when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemChatModeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGotoCustomEdit, @NonNull ImageView check,
      @NonNull TextView tvCustomPromptPreview) {
    this.rootView = rootView;
    this.btnGotoCustomEdit = btnGotoCustomEdit;
    this.check = check;
    this.tvCustomPromptPreview = tvCustomPromptPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
