/*
 * Binds the views of the invite screen layout to typed, non-null fields, so callers can reach each
 * view without searching for it again. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id in a fixed order and builds the instance only when all
 * twelve are found. Otherwise it throws an error naming the resource of the first id that was
 * absent. The instance holds nothing but these references, which are set once in the constructor.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * The inflated layout root. It stays private and is reached only through getRoot, whose return
   * type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final LinearLayout cardFillCode;

  @NonNull
  public final LinearLayout cardMyCode;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final RecyclerView rvInvited;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInviteLink;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling here.
   */
  private ActivityInviteBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnCopy, @NonNull LinearLayout cardFillCode,
      @NonNull LinearLayout cardMyCode, @NonNull EditText etReferralCode,
      @NonNull RecyclerView rvInvited, @NonNull TitleBarView titleBar, @NonNull TextView tvCode,
      @NonNull TextView tvDesc, @NonNull TextView tvInviteLink, @NonNull TextView tvSummary,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
    this.cardFillCode = cardFillCode;
    this.cardMyCode = cardMyCode;
    this.etReferralCode = etReferralCode;
    this.rvInvited = rvInvited;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvDesc = tvDesc;
    this.tvInviteLink = tvInviteLink;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off even when attachToParent is true. The parent is passed only so
    // the root receives layout params built for it. The root is then added by hand, so bind always
    // receives the layout root itself; inflate returns the parent instead of the root when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit. Each lookup first stores its id in id, so after
    // a break, id names the view that was not found.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById is generic, so this assignment casts the found view to TextView. A view
      // with this id but another class fails with ClassCastException rather than the missing-view
      // error.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.card_fill_code;
      LinearLayout cardFillCode = ViewBindings.findChildViewById(rootView, id);
      if (cardFillCode == null) {
        break missingId;
      }

      id = R.id.card_my_code;
      LinearLayout cardMyCode = ViewBindings.findChildViewById(rootView, id);
      if (cardMyCode == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.rvInvited;
      RecyclerView rvInvited = ViewBindings.findChildViewById(rootView, id);
      if (rvInvited == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInviteLink;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout root to be a
      // FrameLayout.
      return new ActivityInviteBinding((FrameLayout) rootView, btnConfirm, btnCopy, cardFillCode,
          cardMyCode, etReferralCode, rvInvited, titleBar, tvCode, tvDesc, tvInviteLink, tvSummary,
          tvTitle);
    }
    // Turns the numeric id into its full resource name for the message; for example, a failed
    // btnCopy lookup reports a name ending in id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
