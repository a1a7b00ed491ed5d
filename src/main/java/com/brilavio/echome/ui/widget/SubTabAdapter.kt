/*
 * Holds the attribute-block tab titles and hands them to SimpleListAdapter, using the given
 * factory and bind function for SubTabVH pills.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class SubTabAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.SubTabVH,
    binder: (holder: RoleInfoPanelView.SubTabVH, item: String, position: Int) -> Unit
) : SimpleListAdapter<String, RoleInfoPanelView.SubTabVH>(creator, binder)
