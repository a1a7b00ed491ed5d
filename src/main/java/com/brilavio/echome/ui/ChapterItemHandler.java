/*
 * Holds a chapter view holder and its PlotDetailActivity and, when invoked, passes both to
 * PlotDetailActivity.onChapterAction and returns its result.
 */
package com.brilavio.echome.ui;

import kotlin.jvm.functions.Function0;

public final class ChapterItemHandler implements Function0 {
  public final PlotDetailChapterVH chapterHolder;
  public final PlotDetailActivity activity;

  public ChapterItemHandler(PlotDetailChapterVH holder, PlotDetailActivity activity) {
    this.chapterHolder = holder;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return PlotDetailActivity.onChapterAction(this.chapterHolder, this.activity);
  }
}
