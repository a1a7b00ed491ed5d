/*
 * Binds the item_message_plot_left layout: ten views beneath a LinearLayout root, including nested
 * LinearLayouts for the message row and column, a FrameLayout around the avatar, and text and
 * image views. inflate creates the root and passes it to bind, which resolves the ten ids in a
 * fixed order and stops at the first miss. Only a full set reaches the private constructor, so
 * each public field is non-null and never reassigned.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_message_plot_left.xml}: a LinearLayout root and the views avatarWrap,
 * blocksContainer, content, ivAvatar, ivTag, llContent, messageColumn, messageRow, tvSpeakerName,
 * tvTagTitle.
 */
public final class ItemMessagePlotLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout; if the layout puts a different class on avatar_wrap, the assignment in bind
   * throws ClassCastException before any later id is checked.
   */
  @NonNull
  public final FrameLayout avatarWrap;

  @NonNull
  public final LinearLayout blocksContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout messageColumn;

  @NonNull
  public final LinearLayout messageRow;

  @NonNull
  public final TextView tvSpeakerName;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public static ItemMessagePlotLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePlotLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_message_plot_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePlotLeftBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    // The ten checks run in this order: avatar_wrap, blocks_container, content, iv_avatar, iv_tag,
    // ll_content, message_column, message_row, tv_speaker_name, tv_tag_title. If, say,
    // message_column and tv_tag_title are both missing, the seventh check breaks first, the
    // exception names message_column, and tv_tag_title is never checked.
    missingId: {
      id = R.id.avatar_wrap;
      FrameLayout avatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrap == null) {
        break missingId;
      }

      id = R.id.blocks_container;
      LinearLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      // R.id.content here is the app's own id, not android.R.id.content, because R is imported
      // from com.brilavio.echome.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.message_column;
      LinearLayout messageColumn = ViewBindings.findChildViewById(rootView, id);
      if (messageColumn == null) {
        break missingId;
      }

      id = R.id.message_row;
      LinearLayout messageRow = ViewBindings.findChildViewById(rootView, id);
      if (messageRow == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // The eleven arguments are in constructor order. Several share a type, such as the four
      // LinearLayouts, so a swap here would compile and assign views to the wrong fields.
      return new ItemMessagePlotLeftBinding((LinearLayout) rootView, avatarWrap, blocksContainer,
          content, ivAvatar, ivTag, llContent, messageColumn, messageRow, tvSpeakerName,
          tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Fields are assigned once here and are final, so a binding cannot be moved to another root;
   * bind must be called again for a new view.
   */
  private ItemMessagePlotLeftBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarWrap, @NonNull LinearLayout blocksContainer,
      @NonNull TextView content, @NonNull ImageView ivAvatar, @NonNull ImageView ivTag,
      @NonNull LinearLayout llContent, @NonNull LinearLayout messageColumn,
      @NonNull LinearLayout messageRow, @NonNull TextView tvSpeakerName,
      @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.avatarWrap = avatarWrap;
    this.blocksContainer = blocksContainer;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivTag = ivTag;
    this.llContent = llContent;
    this.messageColumn = messageColumn;
    this.messageRow = messageRow;
    this.tvSpeakerName = tvSpeakerName;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
