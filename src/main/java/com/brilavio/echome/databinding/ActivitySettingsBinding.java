/*
 * Gives typed, non-null references to the fifteen views of the activity_settings layout, plus its
 * LinearLayout root. inflate builds the tree and passes its root to bind, or bind can be called on
 * a tree that already exists. bind finds each view by ID in a fixed order and builds the binding
 * through the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first ID that is missing. Every field is final, so one binding
 * stays tied to the tree it was built from.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's root element must be
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  /**
   * The row_ fields are declared as LinearLayout, so each matching view in the layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rowAbout;

  @NonNull
  public final LinearLayout rowBindPhone;

  @NonNull
  public final LinearLayout rowClearCache;

  @NonNull
  public final LinearLayout rowDeleteAccount;

  @NonNull
  public final LinearLayout rowFeedback;

  @NonNull
  public final LinearLayout rowHelp;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowTeenMode;

  @NonNull
  public final LinearLayout rowTeenModeHelp;

  /**
   * switch_push must be a SwitchCompat or a subclass. A plain framework Switch under that ID makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvTeenModeStatusHelp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the root and fifteen views in the same order that bind looks them up and passes them.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull LinearLayout rowAbout, @NonNull LinearLayout rowBindPhone,
      @NonNull LinearLayout rowClearCache, @NonNull LinearLayout rowDeleteAccount,
      @NonNull LinearLayout rowFeedback, @NonNull LinearLayout rowHelp,
      @NonNull LinearLayout rowPrivacy, @NonNull LinearLayout rowTeenMode,
      @NonNull LinearLayout rowTeenModeHelp, @NonNull SwitchCompat switchPush,
      @NonNull TextView tvBindPhone, @NonNull TextView tvCacheSize,
      @NonNull TextView tvTeenModeStatusHelp, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rowAbout = rowAbout;
    this.rowBindPhone = rowBindPhone;
    this.rowClearCache = rowClearCache;
    this.rowDeleteAccount = rowDeleteAccount;
    this.rowFeedback = rowFeedback;
    this.rowHelp = rowHelp;
    this.rowPrivacy = rowPrivacy;
    this.rowTeenMode = rowTeenMode;
    this.rowTeenModeHelp = rowTeenModeHelp;
    this.switchPush = switchPush;
    this.tvBindPhone = tvBindPhone;
    this.tvCacheSize = tvCacheSize;
    this.tvTeenModeStatusHelp = tvTeenModeStatusHelp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and carries no layout params from its root
    // element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the result is the layout root itself. The parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Setting attachToParent without a parent makes the addView call throw NullPointerException.
      parent.addView(root);
    }
    // The root is attached before bind runs. If bind then throws, the partly bound root stays in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. Only the
    // first failure is reported.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        // With both row_help and tv_version missing, the search stops here at row_help. The
        // exception names row_help, and tv_version is never checked.
        break missingId;
      }

      id = R.id.row_about;
      LinearLayout rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.row_bind_phone;
      LinearLayout rowBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (rowBindPhone == null) {
        break missingId;
      }

      id = R.id.row_clear_cache;
      LinearLayout rowClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rowClearCache == null) {
        break missingId;
      }

      id = R.id.row_delete_account;
      LinearLayout rowDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowDeleteAccount == null) {
        break missingId;
      }

      id = R.id.row_feedback;
      LinearLayout rowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.row_help;
      LinearLayout rowHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowHelp == null) {
        break missingId;
      }

      id = R.id.row_privacy;
      LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.row_teen_mode;
      LinearLayout rowTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (rowTeenMode == null) {
        break missingId;
      }

      id = R.id.row_teen_mode_help;
      LinearLayout rowTeenModeHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowTeenModeHelp == null) {
        break missingId;
      }

      // The lookups after this one still run only if switch_push was found.
      id = R.id.switch_push;
      SwitchCompat switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_status_help;
      TextView tvTeenModeStatusHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeStatusHelp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout,
      // even though every lookup succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnLogout, rowAbout, rowBindPhone,
          rowClearCache, rowDeleteAccount, rowFeedback, rowHelp, rowPrivacy, rowTeenMode,
          rowTeenModeHelp, switchPush, tvBindPhone, tvCacheSize, tvTeenModeStatusHelp, tvVersion);
    }
    // getResourceName gives the package:type/entry form of the missing ID, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
