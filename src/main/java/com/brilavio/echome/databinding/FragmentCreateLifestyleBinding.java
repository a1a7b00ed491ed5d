/*
 * Holds the lifestyle creation layout's next button and four text fields, with the
 * NestedScrollView root kept private behind getRoot. inflate builds the view tree from the layout
 * resource and delegates to bind. bind checks five ids in a fixed order and calls the private
 * constructor only when all are present. A missing view ends in a NullPointerException carrying
 * that view's resource name. The field etHobby shares its name and its et_hobby id with the
 * detail-info binding, but each binding looks it up only in its own tree.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateLifestyleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etConsumption;

  @NonNull
  public final EditText etDailyActivity;

  @NonNull
  public final EditText etFreeTime;

  /**
   * Resolved from the et_hobby id within this layout's tree only, so the same id used in another
   * layout does not clash.
   */
  @NonNull
  public final EditText etHobby;

  private FragmentCreateLifestyleBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText etConsumption,
      @NonNull EditText etDailyActivity, @NonNull EditText etFreeTime,
      @NonNull EditText etHobby) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etConsumption = etConsumption;
    this.etDailyActivity = etDailyActivity;
    this.etFreeTime = etFreeTime;
    this.etHobby = etHobby;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLifestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. This keeps attaching in one place, the branch below,
    // where a null parent with attachToParent true would fail on addView.
    View root = inflater.inflate(R.layout.fragment_create_lifestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind returns or throws, so a layout missing one of the five ids fails here
    // during inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLifestyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The first id that is not found stops the block. The five lookups run in this written
      // order, which also decides which id an error reports.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_consumption;
      EditText etConsumption = ViewBindings.findChildViewById(rootView, id);
      if (etConsumption == null) {
        break missingId;
      }

      id = R.id.et_daily_activity;
      EditText etDailyActivity = ViewBindings.findChildViewById(rootView, id);
      if (etDailyActivity == null) {
        break missingId;
      }

      id = R.id.et_free_time;
      EditText etFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (etFreeTime == null) {
        break missingId;
      }

      id = R.id.et_hobby;
      EditText etHobby = ViewBindings.findChildViewById(rootView, id);
      if (etHobby == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the constructor's NonNull contract.
      return new FragmentCreateLifestyleBinding((NestedScrollView) rootView, btnNext, etConsumption,
          etDailyActivity, etFreeTime, etHobby);
    }
    // Converts the failing id to its full resource name, for example the et_free_time entry when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
