/*
 * Collects typed references to the voice call screen's views so callers can use them without
 * repeated id lookups. inflate creates the tree from R.layout.activity_voice_call and hands it to
 * bind. bind resolves forty-one required children one by one and throws on the first absent id;
 * only when all are found does the private constructor copy them into final fields. getRoot
 * returns the top ConstraintLayout, which the caller attaches or sets as content. The fields are
 * final, so a newly inflated tree needs a new binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Unlike the public fields, it is not looked up
   * by id: bind passes in its own argument, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field types come from the assignments in bind, which go through a generic lookup. A layout
   * that gives this id to a view that is not a LinearLayout fails with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout btnHangUp;

  @NonNull
  public final LinearLayout btnMute;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final LinearLayout connectingDots;

  /**
   * dot1 to dot3 are typed as plain View, so only View methods are available on them without a
   * further cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvHangingUp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaiting;

  /**
   * The twenty wave views are declared, looked up and passed in the text order of their names.
   * wave10 to wave19 fall between wave1 and wave2, and wave20 falls between wave2 and wave3. Code
   * that walks them by number must name each field and not rely on declaration order.
   */
  @NonNull
  public final View wave1;

  @NonNull
  public final View wave10;

  @NonNull
  public final View wave11;

  @NonNull
  public final View wave12;

  @NonNull
  public final View wave13;

  @NonNull
  public final View wave14;

  @NonNull
  public final View wave15;

  @NonNull
  public final View wave16;

  @NonNull
  public final View wave17;

  @NonNull
  public final View wave18;

  @NonNull
  public final View wave19;

  @NonNull
  public final View wave2;

  @NonNull
  public final View wave20;

  @NonNull
  public final View wave3;

  @NonNull
  public final View wave4;

  @NonNull
  public final View wave5;

  @NonNull
  public final View wave6;

  @NonNull
  public final View wave7;

  @NonNull
  public final View wave8;

  @NonNull
  public final View wave9;

  @NonNull
  public final LinearLayout waveContainer;

  /**
   * Parameters are positional and follow the same text order as the fields. For example, the
   * twenty-second argument is wave1 and the twenty-third is wave10. Swapping two View arguments
   * still compiles but wires the wrong view to a field.
   */
  private ActivityVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull LinearLayout btnHangUp,
      @NonNull LinearLayout btnMute, @NonNull LinearLayout btnSpeaker,
      @NonNull LinearLayout connectingDots, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull ImageView ivAvatar, @NonNull ImageView ivHangUp,
      @NonNull ImageView ivMute, @NonNull ImageView ivSpeaker, @NonNull TextView tvHangUp,
      @NonNull TextView tvHangingUp, @NonNull TextView tvHint, @NonNull TextView tvMute,
      @NonNull TextView tvName, @NonNull TextView tvSpeaker, @NonNull TextView tvStatus,
      @NonNull TextView tvWaiting, @NonNull View wave1, @NonNull View wave10, @NonNull View wave11,
      @NonNull View wave12, @NonNull View wave13, @NonNull View wave14, @NonNull View wave15,
      @NonNull View wave16, @NonNull View wave17, @NonNull View wave18, @NonNull View wave19,
      @NonNull View wave2, @NonNull View wave20, @NonNull View wave3, @NonNull View wave4,
      @NonNull View wave5, @NonNull View wave6, @NonNull View wave7, @NonNull View wave8,
      @NonNull View wave9, @NonNull LinearLayout waveContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnHangUp = btnHangUp;
    this.btnMute = btnMute;
    this.btnSpeaker = btnSpeaker;
    this.connectingDots = connectingDots;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivAvatar = ivAvatar;
    this.ivHangUp = ivHangUp;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.tvHangUp = tvHangUp;
    this.tvHangingUp = tvHangingUp;
    this.tvHint = tvHint;
    this.tvMute = tvMute;
    this.tvName = tvName;
    this.tvSpeaker = tvSpeaker;
    this.tvStatus = tvStatus;
    this.tvWaiting = tvWaiting;
    this.wave1 = wave1;
    this.wave10 = wave10;
    this.wave11 = wave11;
    this.wave12 = wave12;
    this.wave13 = wave13;
    this.wave14 = wave14;
    this.wave15 = wave15;
    this.wave16 = wave16;
    this.wave17 = wave17;
    this.wave18 = wave18;
    this.wave19 = wave19;
    this.wave2 = wave2;
    this.wave20 = wave20;
    this.wave3 = wave3;
    this.wave4 = wave4;
    this.wave5 = wave5;
    this.wave6 = wave6;
    this.wave7 = wave7;
    this.wave8 = wave8;
    this.wave9 = wave9;
    this.waveContainer = waveContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the top view's layout params from
    // until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attaching is held off, so layout params can be built from parent
    // without adding the view. addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this block with id set to the missing view's id. The block
    // ends in a return, so the code after it runs only on failure.
    missingId: {
      // Lookups follow field order. If several ids are absent, only the first in this sequence is
      // reported; for example, actionContainer is reported before btnHangUp.
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      LinearLayout btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btnMute;
      LinearLayout btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.connectingDots;
      LinearLayout connectingDots = ViewBindings.findChildViewById(rootView, id);
      if (connectingDots == null) {
        break missingId;
      }

      // These lookups need only a View, so any view type carrying the dot ids passes them.
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.tvHangUp;
      TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHangUp == null) {
        break missingId;
      }

      id = R.id.tvHangingUp;
      TextView tvHangingUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHangingUp == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpeaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Each lookup is a separate search beneath rootView. Binding all twenty waves costs twenty
      // searches once, after which the fields give direct access.
      id = R.id.wave1;
      View wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave10;
      View wave10 = ViewBindings.findChildViewById(rootView, id);
      if (wave10 == null) {
        break missingId;
      }

      id = R.id.wave11;
      View wave11 = ViewBindings.findChildViewById(rootView, id);
      if (wave11 == null) {
        break missingId;
      }

      id = R.id.wave12;
      View wave12 = ViewBindings.findChildViewById(rootView, id);
      if (wave12 == null) {
        break missingId;
      }

      id = R.id.wave13;
      View wave13 = ViewBindings.findChildViewById(rootView, id);
      if (wave13 == null) {
        break missingId;
      }

      id = R.id.wave14;
      View wave14 = ViewBindings.findChildViewById(rootView, id);
      if (wave14 == null) {
        break missingId;
      }

      id = R.id.wave15;
      View wave15 = ViewBindings.findChildViewById(rootView, id);
      if (wave15 == null) {
        break missingId;
      }

      id = R.id.wave16;
      View wave16 = ViewBindings.findChildViewById(rootView, id);
      if (wave16 == null) {
        break missingId;
      }

      id = R.id.wave17;
      View wave17 = ViewBindings.findChildViewById(rootView, id);
      if (wave17 == null) {
        break missingId;
      }

      id = R.id.wave18;
      View wave18 = ViewBindings.findChildViewById(rootView, id);
      if (wave18 == null) {
        break missingId;
      }

      id = R.id.wave19;
      View wave19 = ViewBindings.findChildViewById(rootView, id);
      if (wave19 == null) {
        break missingId;
      }

      id = R.id.wave2;
      View wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      id = R.id.wave20;
      View wave20 = ViewBindings.findChildViewById(rootView, id);
      if (wave20 == null) {
        break missingId;
      }

      id = R.id.wave3;
      View wave3 = ViewBindings.findChildViewById(rootView, id);
      if (wave3 == null) {
        break missingId;
      }

      id = R.id.wave4;
      View wave4 = ViewBindings.findChildViewById(rootView, id);
      if (wave4 == null) {
        break missingId;
      }

      id = R.id.wave5;
      View wave5 = ViewBindings.findChildViewById(rootView, id);
      if (wave5 == null) {
        break missingId;
      }

      id = R.id.wave6;
      View wave6 = ViewBindings.findChildViewById(rootView, id);
      if (wave6 == null) {
        break missingId;
      }

      id = R.id.wave7;
      View wave7 = ViewBindings.findChildViewById(rootView, id);
      if (wave7 == null) {
        break missingId;
      }

      id = R.id.wave8;
      View wave8 = ViewBindings.findChildViewById(rootView, id);
      if (wave8 == null) {
        break missingId;
      }

      id = R.id.wave9;
      View wave9 = ViewBindings.findChildViewById(rootView, id);
      if (wave9 == null) {
        break missingId;
      }

      // waveContainer is checked last. A layout missing both it and a wave view reports the wave's
      // id.
      id = R.id.waveContainer;
      LinearLayout waveContainer = ViewBindings.findChildViewById(rootView, id);
      if (waveContainer == null) {
        break missingId;
      }

      // The top view is cast here, after all forty-one lookups have passed. A layout whose top
      // view is not a ConstraintLayout therefore throws ClassCastException only at this point.
      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, actionContainer, btnHangUp,
          btnMute, btnSpeaker, connectingDots, dot1, dot2, dot3, ivAvatar, ivHangUp, ivMute,
          ivSpeaker, tvHangUp, tvHangingUp, tvHint, tvMute, tvName, tvSpeaker, tvStatus, tvWaiting,
          wave1, wave10, wave11, wave12, wave13, wave14, wave15, wave16, wave17, wave18, wave19,
          wave2, wave20, wave3, wave4, wave5, wave6, wave7, wave8, wave9, waveContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure
    // surfaces as a NullPointerException, so a caller that tolerates a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
