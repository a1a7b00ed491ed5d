/*
 * Holds direct references to each view of the phone sign-up layout so callers do not have to look
 * them up again. An instance comes only from inflate, which builds the layout and passes its root
 * to bind, or from bind on a tree that is already inflated. bind resolves every required id in a
 * fixed order and either returns a fully populated object or throws. All fields are final and set
 * once by the private constructor, so the references never change for the life of the binding.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SnowfallView;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivitySignupPhoneBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the same rootView for both this field and rootSignup, so
   * getRoot() and rootSignup are one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final FrameLayout btnSignupPurple;

  @NonNull
  public final TextView btnSignupText;

  @NonNull
  public final LinearLayout containerSignup;

  @NonNull
  public final TextView hintAutoRegister;

  @NonNull
  public final LinearLayout inputPanel;

  @NonNull
  public final EditText inputPlaceholder;

  @NonNull
  public final TextView labelInputPhone;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, so it is identical
   * to getRoot().
   */
  @NonNull
  public final FrameLayout rootSignup;

  @NonNull
  public final View separator;

  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView triangle;

  /**
   * Private, so the only way in is bind, after every lookup has succeeded. The arguments are
   * stored as given, with no further checks.
   */
  private ActivitySignupPhoneBinding(@NonNull FrameLayout rootView, @NonNull TextView areaCode,
      @NonNull FrameLayout btnSignupPurple, @NonNull TextView btnSignupText,
      @NonNull LinearLayout containerSignup, @NonNull TextView hintAutoRegister,
      @NonNull LinearLayout inputPanel, @NonNull EditText inputPlaceholder,
      @NonNull TextView labelInputPhone, @NonNull FrameLayout rootSignup, @NonNull View separator,
      @NonNull SnowfallView snowfall, @NonNull TitleBarView titleBar, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.btnSignupPurple = btnSignupPurple;
    this.btnSignupText = btnSignupText;
    this.containerSignup = containerSignup;
    this.hintAutoRegister = hintAutoRegister;
    this.inputPanel = inputPanel;
    this.inputPlaceholder = inputPlaceholder;
    this.labelInputPhone = labelInputPhone;
    this.rootSignup = rootSignup;
    this.separator = separator;
    this.snowfall = snowfall;
    this.titleBar = titleBar;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below. Passing parent still lets
    // the inflater build layout params that suit that container. attachToParent set to true needs
    // a non-null parent, because parent.addView is called directly.
    View root = inflater.inflate(R.layout.activity_signup_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before searching for it. When a lookup returns null, the break
    // leaves id naming that view. For example, if area_code is found but btn_signup_purple is not,
    // the exception names btn_signup_purple. Only the first missing view is ever reported.
    missingId: {
      id = R.id.area_code;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.btn_signup_purple;
      FrameLayout btnSignupPurple = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupPurple == null) {
        break missingId;
      }

      id = R.id.btn_signup_text;
      TextView btnSignupText = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupText == null) {
        break missingId;
      }

      id = R.id.container_signup;
      LinearLayout containerSignup = ViewBindings.findChildViewById(rootView, id);
      if (containerSignup == null) {
        break missingId;
      }

      id = R.id.hint_auto_register;
      TextView hintAutoRegister = ViewBindings.findChildViewById(rootView, id);
      if (hintAutoRegister == null) {
        break missingId;
      }

      id = R.id.input_panel;
      LinearLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.input_placeholder;
      EditText inputPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaceholder == null) {
        break missingId;
      }

      id = R.id.label_input_phone;
      TextView labelInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelInputPhone == null) {
        break missingId;
      }

      // The cast runs before separator, snowfall, title_bar and triangle are checked. A root that
      // is not a FrameLayout therefore fails here with ClassCastException, even if a later view is
      // also missing.
      FrameLayout rootSignup = (FrameLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      return new ActivitySignupPhoneBinding((FrameLayout) rootView, areaCode, btnSignupPurple,
          btnSignupText, containerSignup, hintAutoRegister, inputPanel, inputPlaceholder,
          labelInputPhone, rootSignup, separator, snowfall, titleBar, triangle);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
