/*
 * Holds typed references to the twenty-five child views of the activity_edit_profile layout, along
 * with its LinearLayout root. Both inflate methods build the tree and pass the root to bind. bind
 * resolves every id in a fixed order, keeping each found view in a local variable, and passes them
 * all to the private constructor only when none is missing. When a view is missing, bind reports
 * the first absent id through a NullPointerException. The four VerticalSwitchView fields come from
 * the project's widget package; this class only locates those views and sets no state on them.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.VerticalSwitchView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEditBirthday;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etBio;

  /**
   * Declared and looked up as a TextView, although its neighbours with the same prefix are
   * EditText fields, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView etConstellation;

  @NonNull
  public final EditText etLabel;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final FrameLayout flFemale;

  @NonNull
  public final FrameLayout flMale;

  @NonNull
  public final FrameLayout flNeutral;

  @NonNull
  public final FrameLayout flSecret;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivConstellation;

  /**
   * The cast to VerticalSwitchView happens where bind assigns the lookup result. A view of another
   * class under the mbtiEi id fails there with a ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final VerticalSwitchView mbtiEi;

  @NonNull
  public final VerticalSwitchView mbtiFt;

  @NonNull
  public final VerticalSwitchView mbtiNs;

  @NonNull
  public final VerticalSwitchView mbtiPj;

  @NonNull
  public final LinearLayout rowBirthday;

  @NonNull
  public final LinearLayout rowPhilosophySchool;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPhilosophy1;

  @NonNull
  public final TextView tvPhilosophy2;

  @NonNull
  public final TextView tvPhilosophyHint;

  @NonNull
  public final TextView tvYear;

  /**
   * The parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, such as the four FrameLayouts or the TextViews, so swapping two of them would
   * still compile but bind the wrong view to a field.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEditBirthday, @NonNull TextView btnSave, @NonNull EditText etBio,
      @NonNull TextView etConstellation, @NonNull EditText etLabel, @NonNull EditText etSignature,
      @NonNull EditText etUsername, @NonNull FrameLayout flFemale, @NonNull FrameLayout flMale,
      @NonNull FrameLayout flNeutral, @NonNull FrameLayout flSecret, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivConstellation, @NonNull VerticalSwitchView mbtiEi,
      @NonNull VerticalSwitchView mbtiFt, @NonNull VerticalSwitchView mbtiNs,
      @NonNull VerticalSwitchView mbtiPj, @NonNull LinearLayout rowBirthday,
      @NonNull LinearLayout rowPhilosophySchool, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvPhilosophy1, @NonNull TextView tvPhilosophy2,
      @NonNull TextView tvPhilosophyHint, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnEditBirthday = btnEditBirthday;
    this.btnSave = btnSave;
    this.etBio = etBio;
    this.etConstellation = etConstellation;
    this.etLabel = etLabel;
    this.etSignature = etSignature;
    this.etUsername = etUsername;
    this.flFemale = flFemale;
    this.flMale = flMale;
    this.flNeutral = flNeutral;
    this.flSecret = flSecret;
    this.ivAvatar = ivAvatar;
    this.ivConstellation = ivConstellation;
    this.mbtiEi = mbtiEi;
    this.mbtiFt = mbtiFt;
    this.mbtiNs = mbtiNs;
    this.mbtiPj = mbtiPj;
    this.rowBirthday = rowBirthday;
    this.rowPhilosophySchool = rowPhilosophySchool;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPhilosophy1 = tvPhilosophy1;
    this.tvPhilosophy2 = tvPhilosophy2;
    this.tvPhilosophyHint = tvPhilosophyHint;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value returned here is this layout's own
    // root, which bind requires.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A parent must be supplied when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in this listed order. Only the first missing id is reported, so a layout
      // lacking both btnSave and tv_year reports btnSave alone, and tv_year only shows up once
      // btnSave is restored.
      id = R.id.btnEditBirthday;
      ImageView btnEditBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBirthday == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etBio;
      EditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etConstellation;
      TextView etConstellation = ViewBindings.findChildViewById(rootView, id);
      if (etConstellation == null) {
        break missingId;
      }

      id = R.id.etLabel;
      EditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.etSignature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.flFemale;
      FrameLayout flFemale = ViewBindings.findChildViewById(rootView, id);
      if (flFemale == null) {
        break missingId;
      }

      id = R.id.flMale;
      FrameLayout flMale = ViewBindings.findChildViewById(rootView, id);
      if (flMale == null) {
        break missingId;
      }

      id = R.id.flNeutral;
      FrameLayout flNeutral = ViewBindings.findChildViewById(rootView, id);
      if (flNeutral == null) {
        break missingId;
      }

      id = R.id.flSecret;
      FrameLayout flSecret = ViewBindings.findChildViewById(rootView, id);
      if (flSecret == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivConstellation;
      ImageView ivConstellation = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellation == null) {
        break missingId;
      }

      id = R.id.mbtiEi;
      VerticalSwitchView mbtiEi = ViewBindings.findChildViewById(rootView, id);
      if (mbtiEi == null) {
        break missingId;
      }

      id = R.id.mbtiFt;
      VerticalSwitchView mbtiFt = ViewBindings.findChildViewById(rootView, id);
      if (mbtiFt == null) {
        break missingId;
      }

      id = R.id.mbtiNs;
      VerticalSwitchView mbtiNs = ViewBindings.findChildViewById(rootView, id);
      if (mbtiNs == null) {
        break missingId;
      }

      id = R.id.mbtiPj;
      VerticalSwitchView mbtiPj = ViewBindings.findChildViewById(rootView, id);
      if (mbtiPj == null) {
        break missingId;
      }

      id = R.id.rowBirthday;
      LinearLayout rowBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rowBirthday == null) {
        break missingId;
      }

      id = R.id.rowPhilosophySchool;
      LinearLayout rowPhilosophySchool = ViewBindings.findChildViewById(rootView, id);
      if (rowPhilosophySchool == null) {
        break missingId;
      }

      // tv_day, tv_month and tv_year use underscored ids, while the fields and most other ids here
      // use camel case. Renaming one of these ids in the layout means changing its R.id reference
      // here as well.
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPhilosophy1;
      TextView tvPhilosophy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhilosophy1 == null) {
        break missingId;
      }

      id = R.id.tvPhilosophy2;
      TextView tvPhilosophy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhilosophy2 == null) {
        break missingId;
      }

      id = R.id.tvPhilosophyHint;
      TextView tvPhilosophyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhilosophyHint == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws a ClassCastException
      // even when all twenty-five children were found.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnEditBirthday, btnSave,
          etBio, etConstellation, etLabel, etSignature, etUsername, flFemale, flMale, flNeutral,
          flSecret, ivAvatar, ivConstellation, mbtiEi, mbtiFt, mbtiNs, mbtiPj, rowBirthday,
          rowPhilosophySchool, tvDay, tvMonth, tvPhilosophy1, tvPhilosophy2, tvPhilosophyHint,
          tvYear);
    }
    // For example, if every view through mbtiPj is found but rowBirthday is not, id holds
    // R.id.rowBirthday, and getResourceName gives a name of the form package:id/rowBirthday for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
