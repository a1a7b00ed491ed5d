/*
 * Binds the persona editing layout: a save control, a title bar, three row containers, and
 * editable fields for persona description, preferred name and relationship. inflate builds the
 * layout and passes its root to bind. bind resolves eight children by ID and builds the binding
 * only when all are present; otherwise it throws with the resource name of the first one missing.
 * The public final fields then give direct typed access for filling and reading the three values.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityMyPersonaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llPersonaDescription;

  @NonNull
  public final LinearLayout llPreferredName;

  @NonNull
  public final LinearLayout llRelationship;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * This and the next two value fields are EditText, so their current contents can be read with
   * getText and set with setText.
   */
  @NonNull
  public final EditText tvPersonaDescriptionValue;

  @NonNull
  public final EditText tvPreferredNameValue;

  @NonNull
  public final EditText tvRelationshipValue;

  /**
   * Private; only bind calls it, and only after every lookup succeeded, so no argument is ever
   * null here.
   */
  private ActivityMyPersonaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull LinearLayout llPersonaDescription, @NonNull LinearLayout llPreferredName,
      @NonNull LinearLayout llRelationship, @NonNull TitleBarView titleBar,
      @NonNull EditText tvPersonaDescriptionValue, @NonNull EditText tvPreferredNameValue,
      @NonNull EditText tvRelationshipValue) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llPersonaDescription = llPersonaDescription;
    this.llPreferredName = llPreferredName;
    this.llRelationship = llRelationship;
    this.titleBar = titleBar;
    this.tvPersonaDescriptionValue = tvPersonaDescriptionValue;
    this.tvPreferredNameValue = tvPreferredNameValue;
    this.tvRelationshipValue = tvRelationshipValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attach, so the caller must add getRoot to a window or
   * container.
   */
  @NonNull
  public static ActivityMyPersonaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPersonaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A non-null parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_my_persona, parent, false);
    // Attaching happens here instead. It needs a non-null parent whenever the flag is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_save, the three rows, titleBar, then the three value fields. The first missing ID
   * in that sequence is the one named in the exception.
   */
  @NonNull
  public static ActivityMyPersonaBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_persona_description;
      LinearLayout llPersonaDescription = ViewBindings.findChildViewById(rootView, id);
      if (llPersonaDescription == null) {
        break missingId;
      }

      id = R.id.ll_preferred_name;
      LinearLayout llPreferredName = ViewBindings.findChildViewById(rootView, id);
      if (llPreferredName == null) {
        break missingId;
      }

      id = R.id.ll_relationship;
      LinearLayout llRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llRelationship == null) {
        break missingId;
      }

      // The ID constant is titleBar, unlike the underscore style of the other IDs. Renaming it in
      // the layout means changing this lookup to match.
      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_persona_description_value;
      EditText tvPersonaDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonaDescriptionValue == null) {
        break missingId;
      }

      id = R.id.tv_preferred_name_value;
      EditText tvPreferredNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredNameValue == null) {
        break missingId;
      }

      id = R.id.tv_relationship_value;
      EditText tvRelationshipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipValue == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout, or a ClassCastException follows after
      // every child was found.
      return new ActivityMyPersonaBinding((LinearLayout) rootView, btnSave, llPersonaDescription,
          llPreferredName, llRelationship, titleBar, tvPersonaDescriptionValue,
          tvPreferredNameValue, tvRelationshipValue);
    }
    // Reached only through a break, because the success path returns above. It reports the full
    // resource name of the unfound ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
