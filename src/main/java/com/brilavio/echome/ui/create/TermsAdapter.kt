/*
 * Adapter for term rows that adds no behaviour of its own, passing the given holder factory and
 * bind function to SimpleListAdapter.
 */
package com.brilavio.echome.ui.create

import com.brilavio.echome.ui.adapter.SimpleListAdapter
import android.view.ViewGroup

class TermsAdapter(
    createHolder: (ViewGroup) -> OpenWorldSettingsFragment.TermVH,
    bindHolder: (OpenWorldSettingsFragment.TermVH, TermItem, Int) -> Unit
) : SimpleListAdapter<TermItem, OpenWorldSettingsFragment.TermVH>(createHolder, bindHolder)
