/*
 * Adapts AuthTokenRefresher.buildRefreshClient to a no-argument Kotlin function and returns what
 * it builds.
 */
package com.brilavio.echome.network;

import kotlin.jvm.functions.Function0;

public final class TokenRefreshFunction implements Function0 {
  @Override
  public final Object invoke() {
    return AuthTokenRefresher.buildRefreshClient();
  }
}
