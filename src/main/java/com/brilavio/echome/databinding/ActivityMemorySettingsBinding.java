/*
 * Binds the memory settings layout: decrease, increase and save controls, an interval row, an
 * auto-summary checkbox, and editable fields for the interval and the summary prompt. inflate
 * builds the layout and forwards its root to bind. bind finds seven required children by ID before
 * the private constructor stores them. Any absent child aborts with an exception naming it, so a
 * returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityMemorySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llSummaryInterval;

  @NonNull
  public final CheckBox switchAutoSummary;

  /**
   * Typed as EditText rather than TextView, so callers can read user-entered text from it through
   * getText.
   */
  @NonNull
  public final EditText tvIntervalValue;

  @NonNull
  public final EditText tvSummaryPrompt;

  private ActivityMemorySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDecrease, @NonNull TextView btnIncrease, @NonNull TextView btnSave,
      @NonNull LinearLayout llSummaryInterval, @NonNull CheckBox switchAutoSummary,
      @NonNull EditText tvIntervalValue, @NonNull EditText tvSummaryPrompt) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnSave = btnSave;
    this.llSummaryInterval = llSummaryInterval;
    this.switchAutoSummary = switchAutoSummary;
    this.tvIntervalValue = tvIntervalValue;
    this.tvSummaryPrompt = tvSummaryPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form, the same as inflate(inflater, null, false). The result is detached and has no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityMemorySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed at false. When attachToParent is true, the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_memory_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in the order below. If btn_save and tv_summary_prompt were both absent, the
   * message would name btn_save, because it is looked up first.
   */
  @NonNull
  public static ActivityMemorySettingsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_decrease;
      TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_summary_interval;
      LinearLayout llSummaryInterval = ViewBindings.findChildViewById(rootView, id);
      if (llSummaryInterval == null) {
        break missingId;
      }

      id = R.id.switch_auto_summary;
      CheckBox switchAutoSummary = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSummary == null) {
        break missingId;
      }

      id = R.id.tv_interval_value;
      EditText tvIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalValue == null) {
        break missingId;
      }

      id = R.id.tv_summary_prompt;
      EditText tvSummaryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPrompt == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout; otherwise a ClassCastException
      // follows after all seven children were found.
      return new ActivityMemorySettingsBinding((LinearLayout) rootView, btnDecrease, btnIncrease,
          btnSave, llSummaryInterval, switchAutoSummary, tvIntervalValue, tvSummaryPrompt);
    }
    // Only reached by a break out of the labelled block. The resource name makes the exception
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
