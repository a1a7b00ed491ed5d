/*
 * Binds the motivation creation layout: a next button, seven motivation checkboxes, four text
 * fields and a LinearLayout named groupMotivations, under a NestedScrollView root. inflate
 * inflates the layout and delegates to bind, which is also usable on its own with an already
 * inflated view. bind performs thirteen lookups in a fixed order inside a labeled block, and only
 * when every one succeeds does it call the private constructor. A missing view jumps out of the
 * block with its id still held, and the method ends in a NullPointerException naming it. Reading
 * which checkboxes are ticked, or what the fields contain, is up to the caller.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateMotivationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Each of the seven checkboxes gets its own field and its own lookup. The binding does not read
   * their checked state or group them.
   */
  @NonNull
  public final CheckBox cbMKnowledge;

  @NonNull
  public final CheckBox cbMLove;

  @NonNull
  public final CheckBox cbMOrder;

  @NonNull
  public final CheckBox cbMRespect;

  @NonNull
  public final CheckBox cbMSafety;

  @NonNull
  public final CheckBox cbMSelf;

  @NonNull
  public final CheckBox cbMSurvival;

  @NonNull
  public final EditText etCurrentState;

  @NonNull
  public final EditText etGoal;

  @NonNull
  public final EditText etOtherMotivation;

  @NonNull
  public final EditText etTrauma;

  /**
   * Bound independently of the checkboxes. Nothing here depends on whether the checkboxes sit
   * inside this layout or elsewhere in the tree.
   */
  @NonNull
  public final LinearLayout groupMotivations;

  private FragmentCreateMotivationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull CheckBox cbMKnowledge, @NonNull CheckBox cbMLove,
      @NonNull CheckBox cbMOrder, @NonNull CheckBox cbMRespect, @NonNull CheckBox cbMSafety,
      @NonNull CheckBox cbMSelf, @NonNull CheckBox cbMSurvival, @NonNull EditText etCurrentState,
      @NonNull EditText etGoal, @NonNull EditText etOtherMotivation, @NonNull EditText etTrauma,
      @NonNull LinearLayout groupMotivations) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbMKnowledge = cbMKnowledge;
    this.cbMLove = cbMLove;
    this.cbMOrder = cbMOrder;
    this.cbMRespect = cbMRespect;
    this.cbMSafety = cbMSafety;
    this.cbMSelf = cbMSelf;
    this.cbMSurvival = cbMSurvival;
    this.etCurrentState = etCurrentState;
    this.etGoal = etGoal;
    this.etOtherMotivation = etOtherMotivation;
    this.etTrauma = etTrauma;
    this.groupMotivations = groupMotivations;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below. A caller passing attachToParent true must also
    // pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_motivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any of the thirteen required ids missing from the inflated tree makes this call throw rather
    // than return.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMotivationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself. Each of these ids must
      // belong to a descendant.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The checkbox lookups follow the button. A layout missing both cb_m_love and et_goal
      // reports cb_m_love, because it is checked earlier.
      id = R.id.cb_m_knowledge;
      CheckBox cbMKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (cbMKnowledge == null) {
        break missingId;
      }

      id = R.id.cb_m_love;
      CheckBox cbMLove = ViewBindings.findChildViewById(rootView, id);
      if (cbMLove == null) {
        break missingId;
      }

      id = R.id.cb_m_order;
      CheckBox cbMOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbMOrder == null) {
        break missingId;
      }

      id = R.id.cb_m_respect;
      CheckBox cbMRespect = ViewBindings.findChildViewById(rootView, id);
      if (cbMRespect == null) {
        break missingId;
      }

      id = R.id.cb_m_safety;
      CheckBox cbMSafety = ViewBindings.findChildViewById(rootView, id);
      if (cbMSafety == null) {
        break missingId;
      }

      id = R.id.cb_m_self;
      CheckBox cbMSelf = ViewBindings.findChildViewById(rootView, id);
      if (cbMSelf == null) {
        break missingId;
      }

      id = R.id.cb_m_survival;
      CheckBox cbMSurvival = ViewBindings.findChildViewById(rootView, id);
      if (cbMSurvival == null) {
        break missingId;
      }

      id = R.id.et_current_state;
      EditText etCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentState == null) {
        break missingId;
      }

      id = R.id.et_goal;
      EditText etGoal = ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.et_other_motivation;
      EditText etOtherMotivation = ViewBindings.findChildViewById(rootView, id);
      if (etOtherMotivation == null) {
        break missingId;
      }

      id = R.id.et_trauma;
      EditText etTrauma = ViewBindings.findChildViewById(rootView, id);
      if (etTrauma == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor proves that all twelve earlier ids were
      // found too.
      id = R.id.group_motivations;
      LinearLayout groupMotivations = ViewBindings.findChildViewById(rootView, id);
      if (groupMotivations == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The two orders
      // happen to match here, so reordering either one needs care.
      return new FragmentCreateMotivationBinding((NestedScrollView) rootView, btnNext, cbMKnowledge,
          cbMLove, cbMOrder, cbMRespect, cbMSafety, cbMSelf, cbMSurvival, etCurrentState, etGoal,
          etOtherMotivation, etTrauma, groupMotivations);
    }
    // The id is the one from the failed check, for example cb_m_safety if that checkbox was
    // absent. It is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
