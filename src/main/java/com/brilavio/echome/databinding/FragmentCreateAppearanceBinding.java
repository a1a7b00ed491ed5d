/*
 * Binds the fragment_create_appearance layout, a NestedScrollView root holding one TextView and
 * eight EditText fields. inflate creates the tree and passes its root to bind. bind resolves each
 * child by ID in a fixed order and only then calls the private constructor, so every instance has
 * all nine references set. Callers read the public final fields and getRoot. The references belong
 * to that one inflated tree, so inflating again yields a separate binding with its own views.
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

public final class FragmentCreateAppearanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etAppearanceFeature;

  @NonNull
  public final EditText etBody;

  @NonNull
  public final EditText etFace;

  @NonNull
  public final EditText etFacialFeatures;

  @NonNull
  public final EditText etFirstImpression;

  @NonNull
  public final EditText etHair;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final EditText etSkin;

  private FragmentCreateAppearanceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText etAppearanceFeature, @NonNull EditText etBody,
      @NonNull EditText etFace, @NonNull EditText etFacialFeatures,
      @NonNull EditText etFirstImpression, @NonNull EditText etHair, @NonNull EditText etSign,
      @NonNull EditText etSkin) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAppearanceFeature = etAppearanceFeature;
    this.etBody = etBody;
    this.etFace = etFace;
    this.etFacialFeatures = etFacialFeatures;
    this.etFirstImpression = etFirstImpression;
    this.etHair = etHair;
    this.etSign = etSign;
    this.etSkin = etSkin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_appearance, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAppearanceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on break, it names the view that was not found.
    // Example: if btn_next and et_appearance_feature resolve but et_body does not, the block exits
    // with id equal to R.id.et_body and the remaining six lookups never run.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The lookup result is generic, so assigning it to TextView casts it; a view with this ID of
      // another type would fail with ClassCastException here rather than return null.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_appearance_feature;
      EditText etAppearanceFeature = ViewBindings.findChildViewById(rootView, id);
      if (etAppearanceFeature == null) {
        break missingId;
      }

      id = R.id.et_body;
      EditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.et_face;
      EditText etFace = ViewBindings.findChildViewById(rootView, id);
      if (etFace == null) {
        break missingId;
      }

      id = R.id.et_facial_features;
      EditText etFacialFeatures = ViewBindings.findChildViewById(rootView, id);
      if (etFacialFeatures == null) {
        break missingId;
      }

      id = R.id.et_first_impression;
      EditText etFirstImpression = ViewBindings.findChildViewById(rootView, id);
      if (etFirstImpression == null) {
        break missingId;
      }

      id = R.id.et_hair;
      EditText etHair = ViewBindings.findChildViewById(rootView, id);
      if (etHair == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.et_skin;
      EditText etSkin = ViewBindings.findChildViewById(rootView, id);
      if (etSkin == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView, which is the type getRoot
      // returns.
      return new FragmentCreateAppearanceBinding((NestedScrollView) rootView, btnNext,
          etAppearanceFeature, etBody, etFace, etFacialFeatures, etFirstImpression, etHair, etSign,
          etSkin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
