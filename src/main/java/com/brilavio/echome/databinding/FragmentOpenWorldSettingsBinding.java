/*
 * Holds typed references to the views of R.layout.fragment_open_world_settings so callers reach
 * them without repeated lookups. A caller gets an instance either through inflate, which builds
 * the layout and hands the new root to bind, or through bind on a view that is already inflated.
 * bind is the only caller of the private constructor, and it looks up each required child by id,
 * throwing an exception that names the first one it cannot find. A returned binding therefore has
 * all sixteen child references set, and it keeps no other state.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentOpenWorldSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view handed to bind, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddPlace;

  @NonNull
  public final LinearLayout btnAddTerm;

  @NonNull
  public final EditText etWorldRule;

  @NonNull
  public final FrameLayout flDimBase;

  @NonNull
  public final FrameLayout flDimCity;

  @NonNull
  public final FrameLayout flDimCustom;

  @NonNull
  public final FrameLayout flDimNation;

  @NonNull
  public final ImageView ivDimBase;

  @NonNull
  public final ImageView ivDimCity;

  @NonNull
  public final ImageView ivDimCustom;

  @NonNull
  public final ImageView ivDimNation;

  /**
   * A RecyclerView, so its rows come from an adapter; the binding only holds the reference and
   * sets nothing on it.
   */
  @NonNull
  public final RecyclerView llPlaces;

  @NonNull
  public final RecyclerView llTerms;

  @NonNull
  public final CheckBox switchPublic;

  @NonNull
  public final EditText tvDimCustom;

  @NonNull
  public final TextView tvPublicDesc;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked there for null.
   */
  private FragmentOpenWorldSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddPlace, @NonNull LinearLayout btnAddTerm,
      @NonNull EditText etWorldRule, @NonNull FrameLayout flDimBase, @NonNull FrameLayout flDimCity,
      @NonNull FrameLayout flDimCustom, @NonNull FrameLayout flDimNation,
      @NonNull ImageView ivDimBase, @NonNull ImageView ivDimCity, @NonNull ImageView ivDimCustom,
      @NonNull ImageView ivDimNation, @NonNull RecyclerView llPlaces,
      @NonNull RecyclerView llTerms, @NonNull CheckBox switchPublic, @NonNull EditText tvDimCustom,
      @NonNull TextView tvPublicDesc) {
    this.rootView = rootView;
    this.btnAddPlace = btnAddPlace;
    this.btnAddTerm = btnAddTerm;
    this.etWorldRule = etWorldRule;
    this.flDimBase = flDimBase;
    this.flDimCity = flDimCity;
    this.flDimCustom = flDimCustom;
    this.flDimNation = flDimNation;
    this.ivDimBase = ivDimBase;
    this.ivDimCity = ivDimCity;
    this.ivDimCustom = ivDimCustom;
    this.ivDimNation = ivDimNation;
    this.llPlaces = llPlaces;
    this.llTerms = llTerms;
    this.switchPublic = switchPublic;
    this.tvDimCustom = tvDimCustom;
    this.tvPublicDesc = tvPublicDesc;
  }

  /**
   * Returns the same root view that bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it; with false, parent may be null.
   */
  @NonNull
  public static FragmentOpenWorldSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so a non-null parent
    // only supplies layout params here and the attach happens in the next step.
    View root = inflater.inflate(R.layout.fragment_open_world_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a required id
    // throws here after any addView has already happened.
    return bind(root);
  }

  /**
   * Walks the required child ids in a fixed order and returns a binding only when every lookup
   * succeeds and rootView is a LinearLayout.
   */
  @NonNull
  public static FragmentOpenWorldSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if fl_dim_city is absent, id still holds R.id.fl_dim_city at the break, so the
    // message names that entry and the views from fl_dim_custom on are never searched.
    missingId: {
      id = R.id.btn_add_place;
      LinearLayout btnAddPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlace == null) {
        break missingId;
      }

      id = R.id.btn_add_term;
      LinearLayout btnAddTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTerm == null) {
        break missingId;
      }

      id = R.id.et_world_rule;
      EditText etWorldRule = ViewBindings.findChildViewById(rootView, id);
      if (etWorldRule == null) {
        break missingId;
      }

      id = R.id.fl_dim_base;
      FrameLayout flDimBase = ViewBindings.findChildViewById(rootView, id);
      if (flDimBase == null) {
        break missingId;
      }

      id = R.id.fl_dim_city;
      FrameLayout flDimCity = ViewBindings.findChildViewById(rootView, id);
      if (flDimCity == null) {
        break missingId;
      }

      id = R.id.fl_dim_custom;
      FrameLayout flDimCustom = ViewBindings.findChildViewById(rootView, id);
      if (flDimCustom == null) {
        break missingId;
      }

      id = R.id.fl_dim_nation;
      FrameLayout flDimNation = ViewBindings.findChildViewById(rootView, id);
      if (flDimNation == null) {
        break missingId;
      }

      id = R.id.iv_dim_base;
      ImageView ivDimBase = ViewBindings.findChildViewById(rootView, id);
      if (ivDimBase == null) {
        break missingId;
      }

      id = R.id.iv_dim_city;
      ImageView ivDimCity = ViewBindings.findChildViewById(rootView, id);
      if (ivDimCity == null) {
        break missingId;
      }

      id = R.id.iv_dim_custom;
      ImageView ivDimCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivDimCustom == null) {
        break missingId;
      }

      id = R.id.iv_dim_nation;
      ImageView ivDimNation = ViewBindings.findChildViewById(rootView, id);
      if (ivDimNation == null) {
        break missingId;
      }

      id = R.id.ll_places;
      RecyclerView llPlaces = ViewBindings.findChildViewById(rootView, id);
      if (llPlaces == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      RecyclerView llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.switch_public;
      CheckBox switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tv_dim_custom;
      EditText tvDimCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvDimCustom == null) {
        break missingId;
      }

      id = R.id.tv_public_desc;
      TextView tvPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicDesc == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen lookups succeed, so a root of another type gets
      // past every lookup and then fails with ClassCastException.
      return new FragmentOpenWorldSettingsBinding((LinearLayout) rootView, btnAddPlace, btnAddTerm,
          etWorldRule, flDimBase, flDimCity, flDimCustom, flDimNation, ivDimBase, ivDimCity,
          ivDimCustom, ivDimNation, llPlaces, llTerms, switchPublic, tvDimCustom, tvPublicDesc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces as NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
