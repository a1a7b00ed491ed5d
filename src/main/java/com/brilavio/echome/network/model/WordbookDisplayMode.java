/*
 * Defines the two wordbook display modes as string constants on a holder with a single privately
 * constructed instance.
 */
package com.brilavio.echome.network.model;

import org.jetbrains.annotations.NotNull;

/**
 * 单词本展示模式。
 */
public final class WordbookDisplayMode {
  @NotNull
  public static final WordbookDisplayMode INSTANCE = new WordbookDisplayMode();

  private WordbookDisplayMode() {
  }

  @NotNull
  public static final String ENGLISH_ONLY = "english_only";

  @NotNull
  public static final String ENGLISH_WITH_MEANING = "english_with_meaning";
}
