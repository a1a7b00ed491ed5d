/*
 * Holds a list of other roles and hands it to SimpleListAdapter, using the given factory to create
 * OtherRoleVH cards and the given function to bind them.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.network.model.SceneSessionOtherRole
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class OtherRoleAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.OtherRoleVH,
    binder: (holder: RoleInfoPanelView.OtherRoleVH, item: SceneSessionOtherRole, position: Int) -> Unit
) : SimpleListAdapter<SceneSessionOtherRole, RoleInfoPanelView.OtherRoleVH>(creator, binder)
