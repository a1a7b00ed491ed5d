/*
 * Keeps the one base URL for network calls, set once in the static initializer and read either
 * from the static field or through the INSTANCE getter.
 */
package com.brilavio.echome.network;

import org.jetbrains.annotations.NotNull;

public final class NetworkConfig {
  @NotNull
  public static final String baseUrl;

  @NotNull
  public static final NetworkConfig INSTANCE;

  static {
    NetworkConfig instance = new NetworkConfig();
    INSTANCE = instance;
    baseUrl = "https://api.service.example/";
  }

  private NetworkConfig() {
  }

  @NotNull
  public final String getBaseUrl() {
    return baseUrl;
  }
}
