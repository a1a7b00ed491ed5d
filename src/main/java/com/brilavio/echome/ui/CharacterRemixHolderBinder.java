/*
 * Adapts one Kotlin three-argument callback to CharacterRemixActivity's two list binders, so
 * SimpleListAdapter can bind timeline rows and pager pages through the same type. The kind picks
 * which static binder receives the holder, item and position.
 */
package com.brilavio.echome.ui;

import com.brilavio.echome.ui.viewmodel.CharacterRemixPagerPage;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTimelineItem;

import kotlin.jvm.functions.Function3;

public final class CharacterRemixHolderBinder implements Function3 {
  public final int kind;
  public final CharacterRemixActivity activity;

  public CharacterRemixHolderBinder(CharacterRemixActivity activity, int n) {
    this.kind = n;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object holder, Object item, Object position) {
    // Case 0 has no body and falls out of the switch, so kind 0 binds a timeline item. Any other
    // kind binds a pager page.
    switch (this.kind) {
      default: {
        // The position arrives boxed and is unboxed for the Kotlin Int parameter.
        return CharacterRemixActivity.bindPagerPage(this.activity, (PageVH) holder, (CharacterRemixPagerPage) item, (Integer) position);
      }
      case 0:
    }
    return CharacterRemixActivity.bindTimelineItem(this.activity, (TimelineVH) holder, (CharacterRemixTimelineItem) item, (Integer) position);
  }
}
