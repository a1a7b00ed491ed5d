/*
 * No-argument callback that forwards its RoleChatActivity to a CustomModeAdapter tap handler: kind
 * 0 to the custom-mode tap, and any other kind to the character-settings tap.
 */
package com.brilavio.echome.ui;

import kotlin.jvm.functions.Function0;

public final class RoleChatModeSupplier implements Function0 {
  public final int kind;
  public final RoleChatActivity activity;

  public RoleChatModeSupplier(RoleChatActivity activity, int n) {
    this.kind = n;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      default: {
        return RoleChatActivity.CustomModeAdapter.onCharacterSettingsTapped(this.activity);
      }
      case 0:
    }
    return RoleChatActivity.CustomModeAdapter.onCustomModeTapped(this.activity);
  }
}
