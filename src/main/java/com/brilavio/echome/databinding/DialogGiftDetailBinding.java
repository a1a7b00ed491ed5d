/*
 * Wraps the dialog_gift_detail layout, exposing the gift image, a LinearLayout message container
 * and six text views as final fields. The three-argument inflate builds the view tree and calls
 * bind, which looks up all eight children in a set order. It constructs the binding only when all
 * eight are present; otherwise it throws, naming the first absent ID. getRoot returns the
 * LinearLayout root.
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

public final class DialogGiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftImage;

  /**
   * Bound as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass. The
   * lookup result is cast on assignment in bind and fails there with ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout llMessageBox;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageLabel;

  @NonNull
  public final TextView tvReceivedTime;

  @NonNull
  public final TextView tvTag;

  private DialogGiftDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftImage,
      @NonNull LinearLayout llMessageBox, @NonNull TextView tvFromUser,
      @NonNull TextView tvGiftName, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageLabel, @NonNull TextView tvReceivedTime,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivGiftImage = ivGiftImage;
    this.llMessageBox = llMessageBox;
    this.tvFromUser = tvFromUser;
    this.tvGiftName = tvGiftName;
    this.tvMessage = tvMessage;
    this.tvMessageLabel = tvMessageLabel;
    this.tvReceivedTime = tvReceivedTime;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it, and a
    // null parent then fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. If tvMessage is absent, ivGiftImage, llMessageBox,
    // tvFromUser and tvGiftName are found, then the break skips tvMessageLabel, tvReceivedTime and
    // tvTag, and the error names tvMessage.
    missingId: {
      id = R.id.ivGiftImage;
      ImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.llMessageBox;
      LinearLayout llMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.tvFromUser;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageLabel;
      TextView tvMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLabel == null) {
        break missingId;
      }

      id = R.id.tvReceivedTime;
      TextView tvReceivedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedTime == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new DialogGiftDetailBinding((LinearLayout) rootView, ivGiftImage, llMessageBox,
          tvFromUser, tvGiftName, tvMessage, tvMessageLabel, tvReceivedTime, tvTag);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
