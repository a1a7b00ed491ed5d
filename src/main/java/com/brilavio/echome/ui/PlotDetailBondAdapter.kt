/*
 * List adapter for BondRoleItem rows; the caller supplies how view holders are created and bound.
 */
package com.brilavio.echome.ui

import android.view.ViewGroup
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class PlotDetailBondAdapter(
    create: (ViewGroup) -> PlotDetailBondVH,
    bind: (PlotDetailBondVH, BondRoleItem, Int) -> Unit
) : SimpleListAdapter<BondRoleItem, PlotDetailBondVH>(create, bind)
