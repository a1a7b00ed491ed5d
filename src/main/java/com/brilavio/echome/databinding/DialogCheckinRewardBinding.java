/*
 * Keeps typed references to the confirm button and reward amount text of the dialog_checkin_reward
 * layout, so callers need no findViewById calls. inflate builds the view tree and passes it to
 * bind. bind finds both children and is the only code that creates an instance.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogCheckinRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvRewardAmount;

  private DialogCheckinRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching happens
    // below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_checkin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      // Leaving the labeled block skips the return, and id still holds the id that was not found.
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      return new DialogCheckinRewardBinding((FrameLayout) rootView, btnConfirm, tvRewardAmount);
    }
    // If only tv_reward_amount is absent, id equals R.id.tv_reward_amount at this point, so the
    // message ends with a name of the form package:id/tv_reward_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
