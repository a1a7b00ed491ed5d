/*
 * Adapter for place rows that adds no behaviour of its own, passing the given holder factory and
 * bind function to SimpleListAdapter.
 */
package com.brilavio.echome.ui.create

import com.brilavio.echome.ui.adapter.SimpleListAdapter
import android.view.ViewGroup

class PlacesAdapter(
    createHolder: (ViewGroup) -> OpenWorldSettingsFragment.PlaceVH,
    bindHolder: (OpenWorldSettingsFragment.PlaceVH, PlaceItem, Int) -> Unit
) : SimpleListAdapter<PlaceItem, OpenWorldSettingsFragment.PlaceVH>(createHolder, bindHolder)
