/*
 * Serves as the bind function for item lists in several activities: invoke takes a view holder, an
 * item and its position and forwards them, together with the captured activity, to that activity's
 * bind method chosen by kind.
 */
package com.brilavio.echome.ui;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.network.model.ChatBubbleConfig;
import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.ui.viewmodel.ReportTypeUi;

import kotlin.jvm.functions.Function3;

public final class ActivityFunction3Callback implements Function3 {
  public final int kind;
  public final BaseActivity activity;

  /**
   * kind 0 binds plots in CharacterConfigSceneriosActivity, 1 bubble items in ChatBubbleActivity,
   * 2 reply languages, 3 plot chapters, and any other value report types in ReportActivity;
   * activity must be the class its kind needs or the cast throws.
   */
  public ActivityFunction3Callback(BaseActivity activity, int n) {
    this.kind = n;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object holder, Object item, Object position) {
    switch (this.kind) {
      case 0: {
        return CharacterConfigSceneriosActivity.bindPlot((CharacterConfigSceneriosActivity) this.activity, (ConfigPlotVH) holder, (PlotBrief) item, (Integer) position);
      }
      case 1: {
        return ChatBubbleActivity.bindBubbleItem((ChatBubbleActivity) this.activity, (BubbleVH) holder, (ChatBubbleConfig) item, (Integer) position);
      }
      case 2: {
        return ChatReplyLanguageActivity.bindLanguageHolder((ChatReplyLanguageActivity) this.activity, (ReplyLanguageVH) holder, (ReplyLanguageItem) item, (Integer) position);
      }
      case 3: {
        return PlotDetailActivity.bindChapterItem((PlotDetailActivity) this.activity, (PlotDetailChapterVH) holder, (ChapterPreviewItem) item, (Integer) position);
      }
    }
    return ReportActivity.bindTypeHolder((ReportActivity) this.activity, (ReportActivity.ReportTypeVH) holder, (ReportTypeUi) item, (Integer) position);
  }
}
