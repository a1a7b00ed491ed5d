/*
 * Adapts RoleChatActivity.logAsrError to a two-argument Kotlin function taking an Integer and a
 * String.
 */
package com.brilavio.echome.ui;

import kotlin.jvm.functions.Function2;

public final class AsrPairHandler implements Function2 {
  @Override
  public final Object invoke(Object object, Object object2) {
    return RoleChatActivity.logAsrError((Integer) object, (String) object2);
  }
}
