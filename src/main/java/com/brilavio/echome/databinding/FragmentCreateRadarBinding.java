/*
 * Wraps the views of the R.layout.fragment_create_radar layout in one object whose public final
 * fields hold direct references, so callers look each view up once instead of by id on every use.
 * A caller either inflates the layout through inflate, which passes the new tree to bind, or calls
 * bind on a tree inflated elsewhere. Both paths end at bind, which looks up every required id
 * under the root in a fixed order and builds the object through the private constructor. A failed
 * lookup throws before any object exists, so a returned binding always has every field set.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.RadarChartView;
import com.brilavio.echome.ui.widget.SegmentSeekBarView;

/**
 * Implements ViewBinding so code that works on any binding can reach the layout's top view through
 * getRoot. Instances cannot change: every field is final and is set once in the constructor.
 */
public final class FragmentCreateRadarBinding implements ViewBinding {
  /**
   * Top view of the layout, which bind requires to be a NestedScrollView; it is kept private and
   * handed out only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each ...Ratio TextView shares a name stem with one slider field below, such as actionRatio
   * with sliderAction. The binding keeps no link between the two, so any pairing is up to the
   * calling code.
   */
  @NonNull
  public final TextView actionRatio;

  @NonNull
  public final TextView agilityRatio;

  @NonNull
  public final TextView benevolenceRatio;

  @NonNull
  public final TextView bodyRatio;

  @NonNull
  public final TextView braveRatio;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under R.id.btn_next, such as a
   * Button, but rejects a view that is not a TextView.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView creativeRatio;

  @NonNull
  public final TextView learningRatio;

  @NonNull
  public final TextView painRatio;

  @NonNull
  public final TextView positiveEmotionRatio;

  /**
   * The four RadarChartView fields map to R.id.radar_view through R.id.radar_view4. Each must be
   * found under the root as a RadarChartView or a subclass, or bind fails.
   */
  @NonNull
  public final RadarChartView radarView;

  @NonNull
  public final RadarChartView radarView2;

  @NonNull
  public final RadarChartView radarView3;

  @NonNull
  public final RadarChartView radarView4;

  @NonNull
  public final TextView rationalityRatio;

  @NonNull
  public final TextView recoveryDepthRatio;

  @NonNull
  public final TextView recoveryRatio;

  @NonNull
  public final TextView selfAwarenessRatio;

  @NonNull
  public final TextView selfRegulateRatio;

  @NonNull
  public final TextView sensibilityRatio;

  /**
   * Every slider field is typed SegmentSeekBarView. The view under each R.id.slider_... id must be
   * that class or a subclass, because the generic lookup result is cast when it is assigned.
   */
  @NonNull
  public final SegmentSeekBarView sliderAction;

  @NonNull
  public final SegmentSeekBarView sliderAgility;

  @NonNull
  public final SegmentSeekBarView sliderBenevolence;

  @NonNull
  public final SegmentSeekBarView sliderBody;

  @NonNull
  public final SegmentSeekBarView sliderBrave;

  @NonNull
  public final SegmentSeekBarView sliderCreative;

  @NonNull
  public final SegmentSeekBarView sliderLearning;

  @NonNull
  public final SegmentSeekBarView sliderPain;

  @NonNull
  public final SegmentSeekBarView sliderPositiveEmotion;

  @NonNull
  public final SegmentSeekBarView sliderRationality;

  @NonNull
  public final SegmentSeekBarView sliderRecovery;

  @NonNull
  public final SegmentSeekBarView sliderRecoveryDepth;

  @NonNull
  public final SegmentSeekBarView sliderSelfAwareness;

  @NonNull
  public final SegmentSeekBarView sliderSelfRegulate;

  @NonNull
  public final SegmentSeekBarView sliderSensibility;

  @NonNull
  public final SegmentSeekBarView sliderSocial;

  @NonNull
  public final SegmentSeekBarView sliderStress;

  @NonNull
  public final SegmentSeekBarView sliderTraumaLevel;

  @NonNull
  public final SegmentSeekBarView sliderTriggerSensitivity;

  @NonNull
  public final SegmentSeekBarView sliderWisdom;

  @NonNull
  public final TextView socialRatio;

  @NonNull
  public final TextView stressRatio;

