/*
 * List adapter for plain tag strings, built on PlotTagVH view holders.
 */
package com.brilavio.echome.ui

import android.view.ViewGroup
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class PlotDetailTagAdapter(
    create: (ViewGroup) -> PlotTagVH,
    bind: (PlotTagVH, String, Int) -> Unit
) : SimpleListAdapter<String, PlotTagVH>(create, bind)
