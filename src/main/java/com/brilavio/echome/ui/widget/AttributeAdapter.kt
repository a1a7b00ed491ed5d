/*
 * Holds a list of player attributes and hands it to SimpleListAdapter, using the given factory to
 * create AttributeVH rows and the given function to bind them.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.network.model.SceneSessionPlayerAttribute
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class AttributeAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.AttributeVH,
    binder: (holder: RoleInfoPanelView.AttributeVH, item: SceneSessionPlayerAttribute, position: Int) -> Unit
) : SimpleListAdapter<SceneSessionPlayerAttribute, RoleInfoPanelView.AttributeVH>(creator, binder)