  @NonNull
  public final TextView traumaLevelRatio;

  @NonNull
  public final TextView triggerSensitivityRatio;

  /**
   * tvRemaining through tvRemaining4 are four separate TextViews bound to R.id.tv_remaining
   * through R.id.tv_remaining4. The numeric suffix is only part of each id and field name.
   */
  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemaining2;

  @NonNull
  public final TextView tvRemaining3;

  @NonNull
  public final TextView tvRemaining4;

  @NonNull
  public final TextView wisdomRatio;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match both the
   * field list and the call at the end of bind. Because many parameters share a type, a swapped
   * pair would still compile but would wire a view to the wrong field.
   */
  private FragmentCreateRadarBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView actionRatio, @NonNull TextView agilityRatio,
      @NonNull TextView benevolenceRatio, @NonNull TextView bodyRatio, @NonNull TextView braveRatio,
      @NonNull TextView btnNext, @NonNull TextView creativeRatio, @NonNull TextView learningRatio,
      @NonNull TextView painRatio, @NonNull TextView positiveEmotionRatio,
      @NonNull RadarChartView radarView, @NonNull RadarChartView radarView2,
      @NonNull RadarChartView radarView3, @NonNull RadarChartView radarView4,
      @NonNull TextView rationalityRatio, @NonNull TextView recoveryDepthRatio,
      @NonNull TextView recoveryRatio, @NonNull TextView selfAwarenessRatio,
      @NonNull TextView selfRegulateRatio, @NonNull TextView sensibilityRatio,
      @NonNull SegmentSeekBarView sliderAction, @NonNull SegmentSeekBarView sliderAgility,
      @NonNull SegmentSeekBarView sliderBenevolence, @NonNull SegmentSeekBarView sliderBody,
      @NonNull SegmentSeekBarView sliderBrave, @NonNull SegmentSeekBarView sliderCreative,
      @NonNull SegmentSeekBarView sliderLearning, @NonNull SegmentSeekBarView sliderPain,
      @NonNull SegmentSeekBarView sliderPositiveEmotion,
      @NonNull SegmentSeekBarView sliderRationality, @NonNull SegmentSeekBarView sliderRecovery,
      @NonNull SegmentSeekBarView sliderRecoveryDepth,
      @NonNull SegmentSeekBarView sliderSelfAwareness,
      @NonNull SegmentSeekBarView sliderSelfRegulate,
      @NonNull SegmentSeekBarView sliderSensibility, @NonNull SegmentSeekBarView sliderSocial,
      @NonNull SegmentSeekBarView sliderStress, @NonNull SegmentSeekBarView sliderTraumaLevel,
      @NonNull SegmentSeekBarView sliderTriggerSensitivity,
      @NonNull SegmentSeekBarView sliderWisdom, @NonNull TextView socialRatio,
      @NonNull TextView stressRatio, @NonNull TextView traumaLevelRatio,
      @NonNull TextView triggerSensitivityRatio, @NonNull TextView tvRemaining,
      @NonNull TextView tvRemaining2, @NonNull TextView tvRemaining3, @NonNull TextView tvRemaining4,
      @NonNull TextView wisdomRatio) {
    // Only assignments happen here; no argument is checked, because bind has already rejected
    // every null lookup before it calls this constructor.
    this.rootView = rootView;
    this.actionRatio = actionRatio;
    this.agilityRatio = agilityRatio;
    this.benevolenceRatio = benevolenceRatio;
    this.bodyRatio = bodyRatio;
    this.braveRatio = braveRatio;
    this.btnNext = btnNext;
    this.creativeRatio = creativeRatio;
    this.learningRatio = learningRatio;
    this.painRatio = painRatio;
    this.positiveEmotionRatio = positiveEmotionRatio;
    this.radarView = radarView;
    this.radarView2 = radarView2;
    this.radarView3 = radarView3;
    this.radarView4 = radarView4;
    this.rationalityRatio = rationalityRatio;
    this.recoveryDepthRatio = recoveryDepthRatio;
    this.recoveryRatio = recoveryRatio;
    this.selfAwarenessRatio = selfAwarenessRatio;
    this.selfRegulateRatio = selfRegulateRatio;
    this.sensibilityRatio = sensibilityRatio;
    this.sliderAction = sliderAction;
    this.sliderAgility = sliderAgility;
    this.sliderBenevolence = sliderBenevolence;
    this.sliderBody = sliderBody;
    this.sliderBrave = sliderBrave;
    this.sliderCreative = sliderCreative;
    this.sliderLearning = sliderLearning;
    this.sliderPain = sliderPain;
    this.sliderPositiveEmotion = sliderPositiveEmotion;
    this.sliderRationality = sliderRationality;
    this.sliderRecovery = sliderRecovery;
    this.sliderRecoveryDepth = sliderRecoveryDepth;
    this.sliderSelfAwareness = sliderSelfAwareness;
    this.sliderSelfRegulate = sliderSelfRegulate;
    this.sliderSensibility = sliderSensibility;
    this.sliderSocial = sliderSocial;
    this.sliderStress = sliderStress;
    this.sliderTraumaLevel = sliderTraumaLevel;
    this.sliderTriggerSensitivity = sliderTriggerSensitivity;
    this.sliderWisdom = sliderWisdom;
    this.socialRatio = socialRatio;
    this.stressRatio = stressRatio;
    this.traumaLevelRatio = traumaLevelRatio;
    this.triggerSensitivityRatio = triggerSensitivityRatio;
    this.tvRemaining = tvRemaining;
    this.tvRemaining2 = tvRemaining2;
    this.tvRemaining3 = tvRemaining3;
    this.tvRemaining4 = tvRemaining4;
    this.wisdomRatio = wisdomRatio;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind. It narrows the View return type of
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_create_radar and binds the result. When attachToParent is true,
   * parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static FragmentCreateRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A non-null parent still supplies
    // layout params for the new root, and inflate returns the new root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_create_radar, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view handed to bind;
    // addView places it after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When attaching, a missing view is therefore reported only after
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Lookups run one by one in the order below, which is sorted by
   * id name rather than by position in the layout, and they stop at the first view not found. A
   * view that is found but has the wrong type throws ClassCastException at its assignment. A root
   * that is not a NestedScrollView throws ClassCastException only after every lookup has passed.
   */
  @NonNull
  public static FragmentCreateRadarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so that, when the block is left, it still names the view
      // that was not found.
      id = R.id.action_ratio;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id. Its generic return type lets each result be assigned without a
      // written cast.
      TextView actionRatio = ViewBindings.findChildViewById(rootView, id);
      if (actionRatio == null) {
        // Leaving here skips every later lookup, so only the first missing id is reported even
        // when several are missing.
        break missingId;
      }

      id = R.id.agility_ratio;
      TextView agilityRatio = ViewBindings.findChildViewById(rootView, id);
      if (agilityRatio == null) {
        break missingId;
      }

      id = R.id.benevolence_ratio;
      TextView benevolenceRatio = ViewBindings.findChildViewById(rootView, id);
      if (benevolenceRatio == null) {
        break missingId;
      }

      id = R.id.body_ratio;
      TextView bodyRatio = ViewBindings.findChildViewById(rootView, id);
      if (bodyRatio == null) {
        break missingId;
      }

      id = R.id.brave_ratio;
      TextView braveRatio = ViewBindings.findChildViewById(rootView, id);
      if (braveRatio == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.creative_ratio;
      TextView creativeRatio = ViewBindings.findChildViewById(rootView, id);
      if (creativeRatio == null) {
        break missingId;
      }

      id = R.id.learning_ratio;
      TextView learningRatio = ViewBindings.findChildViewById(rootView, id);
      if (learningRatio == null) {
        break missingId;
      }

      id = R.id.pain_ratio;
      TextView painRatio = ViewBindings.findChildViewById(rootView, id);
      if (painRatio == null) {
        break missingId;
      }

      id = R.id.positive_emotion_ratio;
      TextView positiveEmotionRatio = ViewBindings.findChildViewById(rootView, id);
      if (positiveEmotionRatio == null) {
        break missingId;
      }

      id = R.id.radar_view;
      RadarChartView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        // Example: if the layout lacks R.id.radar_view but has every earlier id, id still holds
        // R.id.radar_view when this break runs, and the exception message ends with that id's
        // resource name.
        break missingId;
      }

      id = R.id.radar_view2;
      RadarChartView radarView2 = ViewBindings.findChildViewById(rootView, id);
      if (radarView2 == null) {
        break missingId;
      }

      id = R.id.radar_view3;
      RadarChartView radarView3 = ViewBindings.findChildViewById(rootView, id);
      if (radarView3 == null) {
        break missingId;
      }

      id = R.id.radar_view4;
      RadarChartView radarView4 = ViewBindings.findChildViewById(rootView, id);
      if (radarView4 == null) {
        break missingId;
      }

      id = R.id.rationality_ratio;
      TextView rationalityRatio = ViewBindings.findChildViewById(rootView, id);
      if (rationalityRatio == null) {
        break missingId;
      }

      id = R.id.recovery_depth_ratio;
      TextView recoveryDepthRatio = ViewBindings.findChildViewById(rootView, id);
      if (recoveryDepthRatio == null) {
        break missingId;
      }

      id = R.id.recovery_ratio;
      TextView recoveryRatio = ViewBindings.findChildViewById(rootView, id);
      if (recoveryRatio == null) {
        break missingId;
      }

      id = R.id.self_awareness_ratio;
      TextView selfAwarenessRatio = ViewBindings.findChildViewById(rootView, id);
      if (selfAwarenessRatio == null) {
        break missingId;
      }

      id = R.id.self_regulate_ratio;
      TextView selfRegulateRatio = ViewBindings.findChildViewById(rootView, id);
      if (selfRegulateRatio == null) {
        break missingId;
      }

      id = R.id.sensibility_ratio;
      TextView sensibilityRatio = ViewBindings.findChildViewById(rootView, id);
      if (sensibilityRatio == null) {
        break missingId;
      }

      id = R.id.slider_action;
      // A view under R.id.slider_action that exists but is not a SegmentSeekBarView throws
      // ClassCastException on this line instead of being reported as a missing id.
      SegmentSeekBarView sliderAction = ViewBindings.findChildViewById(rootView, id);
      if (sliderAction == null) {
        break missingId;
      }

      id = R.id.slider_agility;
      SegmentSeekBarView sliderAgility = ViewBindings.findChildViewById(rootView, id);
      if (sliderAgility == null) {
        break missingId;
      }

      id = R.id.slider_benevolence;
      SegmentSeekBarView sliderBenevolence = ViewBindings.findChildViewById(rootView, id);
      if (sliderBenevolence == null) {
        break missingId;
      }

      id = R.id.slider_body;
      SegmentSeekBarView sliderBody = ViewBindings.findChildViewById(rootView, id);
      if (sliderBody == null) {
        break missingId;
      }

      id = R.id.slider_brave;
      SegmentSeekBarView sliderBrave = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrave == null) {
        break missingId;
      }

      id = R.id.slider_creative;
      SegmentSeekBarView sliderCreative = ViewBindings.findChildViewById(rootView, id);
      if (sliderCreative == null) {
        break missingId;
      }

      id = R.id.slider_learning;
      SegmentSeekBarView sliderLearning = ViewBindings.findChildViewById(rootView, id);
      if (sliderLearning == null) {
        break missingId;
      }

      id = R.id.slider_pain;
      SegmentSeekBarView sliderPain = ViewBindings.findChildViewById(rootView, id);
      if (sliderPain == null) {
        break missingId;
      }

      id = R.id.slider_positive_emotion;
      SegmentSeekBarView sliderPositiveEmotion = ViewBindings.findChildViewById(rootView, id);
      if (sliderPositiveEmotion == null) {
        break missingId;
      }

      id = R.id.slider_rationality;
      SegmentSeekBarView sliderRationality = ViewBindings.findChildViewById(rootView, id);
      if (sliderRationality == null) {
        break missingId;
      }

      id = R.id.slider_recovery;
      SegmentSeekBarView sliderRecovery = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecovery == null) {
        break missingId;
      }

      id = R.id.slider_recovery_depth;
      SegmentSeekBarView sliderRecoveryDepth = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecoveryDepth == null) {
        break missingId;
      }

      id = R.id.slider_self_awareness;
      SegmentSeekBarView sliderSelfAwareness = ViewBindings.findChildViewById(rootView, id);
      if (sliderSelfAwareness == null) {
        break missingId;
      }

      id = R.id.slider_self_regulate;
      SegmentSeekBarView sliderSelfRegulate = ViewBindings.findChildViewById(rootView, id);
      if (sliderSelfRegulate == null) {
        break missingId;
      }

      id = R.id.slider_sensibility;
      SegmentSeekBarView sliderSensibility = ViewBindings.findChildViewById(rootView, id);
      if (sliderSensibility == null) {
        break missingId;
      }

      id = R.id.slider_social;
      SegmentSeekBarView sliderSocial = ViewBindings.findChildViewById(rootView, id);
      if (sliderSocial == null) {
        break missingId;
      }

      id = R.id.slider_stress;
      SegmentSeekBarView sliderStress = ViewBindings.findChildViewById(rootView, id);
      if (sliderStress == null) {
        break missingId;
      }

      id = R.id.slider_trauma_level;
      SegmentSeekBarView sliderTraumaLevel = ViewBindings.findChildViewById(rootView, id);
      if (sliderTraumaLevel == null) {
        break missingId;
      }

      id = R.id.slider_trigger_sensitivity;
      SegmentSeekBarView sliderTriggerSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sliderTriggerSensitivity == null) {
        break missingId;
      }

      id = R.id.slider_wisdom;
      SegmentSeekBarView sliderWisdom = ViewBindings.findChildViewById(rootView, id);
      if (sliderWisdom == null) {
        break missingId;
      }

      id = R.id.social_ratio;
      TextView socialRatio = ViewBindings.findChildViewById(rootView, id);
      if (socialRatio == null) {
        break missingId;
      }

      id = R.id.stress_ratio;
      TextView stressRatio = ViewBindings.findChildViewById(rootView, id);
      if (stressRatio == null) {
        break missingId;
      }

      id = R.id.trauma_level_ratio;
      TextView traumaLevelRatio = ViewBindings.findChildViewById(rootView, id);
      if (traumaLevelRatio == null) {
        break missingId;
      }

      id = R.id.trigger_sensitivity_ratio;
      TextView triggerSensitivityRatio = ViewBindings.findChildViewById(rootView, id);
      if (triggerSensitivityRatio == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      // The four tv_remaining lookups run in suffix order, so a layout that lacks both
      // tv_remaining2 and tv_remaining3 reports only tv_remaining2.
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_remaining2;
      TextView tvRemaining2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining2 == null) {
        break missingId;
      }

      id = R.id.tv_remaining3;
      TextView tvRemaining3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining3 == null) {
        break missingId;
      }

      id = R.id.tv_remaining4;
      TextView tvRemaining4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining4 == null) {
        break missingId;
      }

      id = R.id.wisdom_ratio;
      // Last lookup; reaching the return below means all 49 required views were found.
      TextView wisdomRatio = ViewBindings.findChildViewById(rootView, id);
      if (wisdomRatio == null) {
        break missingId;
      }

      // The cast of rootView to NestedScrollView happens only here, after every lookup, and
      // nothing else in bind checks the root's type.
      return new FragmentCreateRadarBinding((NestedScrollView) rootView, actionRatio, agilityRatio,
          benevolenceRatio, bodyRatio, braveRatio, btnNext, creativeRatio, learningRatio, painRatio,
          positiveEmotionRatio, radarView, radarView2, radarView3, radarView4, rationalityRatio,
          recoveryDepthRatio, recoveryRatio, selfAwarenessRatio, selfRegulateRatio,
          sensibilityRatio, sliderAction, sliderAgility, sliderBenevolence, sliderBody, sliderBrave,
          sliderCreative, sliderLearning, sliderPain, sliderPositiveEmotion, sliderRationality,
          sliderRecovery, sliderRecoveryDepth, sliderSelfAwareness, sliderSelfRegulate,
          sliderSensibility, sliderSocial, sliderStress, sliderTraumaLevel,
          sliderTriggerSensitivity, sliderWisdom, socialRatio, stressRatio, traumaLevelRatio,
          triggerSensitivityRatio, tvRemaining, tvRemaining2, tvRemaining3, tvRemaining4,
          wisdomRatio);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, and throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same kind of failure as the null lookup behind it, so
    // callers that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
