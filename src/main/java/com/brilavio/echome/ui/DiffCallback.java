/*
 * Binds list items rather than comparing them: invoke takes a holder, an item and a position and
 * forwards them to a static bind method picked by kind, without capturing any activity.
 */
package com.brilavio.echome.ui;

import com.brilavio.echome.network.model.LetterItem;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final class DiffCallback implements Function3 {
  public final int kind;

  public DiffCallback(int n) {
    this.kind = n;
  }

  @Override
  public final Object invoke(Object holder, Object item, Object position) {
    // 0 binds tags and 1 info pairs in CharacterDetailActivity, 2 letters, 3 bond roles, and any
    // other kind plot tags; tags in both tag cases are plain Strings.
    switch (this.kind) {
      case 0: {
        return CharacterDetailActivity.bindTagItem((TagVH) holder, (String) item, (Integer) position);
      }
      case 1: {
        return CharacterDetailActivity.bindInfoItem((InfoVH) holder, (Pair) item, (Integer) position);
      }
      case 2: {
        return LetterActivity.bindLetterHolder((LetterVH) holder, (LetterItem) item, (Integer) position);
      }
      case 3: {
        return PlotDetailActivity.bindBondItem((PlotDetailBondVH) holder, (BondRoleItem) item, (Integer) position);
      }
    }
    return PlotDetailActivity.bindPlotTag((PlotTagVH) holder, (String) item, (Integer) position);
  }
}
