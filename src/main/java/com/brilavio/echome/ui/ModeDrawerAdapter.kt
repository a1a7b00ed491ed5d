/*
 * Specializes SimpleListAdapter for ChatModeItem rows held in ModeVH, passing the click and bind
 * callbacks to it unchanged.
 */
package com.brilavio.echome.ui

import android.view.View
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.rolechat.ModeVH
import com.brilavio.echome.ui.viewmodel.ChatModeItem

class ModeDrawerAdapter(
    onClick: (ChatModeItem) -> Unit,
    bind: (View, ChatModeItem, Boolean) -> Unit,
) : SimpleListAdapter<ChatModeItem, ModeVH>(onClick, bind)
