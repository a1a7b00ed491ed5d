/*
 * Holds a list of resource items and hands it to SimpleListAdapter, using the given factory to
 * create ResourceVH cells and the given function to bind them.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.network.model.SceneSessionResourceItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class ResourceAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.ResourceVH,
    binder: (holder: RoleInfoPanelView.ResourceVH, item: SceneSessionResourceItem, position: Int) -> Unit
) : SimpleListAdapter<SceneSessionResourceItem, RoleInfoPanelView.ResourceVH>(creator, binder)
