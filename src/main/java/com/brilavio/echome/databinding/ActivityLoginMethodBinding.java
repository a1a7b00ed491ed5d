/*
 * Binds the login-method screen's views to typed fields. bind requires seven children found by id,
 * plus the layout root, which must be a FrameLayout. The inflate methods produce the root and pass
 * it to bind. bind either returns a complete binding or throws naming the first id it could not
 * find.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityLoginMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout btnSignupPink;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final LinearLayout loginGroup;

  @NonNull
  public final ImageView logo;

  /**
   * The same object as rootView, cast in bind. It is public here while rootView stays private
   * behind getRoot.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityLoginMethodBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementText, @NonNull TextView appName,
      @NonNull FrameLayout btnSignupPink, @NonNull TextView btnText,
      @NonNull CheckBox checkboxAgree, @NonNull LinearLayout loginGroup, @NonNull ImageView logo,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.appName = appName;
    this.btnSignupPink = btnSignupPink;
    this.btnText = btnText;
    this.checkboxAgree = checkboxAgree;
    this.loginGroup = loginGroup;
    this.logo = logo;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root by hand when asked. This way bind always gets
    // the layout root instead of the parent that inflate returns when it attaches. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the missing view for the error message.
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btn_signup_pink;
      FrameLayout btnSignupPink = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupPink == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      // The generic lookup casts the found view to CheckBox, so a view with this id but another
      // class fails with ClassCastException.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.login_group;
      LinearLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // root has no lookup. The layout root itself is this view, so it cannot be missing, and it
      // is taken straight from rootView. The cast still throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityLoginMethodBinding((FrameLayout) rootView, agreementText, appName,
          btnSignupPink, btnText, checkboxAgree, loginGroup, logo, root);
    }
    // Reports the resource name of the failing id; for example, a missing logo reports a name
    // ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
