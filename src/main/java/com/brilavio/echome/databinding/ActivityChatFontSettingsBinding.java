/*
 * Turns the activity_chat_font_settings layout into one object holding typed references to 28 of
 * its views, so callers reach them through fields instead of repeated ID lookups. Either inflate
 * overload ends in bind, and bind can also be called directly on a hierarchy inflated elsewhere.
 * bind resolves every ID under the root, and only after all of them are found does it call the
 * private constructor. The root must be a FrameLayout and every ID must be found under it with a
 * matching view type; otherwise bind throws and no instance is returned. All fields are final, so
 * one instance points at the same views for its whole lifetime.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityChatFontSettingsBinding implements ViewBinding {
  /**
   * The view the layout was inflated into, kept private and handed out only through getRoot, which
   * returns it typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * One LinearLayout per setting row; the binding does not link a row to the value, switch or
   * color views shown elsewhere in the layout, so pairing them is left to the caller.
   */
  @NonNull
  public final LinearLayout rowActionSymbol;

  @NonNull
  public final LinearLayout rowAiActionInner;

  @NonNull
  public final LinearLayout rowAiActionOuter;

  @NonNull
  public final LinearLayout rowFontFamily;

  @NonNull
  public final LinearLayout rowFontSize;

  @NonNull
  public final LinearLayout rowLineHeight;

  @NonNull
  public final LinearLayout rowUserActionInner;

  @NonNull
  public final LinearLayout rowUserActionOuter;

  /**
   * Typed as CheckBox, so the view under each of these IDs must be a CheckBox or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final CheckBox switchActionInnerItalic;

  @NonNull
  public final CheckBox switchActionInnerVisible;

  @NonNull
  public final CheckBox switchActionOuterVisible;

  /**
   * Only references are bound here; nothing in this class sets the text, so each TextView starts
   * with whatever the layout gives it.
   */
  @NonNull
  public final TextView tvActionSymbolValue;

  @NonNull
  public final TextView tvAiInnerColorHex;

  @NonNull
  public final TextView tvAiInnerOpacity;

  @NonNull
  public final TextView tvAiOuterColorHex;

  @NonNull
  public final TextView tvAiOuterOpacity;

  @NonNull
  public final TextView tvFontFamilyValue;

  @NonNull
  public final TextView tvFontSizeValue;

  @NonNull
  public final TextView tvLineHeightValue;

  @NonNull
  public final TextView tvUserInnerColorHex;

  @NonNull
  public final TextView tvUserInnerOpacity;

  @NonNull
  public final TextView tvUserOuterColorHex;

  @NonNull
  public final TextView tvUserOuterOpacity;

  /**
   * Plain View fields: bind asks for no narrower type, so any widget class under these IDs passes
   * the lookup.
   */
  @NonNull
  public final View viewAiInnerColor;

  @NonNull
  public final View viewAiOuterColor;

  @NonNull
  public final View viewUserInnerColor;

  @NonNull
  public final View viewUserOuterColor;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given,
   * without checking them, because bind has already rejected every null.
   */
  private ActivityChatFontSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSave,
      @NonNull LinearLayout rowActionSymbol, @NonNull LinearLayout rowAiActionInner,
      @NonNull LinearLayout rowAiActionOuter, @NonNull LinearLayout rowFontFamily,
      @NonNull LinearLayout rowFontSize, @NonNull LinearLayout rowLineHeight,
      @NonNull LinearLayout rowUserActionInner, @NonNull LinearLayout rowUserActionOuter,
      @NonNull CheckBox switchActionInnerItalic, @NonNull CheckBox switchActionInnerVisible,
      @NonNull CheckBox switchActionOuterVisible, @NonNull TextView tvActionSymbolValue,
      @NonNull TextView tvAiInnerColorHex, @NonNull TextView tvAiInnerOpacity,
      @NonNull TextView tvAiOuterColorHex, @NonNull TextView tvAiOuterOpacity,
      @NonNull TextView tvFontFamilyValue, @NonNull TextView tvFontSizeValue,
      @NonNull TextView tvLineHeightValue, @NonNull TextView tvUserInnerColorHex,
      @NonNull TextView tvUserInnerOpacity, @NonNull TextView tvUserOuterColorHex,
      @NonNull TextView tvUserOuterOpacity, @NonNull View viewAiInnerColor,
      @NonNull View viewAiOuterColor, @NonNull View viewUserInnerColor,
      @NonNull View viewUserOuterColor) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rowActionSymbol = rowActionSymbol;
    this.rowAiActionInner = rowAiActionInner;
    this.rowAiActionOuter = rowAiActionOuter;
    this.rowFontFamily = rowFontFamily;
    this.rowFontSize = rowFontSize;
    this.rowLineHeight = rowLineHeight;
    this.rowUserActionInner = rowUserActionInner;
    this.rowUserActionOuter = rowUserActionOuter;
    this.switchActionInnerItalic = switchActionInnerItalic;
    this.switchActionInnerVisible = switchActionInnerVisible;
    this.switchActionOuterVisible = switchActionOuterVisible;
    this.tvActionSymbolValue = tvActionSymbolValue;
    this.tvAiInnerColorHex = tvAiInnerColorHex;
    this.tvAiInnerOpacity = tvAiInnerOpacity;
    this.tvAiOuterColorHex = tvAiOuterColorHex;
    this.tvAiOuterOpacity = tvAiOuterOpacity;
    this.tvFontFamilyValue = tvFontFamilyValue;
    this.tvFontSizeValue = tvFontSizeValue;
    this.tvLineHeightValue = tvLineHeightValue;
    this.tvUserInnerColorHex = tvUserInnerColorHex;
    this.tvUserInnerOpacity = tvUserInnerOpacity;
    this.tvUserOuterColorHex = tvUserOuterColorHex;
    this.tvUserOuterOpacity = tvUserOuterOpacity;
    this.viewAiInnerColor = viewAiInnerColor;
    this.viewAiOuterColor = viewAiOuterColor;
    this.viewUserInnerColor = viewUserInnerColor;
    this.viewUserOuterColor = viewUserOuterColor;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type than View, which Java's covariant
   * returns allow; the result is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: the inflated root gets no layout params from a parent and stays
   * detached, so the caller must attach it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityChatFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the layout's own root rather than
   * parent; parent, when given, only supplies layout params. When attachToParent is true, parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityChatFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing a view fails right after
    // inflation.
    return bind(root);
  }

  /**
   * Works on any already inflated hierarchy whose root is a FrameLayout, searching under rootView
   * for each ID in a fixed order.
   */
  @NonNull
  public static ActivityChatFontSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding that ID, and only the
    // success path returns from inside, so reaching the code after the block always means a view
    // was missing. For example, if row_font_size were absent, btn_save through row_font_family
    // would resolve, id would hold row_font_size's ID, the break would skip the remaining 22
    // lookups, and the message would name row_font_size.
    missingId: {
      id = R.id.btn_save;
      // The generic lookup returns whatever type the variable asks for, so a view of another class
      // under this ID throws ClassCastException on assignment instead of breaking out.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.row_action_symbol;
      LinearLayout rowActionSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rowActionSymbol == null) {
        break missingId;
      }

      id = R.id.row_ai_action_inner;
      LinearLayout rowAiActionInner = ViewBindings.findChildViewById(rootView, id);
      if (rowAiActionInner == null) {
        break missingId;
      }

      id = R.id.row_ai_action_outer;
      LinearLayout rowAiActionOuter = ViewBindings.findChildViewById(rootView, id);
      if (rowAiActionOuter == null) {
        break missingId;
      }

      id = R.id.row_font_family;
      LinearLayout rowFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (rowFontFamily == null) {
        break missingId;
      }

      id = R.id.row_font_size;
      LinearLayout rowFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rowFontSize == null) {
        break missingId;
      }

      id = R.id.row_line_height;
      LinearLayout rowLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (rowLineHeight == null) {
        break missingId;
      }

      id = R.id.row_user_action_inner;
      LinearLayout rowUserActionInner = ViewBindings.findChildViewById(rootView, id);
      if (rowUserActionInner == null) {
        break missingId;
      }

      id = R.id.row_user_action_outer;
      LinearLayout rowUserActionOuter = ViewBindings.findChildViewById(rootView, id);
      if (rowUserActionOuter == null) {
        break missingId;
      }

      id = R.id.switch_action_inner_italic;
      CheckBox switchActionInnerItalic = ViewBindings.findChildViewById(rootView, id);
      if (switchActionInnerItalic == null) {
        break missingId;
      }

      id = R.id.switch_action_inner_visible;
      CheckBox switchActionInnerVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchActionInnerVisible == null) {
        break missingId;
      }

      id = R.id.switch_action_outer_visible;
      CheckBox switchActionOuterVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchActionOuterVisible == null) {
        break missingId;
      }

      id = R.id.tv_action_symbol_value;
      TextView tvActionSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSymbolValue == null) {
        break missingId;
      }

      id = R.id.tv_ai_inner_color_hex;
      TextView tvAiInnerColorHex = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInnerColorHex == null) {
        break missingId;
      }

      id = R.id.tv_ai_inner_opacity;
      TextView tvAiInnerOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInnerOpacity == null) {
        break missingId;
      }

      id = R.id.tv_ai_outer_color_hex;
      TextView tvAiOuterColorHex = ViewBindings.findChildViewById(rootView, id);
      if (tvAiOuterColorHex == null) {
        break missingId;
      }

      id = R.id.tv_ai_outer_opacity;
      TextView tvAiOuterOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvAiOuterOpacity == null) {
        break missingId;
      }

      id = R.id.tv_font_family_value;
      TextView tvFontFamilyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFontFamilyValue == null) {
        break missingId;
      }

      id = R.id.tv_font_size_value;
      TextView tvFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_line_height_value;
      TextView tvLineHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLineHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_user_inner_color_hex;
      TextView tvUserInnerColorHex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInnerColorHex == null) {
        break missingId;
      }

      id = R.id.tv_user_inner_opacity;
      TextView tvUserInnerOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInnerOpacity == null) {
        break missingId;
      }

      id = R.id.tv_user_outer_color_hex;
      TextView tvUserOuterColorHex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOuterColorHex == null) {
        break missingId;
      }

      id = R.id.tv_user_outer_opacity;
      TextView tvUserOuterOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOuterOpacity == null) {
        break missingId;
      }

      id = R.id.view_ai_inner_color;
      View viewAiInnerColor = ViewBindings.findChildViewById(rootView, id);
      if (viewAiInnerColor == null) {
        break missingId;
      }

      id = R.id.view_ai_outer_color;
      View viewAiOuterColor = ViewBindings.findChildViewById(rootView, id);
      if (viewAiOuterColor == null) {
        break missingId;
      }

      id = R.id.view_user_inner_color;
      View viewUserInnerColor = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInnerColor == null) {
        break missingId;
      }

      id = R.id.view_user_outer_color;
      View viewUserOuterColor = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOuterColor == null) {
        break missingId;
      }

      // The root cast runs only after all 28 lookups succeed; if rootView is not a FrameLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new ActivityChatFontSettingsBinding((FrameLayout) rootView, btnSave, rowActionSymbol,
          rowAiActionInner, rowAiActionOuter, rowFontFamily, rowFontSize, rowLineHeight,
          rowUserActionInner, rowUserActionOuter, switchActionInnerItalic, switchActionInnerVisible,
          switchActionOuterVisible, tvActionSymbolValue, tvAiInnerColorHex, tvAiInnerOpacity,
          tvAiOuterColorHex, tvAiOuterOpacity, tvFontFamilyValue, tvFontSizeValue, tvLineHeightValue,
          tvUserInnerColorHex, tvUserInnerOpacity, tvUserOuterColorHex, tvUserOuterOpacity,
          viewAiInnerColor, viewAiOuterColor, viewUserInnerColor, viewUserOuterColor);
    }
    // Turns the integer ID into its full resource name, so the error names the view in the layout
    // rather than a bare number, e.g. "Missing required view with ID:
    // com.brilavio.echome:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning, keeps the @NonNull promise on every field: a binding with a
    // null field is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
