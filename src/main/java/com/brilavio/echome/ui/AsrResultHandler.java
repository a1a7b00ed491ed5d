/*
 * Sends one callback value to a RoleChatActivity handler chosen by kind.
 */
package com.brilavio.echome.ui;

import kotlin.jvm.functions.Function1;

public final class AsrResultHandler implements Function1 {
  public final int kind;
  public final RoleChatActivity activity;

  public AsrResultHandler(RoleChatActivity activity, int n) {
    this.kind = n;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object object) {
    // Kind 1 posts a final result, and kind 0, listed after default with no body, falls out to
    // post a partial result; both expect a String. Any other kind treats the value as a Float
    // level.
    switch (this.kind) {
      case 1: {
        return RoleChatActivity.postFinalResult(this.activity, (String) object);
      }
      default: {
        float f = ((Float)object).floatValue();
        return RoleChatActivity.updateVoiceLevel(this.activity, f);
      }
      case 0:
    }
    return RoleChatActivity.postPartialResult(this.activity, (String) object);
  }
}
