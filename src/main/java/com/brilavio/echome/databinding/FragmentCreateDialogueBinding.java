/*
 * Binds the dialogue-style creation layout: an add-example FrameLayout used as a button, a next
 * button, a style text field and a RecyclerView for examples, all under a NestedScrollView.
 * inflate creates the view tree and passes it to bind. bind resolves each id and builds the
 * instance through the private constructor, or throws naming the first id it could not find. No
 * state is shared between instances; each one only holds the views of the tree it was bound to.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateDialogueBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnAddExample;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etDialogueStyle;

  /**
   * Bound as a plain view. Its adapter and layout manager must be set by the caller before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView rvStyleExamples;

  private FragmentCreateDialogueBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnAddExample, @NonNull TextView btnNext,
      @NonNull EditText etDialogueStyle, @NonNull RecyclerView rvStyleExamples) {
    this.rootView = rootView;
    this.btnAddExample = btnAddExample;
    this.btnNext = btnNext;
    this.etDialogueStyle = etDialogueStyle;
    this.rvStyleExamples = rvStyleExamples;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Adding to it happens on the next lines
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDialogueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters only for error reporting. btn_add_example is checked first, so it is the id
      // named when it and later ids are all absent.
      id = R.id.btn_add_example;
      FrameLayout btnAddExample = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExample == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_dialogue_style;
      EditText etDialogueStyle = ViewBindings.findChildViewById(rootView, id);
      if (etDialogueStyle == null) {
        break missingId;
      }

      id = R.id.rv_style_examples;
      RecyclerView rvStyleExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleExamples == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast assumes the layout root is
      // a NestedScrollView.
      return new FragmentCreateDialogueBinding((NestedScrollView) rootView, btnAddExample, btnNext,
          etDialogueStyle, rvStyleExamples);
    }
    // The id variable still holds the value from the check that failed, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
