/*
 * Holds typed references to five child views of the activity_contact_us layout: two TextViews, two
 * EditTexts and a RecyclerView. inflate builds the view tree and delegates to bind, which checks
 * the five children in a fixed order. It then either returns the binding or throws naming the
 * first missing id, and the root view must be a FrameLayout.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * inflate or bind.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etSuggestion;

  @NonNull
  public final TextView labelSelectMethod;

  @NonNull
  public final RecyclerView rvImages;

  private ActivityContactUsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etContact, @NonNull EditText etSuggestion,
      @NonNull TextView labelSelectMethod, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etSuggestion = etSuggestion;
    this.labelSelectMethod = labelSelectMethod;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout params
    // from the parent without being added twice; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_submit, et_contact, et_suggestion, label_select_method, rv_images, and id
    // holds the one just searched, so if et_suggestion is missing the message names it even when
    // rv_images is missing too.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_suggestion;
      EditText etSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestion == null) {
        break missingId;
      }

      id = R.id.label_select_method;
      TextView labelSelectMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectMethod == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      return new ActivityContactUsBinding((FrameLayout) rootView, btnSubmit, etContact,
          etSuggestion, labelSelectMethod, rvImages);
    }
    // Resolves id to its full resource name so the error points at the layout entry that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
