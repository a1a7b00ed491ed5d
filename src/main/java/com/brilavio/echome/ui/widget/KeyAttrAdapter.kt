/*
 * Holds a bond character's key attributes and hands them to SimpleListAdapter, using the given
 * factory to create KeyAttrVH rows and the given function to bind them.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.network.model.SceneSessionKeyAttribute
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class KeyAttrAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.KeyAttrVH,
    binder: (holder: RoleInfoPanelView.KeyAttrVH, item: SceneSessionKeyAttribute, position: Int) -> Unit
) : SimpleListAdapter<SceneSessionKeyAttribute, RoleInfoPanelView.KeyAttrVH>(creator, binder)
