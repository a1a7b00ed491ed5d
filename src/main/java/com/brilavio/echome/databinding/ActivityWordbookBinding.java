/*
 * Gives typed, final references to the views of the activity_wordbook layout so callers skip their
 * own lookups. A caller either has inflate build the layout, or hands an already inflated root to
 * bind. Both routes end in bind, which searches the root for sixteen ids in a fixed order and
 * throws on the first one it cannot find. Only then does it run the private constructor. The
 * resulting object keeps the root and the found views and adds no state of its own.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;


public final class ActivityWordbookBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to LinearLayout before storing it here,
   * and getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnModeMeaning;

  @NonNull
  public final TextView btnModeOnly;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnToggleList;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final RecyclerView rvWordbooks;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout selectionHeader;

  @NonNull
  public final CheckBox switchEnabled;

  @NonNull
  public final TextView tvMaxSelected;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSelectedTitle;

  @NonNull
  public final TextView tvUploadName;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final LinearLayout uploadCard;

  @NonNull
  public final LinearLayout uploadProgressCard;

  /**
   * Called only from bind once every lookup has returned a non-null view, so each field is set
   * exactly once and is never null afterwards.
   */
  private ActivityWordbookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnModeMeaning, @NonNull TextView btnModeOnly, @NonNull TextView btnSave,
      @NonNull TextView btnToggleList, @NonNull ProgressBar progressUpload,
      @NonNull RecyclerView rvWordbooks, @NonNull NestedScrollView scroll,
      @NonNull LinearLayout selectionHeader, @NonNull CheckBox switchEnabled,
      @NonNull TextView tvMaxSelected, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSelectedTitle, @NonNull TextView tvUploadName,
      @NonNull TextView tvUploadProgress, @NonNull LinearLayout uploadCard,
      @NonNull LinearLayout uploadProgressCard) {
    this.rootView = rootView;
    this.btnModeMeaning = btnModeMeaning;
    this.btnModeOnly = btnModeOnly;
    this.btnSave = btnSave;
    this.btnToggleList = btnToggleList;
    this.progressUpload = progressUpload;
    this.rvWordbooks = rvWordbooks;
    this.scroll = scroll;
    this.selectionHeader = selectionHeader;
    this.switchEnabled = switchEnabled;
    this.tvMaxSelected = tvMaxSelected;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectedTitle = tvSelectedTitle;
    this.tvUploadName = tvUploadName;
    this.tvUploadProgress = tvUploadProgress;
    this.uploadCard = uploadCard;
    this.uploadProgressCard = uploadProgressCard;
  }

  /**
   * Returns the stored root with its LinearLayout type, narrowing the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so whoever adds the root later must supply
   * them.
   */
  @NonNull
  public static ActivityWordbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it with
   * addView.
   */
  @NonNull
  public static ActivityWordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // receives the right view; parent only supplies the LayoutParams type, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_wordbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, whether it came from inflate or not; the cast
   * at the end throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityWordbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // naming the view that was not found; because the checks run in field order, a layout lacking
    // both btn_save and scroll reports btn_save.
    missingId: {
      id = R.id.btn_mode_meaning;
      // The result type follows the assigned variable, so a view with this id but of another class
      // surfaces as ClassCastException rather than as null.
      TextView btnModeMeaning = ViewBindings.findChildViewById(rootView, id);
      if (btnModeMeaning == null) {
        break missingId;
      }

      id = R.id.btn_mode_only;
      TextView btnModeOnly = ViewBindings.findChildViewById(rootView, id);
      if (btnModeOnly == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_toggle_list;
      TextView btnToggleList = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleList == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.rv_wordbooks;
      RecyclerView rvWordbooks = ViewBindings.findChildViewById(rootView, id);
      if (rvWordbooks == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selection_header;
      LinearLayout selectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectionHeader == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      CheckBox switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.tv_max_selected;
      TextView tvMaxSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSelected == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_title;
      TextView tvSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_name;
      TextView tvUploadName = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadName == null) {
        break missingId;
      }

      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_card;
      LinearLayout uploadCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadCard == null) {
        break missingId;
      }

      id = R.id.upload_progress_card;
      LinearLayout uploadProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressCard == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the views go to the constructor in field
      // order.
      return new ActivityWordbookBinding((LinearLayout) rootView, btnModeMeaning, btnModeOnly,
          btnSave, btnToggleList, progressUpload, rvWordbooks, scroll, selectionHeader,
          switchEnabled, tvMaxSelected, tvSelectedCount, tvSelectedTitle, tvUploadName,
          tvUploadProgress, uploadCard, uploadProgressCard);
    }
    // getResourceName gives the full name, such as package:id/btn_save, which reads better in a
    // crash report than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
