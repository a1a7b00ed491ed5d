/*
 * Holds tag strings and hands them to SimpleListAdapter, using the given factory and bind function
 * for TagChipVH chips.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class TagAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.TagChipVH,
    binder: (holder: RoleInfoPanelView.TagChipVH, item: String, position: Int) -> Unit
) : SimpleListAdapter<String, RoleInfoPanelView.TagChipVH>(creator, binder)
