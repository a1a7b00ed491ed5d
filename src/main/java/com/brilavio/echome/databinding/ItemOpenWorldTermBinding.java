/*
 * Wraps the inflated item_open_world_term layout so callers can reach its two EditText views and
 * the delete TextView without doing their own lookups. Both inflate overloads lead into bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent. Only when
 * all three are found does it build an instance through the private constructor, whose fields then
 * never change.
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

/**
 * Binding for {@code item_open_world_term.xml}: a LinearLayout root and the views etDef, etName,
 * tvDelete.
 */
public final class ItemOpenWorldTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDef;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public static ItemOpenWorldTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-made LayoutParams and is never
    // added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenWorldTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_open_world_term, parent, false);
    // attachToParent true requires a non-null parent, because the root is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenWorldTermBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.et_def;
      EditText etDef = ViewBindings.findChildViewById(rootView, id);
      // If et_def and et_name are both absent, this check fires first, so the exception names
      // et_def only.
      if (etDef == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ItemOpenWorldTermBinding((LinearLayout) rootView, etDef, etName, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemOpenWorldTermBinding(@NonNull LinearLayout rootView, @NonNull EditText etDef,
      @NonNull EditText etName, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.etDef = etDef;
    this.etName = etName;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
