package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * A view binding class for the root layout {@code activity_blogger_recruitment.xml}.
 */
public final class ActivityBloggerRecruitmentBinding implements ViewBinding {
  // The root layout resource ID was R.layout.activity_blogger_recruitment
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Inflates a new view hierarchy from the {@code R.layout.activity_blogger_recruitment}
   * resource without a parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return A newly created {@link ActivityBloggerRecruitmentBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityBloggerRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no LayoutParams from a parent, and
    // the hierarchy stays detached.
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
   * @return A newly created {@link ActivityBloggerRecruitmentBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityBloggerRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set it would return the parent
    // instead of the inflated root, and bind would search the wrong view. The parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_blogger_recruitment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view hierarchy to an {@code ActivityBloggerRecruitmentBinding} instance.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param rootView The root view of the layout hierarchy to bind to
   * @return A binding object for accessing views in the layout
   * @throws NullPointerException if the view hierarchy is missing a required view
   */
  @NonNull
  public static ActivityBloggerRecruitmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBloggerRecruitmentBinding((LinearLayout) rootView, ivQrcode);
    }
    // getResourceName returns a name in the form package:id/iv_qrcode, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so instances come only from bind, after every lookup succeeded. No
   * field is ever null.
   */
  private ActivityBloggerRecruitmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
