package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * A view binding class for the root layout {@code activity_character_create.xml}.
 */
public final class ActivityCharacterCreateBinding implements ViewBinding {
  // The root layout resource ID was R.layout.activity_character_create
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnDraft;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Inflates a new view hierarchy from the {@code R.layout.activity_character_create}
   * resource without a parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return A newly created {@link ActivityCharacterCreateBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified
   * resource. Optionally sets the {@code attachToParent} to true or false to
   * force the inflation to attach or not attach this hierarchy to its parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param parent The optional parent to be used for the inflated view hierarchy. If
   *     {@code attachToParent} is true, this parameter must be non-null.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} view
   * @return A newly created {@link ActivityCharacterCreateBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true the inflater would
    // return the parent, and bind would search it.
    View root = inflater.inflate(R.layout.activity_character_create, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view hierarchy to an {@code ActivityCharacterCreateBinding} instance.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param rootView The root view of the layout hierarchy to bind to
   * @return A binding object for accessing views in the layout
   * @throws NullPointerException if the view hierarchy is missing a required view
   */
  @NonNull
  public static ActivityCharacterCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    // Checks run top to bottom and the block exits at the first null. The exception names only
    // that first missing view.
    missingId: {
      // Each lookup first stores its id, so the code after the block can report which one failed.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnDraft;
      TextView btnDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // The assignment casts to FrameLayout. A view of another type under contentContainer throws
      // ClassCastException instead.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. A different root
      // type throws ClassCastException here.
      return new ActivityCharacterCreateBinding((LinearLayout) rootView, bottomBar, btnDraft,
          btnPreview, btnPublish, contentContainer, rvTabs, tvTitle);
    }
    // Reached only by a break, with id equal to the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so only bind creates instances, each with all seven views present.
   */
  private ActivityCharacterCreateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnDraft, @NonNull TextView btnPreview,
      @NonNull TextView btnPublish, @NonNull FrameLayout contentContainer,
      @NonNull RecyclerView rvTabs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDraft = btnDraft;
    this.btnPreview = btnPreview;
    this.btnPublish = btnPublish;
    this.contentContainer = contentContainer;
    this.rvTabs = rvTabs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
