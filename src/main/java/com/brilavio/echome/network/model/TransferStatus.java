/*
 * Groups the transfer status values as string constants on a holder whose private constructor
 * leaves INSTANCE as its only object.
 */
package com.brilavio.echome.network.model;

import org.jetbrains.annotations.NotNull;

public final class TransferStatus {
  /**
   * Static final String constants are inlined into callers at compile time, so changing a value
   * means those callers must be recompiled.
   */
  @NotNull
  public static final String PENDING = "pending";
  @NotNull
  public static final String RECEIVED = "received";
  @NotNull
  public static final String REFUNDED = "refunded";
  @NotNull
  public static final String COMPLETED = "completed";
  @NotNull
  public static final String RETURNED = "returned";
  @NotNull
  public static final TransferStatus INSTANCE;

  private TransferStatus() {
  }

  static {
    TransferStatus instance = new TransferStatus();
    INSTANCE = instance;
  }
}
