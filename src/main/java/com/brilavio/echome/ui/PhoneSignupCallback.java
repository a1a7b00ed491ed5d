/*
 * One-argument callback that pairs text captured at creation with the String passed to invoke, and
 * hands both to a SignupPhoneActivity method that sends an SMS.
 */
package com.brilavio.echome.ui;

import kotlin.jvm.functions.Function1;

public final class PhoneSignupCallback implements Function1 {
  public final int kind;
  public final SignupPhoneActivity activity;
  public final String text;

  public PhoneSignupCallback(SignupPhoneActivity activity, String string, int n) {
    this.kind = n;
    this.activity = activity;
    this.text = string;
  }

  @Override
  public final Object invoke(Object object) {
    Object capturedText;
    Object argument;
    // Kind 0 falls out of the switch to sendSmsWithInvite, and any other kind uses
    // sendSmsWithInviteAlt. Both take the captured text first and the invoke argument second.
    switch (this.kind) {
      default: {
        Object owner = this.activity;
        argument = object;
        capturedText = this.text;
        return SignupPhoneActivity.sendSmsWithInviteAlt((SignupPhoneActivity)owner, (String)capturedText, (String)argument);
      }
      case 0:
    }
    Object owner = this.activity;
    argument = object;
    capturedText = this.text;
    return SignupPhoneActivity.sendSmsWithInvite((SignupPhoneActivity)owner, (String)capturedText, (String)argument);
  }
}
