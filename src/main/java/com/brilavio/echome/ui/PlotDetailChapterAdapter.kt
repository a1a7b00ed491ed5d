/*
 * List adapter for ChapterPreviewItem rows; the caller supplies the factories that create and bind
 * the view holders.
 */
package com.brilavio.echome.ui

import android.view.ViewGroup
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class PlotDetailChapterAdapter(
    create: (ViewGroup) -> PlotDetailChapterVH,
    bind: (PlotDetailChapterVH, ChapterPreviewItem, Int) -> Unit
) : SimpleListAdapter<ChapterPreviewItem, PlotDetailChapterVH>(create, bind)
