/*
 * Wraps a deferred activity call as a Runnable: kind picks the target method, and activity and
 * payload are its arguments, cast in run to the types that target expects.
 */
package com.brilavio.echome.ui;

import com.brilavio.echome.base.BaseActivity;

public final class ActivityDispatchRunnable implements Runnable {
  public final int kind;
  public final BaseActivity activity;
  public final Object payload;

  /**
   * kind 0 applies payload as text to a RoleChatActivity, 1 logs it as a partial result, and any
   * other value updates a ChatBubbleActivity tab indicator; activity and payload must match the
   * kind or the casts throw.
   */
  public ActivityDispatchRunnable(BaseActivity activity, Object object, int n) {
    this.kind = n;
    this.activity = activity;
    this.payload = object;
  }

  /**
   * Shortcut for kind 1, the partial-result log.
   */
  public ActivityDispatchRunnable(RoleChatActivity activity, String string) {
    this.kind = 1;
    this.payload = string;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        RoleChatActivity.applyAsrText((RoleChatActivity) this.activity, (String) this.payload);
        return;
      }
      case 1: {
        String payload = (String)this.payload;
        RoleChatActivity.logPartialResult((RoleChatActivity) this.activity, payload);
        return;
      }
    }
    ChatBubbleActivity.updateIndicator((ChatBubbleActivity) this.activity, (ChatBubbleActivity.Tab) this.payload);
  }
}
