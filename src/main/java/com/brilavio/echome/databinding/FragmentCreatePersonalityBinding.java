/*
 * Binds the personality creation layout's next button and six text fields to typed fields, with a
 * NestedScrollView as root. Construction goes through bind, called either directly or by inflate
 * right after it inflates the layout. bind looks up seven ids in order and throws a
 * NullPointerException naming the first absent one, so a partly built binding is never returned.
 * Each instance only references views in the tree it was given and keeps no other state.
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

public final class FragmentCreatePersonalityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etCares;

  @NonNull
  public final EditText etFears;

  @NonNull
  public final EditText etPersonalityHidden;

  @NonNull
  public final EditText etPersonalityPublic;

  @NonNull
  public final EditText etPersonalitySummary;

  /**
   * Like every public field here it is final and non-null, set once by the constructor from a
   * successful lookup.
   */
  @NonNull
  public final EditText etSecrets;

  private FragmentCreatePersonalityBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText etCares, @NonNull EditText etFears,
      @NonNull EditText etPersonalityHidden, @NonNull EditText etPersonalityPublic,
      @NonNull EditText etPersonalitySummary, @NonNull EditText etSecrets) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCares = etCares;
    this.etFears = etFears;
    this.etPersonalityHidden = etPersonalityHidden;
    this.etPersonalityPublic = etPersonalityPublic;
    this.etPersonalitySummary = etPersonalitySummary;
    this.etSecrets = etSecrets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the optional parent only contributes layout parameters. The addView
    // below then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to the same checks used when callers bind an existing view, so both entry points
    // fail the same way on a mismatched layout.
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePersonalityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookup order decides which id an error names. With et_fears and et_secrets both missing,
      // et_fears is reported because it comes first.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_cares;
      EditText etCares = ViewBindings.findChildViewById(rootView, id);
      if (etCares == null) {
        break missingId;
      }

      id = R.id.et_fears;
      EditText etFears = ViewBindings.findChildViewById(rootView, id);
      if (etFears == null) {
        break missingId;
      }

      // The hidden and public personality fields are separate ids. Each must exist on its own for
      // bind to succeed.
      id = R.id.et_personality_hidden;
      EditText etPersonalityHidden = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalityHidden == null) {
        break missingId;
      }

      id = R.id.et_personality_public;
      EditText etPersonalityPublic = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalityPublic == null) {
        break missingId;
      }

      id = R.id.et_personality_summary;
      EditText etPersonalitySummary = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalitySummary == null) {
        break missingId;
      }

      id = R.id.et_secrets;
      EditText etSecrets = ViewBindings.findChildViewById(rootView, id);
      if (etSecrets == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root that is not a NestedScrollView fails the
      // cast here with ClassCastException.
      return new FragmentCreatePersonalityBinding((NestedScrollView) rootView, btnNext, etCares,
          etFears, etPersonalityHidden, etPersonalityPublic, etPersonalitySummary, etSecrets);
    }
    // Maps the failed id to its package:type/entry name so the exception shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
