/*
 * Holds a list of bond characters and hands it to SimpleListAdapter, using the given factory to
 * create BondVH cards and the given function to bind them.
 */
package com.brilavio.echome.ui.widget

import android.view.ViewGroup
import com.brilavio.echome.network.model.SceneSessionBondCharacter
import com.brilavio.echome.ui.adapter.SimpleListAdapter

class BondAdapter(
    creator: (parent: ViewGroup) -> RoleInfoPanelView.BondVH,
    binder: (holder: RoleInfoPanelView.BondVH, item: SceneSessionBondCharacter, position: Int) -> Unit
) : SimpleListAdapter<SceneSessionBondCharacter, RoleInfoPanelView.BondVH>(creator, binder)
