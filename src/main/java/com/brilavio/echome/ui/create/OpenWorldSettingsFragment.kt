/*
 * Edits the open-world part of a plot: a location scope picked from four options (nation, city,
 * base, custom), with a custom text field, plus editable lists of places and terms, a world rule
 * text and a public switch. The fragment's own `places` and `terms` lists hold the data; row text
 * watchers write edits into them by adapter position, and add or remove steps change the list and
 * then resubmit it to its adapter. `setupViews` must run before any scope change or list action,
 * because it creates the lateinit adapters and fills `scopePairs`. `collect` turns the current
 * state into an `OpenWorldSettings`, and `applySetting` loads one back into the views and lists.
 * The static companion functions take the fragment as a parameter and cover holder creation, row
 * binding, row removal and the button handlers.
 */
package com.brilavio.echome.ui.create

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.base.ObjectInvoker
import app.listener.create.OpenWorldClickListener
import app.listener.create.OpenWorldItemBinder
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentOpenWorldSettingsBinding
import com.brilavio.echome.databinding.ItemOpenWorldPlaceBinding
import com.brilavio.echome.databinding.ItemOpenWorldTermBinding
import com.brilavio.echome.ui.viewmodel.PlotCreateViewModel
import androidx.lifecycle.ViewModelProvider

class OpenWorldSettingsFragment :
    BaseFragment<FragmentOpenWorldSettingsBinding, PlotCreateViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOpenWorldSettingsBinding =
        FragmentOpenWorldSettingsBinding.inflate(inflater, container, false)

    /**
     * Lazy, so the factory runs once on the first read of vm and the result is cached after that.
     */
    private val vm: PlotCreateViewModel by lazy(ObjectInvoker(this, 19) as () -> PlotCreateViewModel)

    override fun getViewModel(): PlotCreateViewModel = vm

    /**
     * Term rows write into these objects by adapter position, so this list's order must match what
     * termsAdapter shows.
     */
    val terms = mutableListOf<TermItem>()
    val places = mutableListOf<PlaceItem>()
    private lateinit var termsAdapter: TermsAdapter
    private lateinit var placesAdapter: PlacesAdapter
    private lateinit var rvTerms: RecyclerView
    private lateinit var rvPlaces: RecyclerView
    /**
     * Always one of nation, city, base or custom once selectScope has run, and collect reports it
     * unchanged.
     */
    private var selectedScope: String = "nation"
    /**
     * Trimmed text of the custom field, updated on every edit; collect reports it only while the
     * scope is custom.
     */
    private var customDefinition: String = ""

    /**
     * Pairs of clickable background and check icon, one pair per scope; it stays empty until
     * setupViews fills it, so an earlier selectScope would highlight nothing.
     */
    private var scopePairs: List<Pair<View, ImageView>> = emptyList()

    // Highlights the chosen scope; unknown scopes fall back to "nation".
    private fun selectScope(scope: String, clearPlaces: Boolean, focusCustom: Boolean) {
        // Input is trimmed first, so " city " picks the city icon, while "foo" or "" picks nation.
        val selected = when (scope.trim()) {
            "city" -> binding.ivDimCity
            "base" -> binding.ivDimBase
            "nation" -> binding.ivDimNation
            "custom" -> binding.ivDimCustom
            else -> binding.ivDimNation
        }
        // Matches by identity against the resolved icon, so exactly one icon shows and one
        // background is highlighted.
        scopePairs.forEach { (bg, icon) ->
            val on = icon === selected
            icon.visibility = if (on) View.VISIBLE else View.GONE
            bg.setBackgroundResource(if (on) R.drawable.bg_item_selected else R.drawable.bg_input_content)
        }
        val isCustom = selected === binding.ivDimCustom
        binding.tvDimCustom.isEnabled = isCustom
        binding.tvDimCustom.isFocusable = isCustom
        binding.tvDimCustom.isFocusableInTouchMode = isCustom
        // post defers the keyboard request until the field has taken focus, since showSoftInput
        // acts on the focused view.
        if (isCustom && focusCustom) {
            binding.tvDimCustom.requestFocus()
            binding.tvDimCustom.post { showCustomInput() }
        } else {
            binding.tvDimCustom.clearFocus()
        }
        // Tapping a non-custom scope discards every place, while custom keeps them; applySetting
        // passes false and reloads the places itself afterwards.
        if (!isCustom && clearPlaces) {
            places.clear()
            placesAdapter.submit(places)
        }
        // Derived from the resolved icon, not from the argument, so an unknown input is stored as
        // nation.
        selectedScope = when (selected) {
            binding.ivDimNation -> "nation"
            binding.ivDimCity -> "city"
            binding.ivDimBase -> "base"
            binding.ivDimCustom -> "custom"
            else -> "nation"
        }
    }

    private fun showCustomInput() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.tvDimCustom, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupPlacesList() {
        rvPlaces = binding.root.findViewById(R.id.ll_places)
        rvPlaces.layoutManager = LinearLayoutManager(requireContext())
        // placesAdapter has to exist before the first selectScope call with clearPlaces, which
        // empties the places through this adapter.
        placesAdapter = PlacesAdapter(ItemFactory(19) as (ViewGroup) -> PlaceVH, OpenWorldItemBinder(this, 0) as (PlaceVH, PlaceItem, Int) -> Unit)
        rvPlaces.adapter = placesAdapter
    }

    private fun setupTermsList() {
        rvTerms = binding.root.findViewById(R.id.ll_terms)
        rvTerms.layoutManager = LinearLayoutManager(requireContext())
        termsAdapter = TermsAdapter(ItemFactory(20) as (ViewGroup) -> TermVH, OpenWorldItemBinder(this, 1) as (TermVH, TermItem, Int) -> Unit)
        rvTerms.adapter = termsAdapter
    }

    private fun addPlaceItem() {
        // Resubmits the whole backing list, so the adapter shows one more row for the new item.
        places.add(PlaceItem())
        placesAdapter.submit(places)
    }

    private fun addTermItem() {
        terms.add(TermItem())
        termsAdapter.submit(terms)
    }

    /**
     * The lists are set up first because the initial selectScope below submits to placesAdapter.
     */
    override fun setupViews() {
        setupPlacesList()
        setupTermsList()

        binding.tvDimCustom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as "" and all other text is stored trimmed.
                customDefinition = s?.toString()?.trim() ?: ""
            }
        })

        scopePairs = listOf(
            binding.flDimNation to binding.ivDimNation,
            binding.flDimCity to binding.ivDimCity,
            binding.flDimBase to binding.ivDimBase,
            binding.flDimCustom to binding.ivDimCustom
        )

        binding.flDimNation.setOnClickListener(OpenWorldClickListener(this, 0))
        binding.flDimCity.setOnClickListener(OpenWorldClickListener(this, 1))
        binding.flDimBase.setOnClickListener(OpenWorldClickListener(this, 2))
        binding.flDimCustom.setOnClickListener(OpenWorldClickListener(this, 3))

        // Starting state is nation highlighted, places emptied, and the custom field neither
        // focused nor showing a keyboard.
        selectScope("nation", true, false)

        binding.btnAddPlace.setOnClickListener(OpenWorldClickListener(this, 4))
        binding.btnAddTerm.setOnClickListener(OpenWorldClickListener(this, 5))
    }

    /**
     * Places come from a new list built from the adapter's data, but terms passes the live terms
     * list itself, so later row edits also show in the returned object's terms. worldRule is
     * trimmed, with null becoming "".
     */
    fun collect(): OpenWorldSettings {
        return OpenWorldSettings(
            locations = PlaceItemParent(
                scope = selectedScope,
                locations = placesAdapter.getDatas().toMutableList(),
                customDefinition = if (selectedScope == "custom") customDefinition else ""
            ),
            terms = terms,
            worldRule = binding.etWorldRule.text?.toString()?.trim() ?: "",
            isPublic = binding.switchPublic.isChecked
        )
    }

    fun applySetting(setting: OpenWorldSettings) {
        binding.etWorldRule.setText(setting.worldRule)
        binding.switchPublic.isChecked = setting.isPublic
        // A blank or whitespace-only stored scope such as "  " becomes nation.
        val requestedScope = setting.locations.scope.trim().takeIf { it.isNotBlank() } ?: "nation"
        customDefinition = setting.locations.customDefinition.trim()
        // setText also fires the field's watcher, which writes back the same trimmed value.
        binding.tvDimCustom.setText(customDefinition)
        // Scope is applied before the lists are reloaded, with clearPlaces false, and the places
        // are replaced just below anyway.
        selectScope(requestedScope, clearPlaces = false, focusCustom = false)

        terms.clear()
        // Null lists load as empty, and both lists are filled in place so the references the
        // watchers read stay the same.
        terms.addAll(setting.terms ?: emptyList())
        termsAdapter.submit(terms)

        places.clear()
        places.addAll(setting.locations.locations ?: emptyList())
        placesAdapter.submit(places)
    }

    /**
     * Keeps the watchers it currently has attached, so a rebind can detach them before attaching
     * new ones.
     */
    class PlaceVH(val vb: ItemOpenWorldPlaceBinding) : RecyclerView.ViewHolder(vb.root) {
        var nameWatcher: TextWatcher? = null
        var descWatcher: TextWatcher? = null
    }

    class TermVH(val vb: ItemOpenWorldTermBinding) : RecyclerView.ViewHolder(vb.root) {
        var nameWatcher: TextWatcher? = null
        var defWatcher: TextWatcher? = null
    }
    companion object {
        @JvmStatic
        fun createPlaceHolder(parent: ViewGroup) =
            PlaceVH(ItemOpenWorldPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createTermHolder(parent: ViewGroup) =
            TermVH(ItemOpenWorldTermBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createViewModel(f: OpenWorldSettingsFragment): PlotCreateViewModel {
            // Scoped to the activity, so every fragment of that activity that asks this provider
            // gets the same instance.
            return ViewModelProvider(f.requireActivity()).get(PlotCreateViewModel::class.java)
        }

        @JvmStatic
        fun bindPlaceHolder(f: OpenWorldSettingsFragment, holder: PlaceVH, item: PlaceItem, pos: Int): Unit? {
            // Old watchers are removed before setText, so filling in the new item's text can't
            // write into the item that was bound to this holder before.
            holder.nameWatcher?.let { holder.vb.etName.removeTextChangedListener(it) }
            holder.descWatcher?.let { holder.vb.etDesc.removeTextChangedListener(it) }
            holder.vb.etName.setText(item.name)
            holder.vb.etDesc.setText(item.desc)
            holder.nameWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The position is read at edit time instead of using pos, so after a removal
                    // shifts rows the edit still reaches the right item; NO_POSITION (-1) fails
                    // the indices check and is dropped.
                    val p = holder.bindingAdapterPosition
                    if (p in f.places.indices) f.places[p].name = s?.toString()?.trim() ?: ""
                }
            }
            holder.descWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val p = holder.bindingAdapterPosition
                    if (p in f.places.indices) f.places[p].desc = s?.toString()?.trim() ?: ""
                }
            }
            holder.vb.etName.addTextChangedListener(holder.nameWatcher)
            holder.vb.etDesc.addTextChangedListener(holder.descWatcher)
            // The delete click carries this holder and the fragment.
            holder.vb.tvDelete.setOnClickListener(MultiTargetClickListener2(16, holder, f))
            return Unit
        }

        @JvmStatic
        fun bindTermHolder(f: OpenWorldSettingsFragment, holder: TermVH, item: TermItem, pos: Int): Unit? {
            // Same detach, fill and attach order as bindPlaceHolder, applied to name and def.
            holder.nameWatcher?.let { holder.vb.etName.removeTextChangedListener(it) }
            holder.defWatcher?.let { holder.vb.etDef.removeTextChangedListener(it) }
            holder.vb.etName.setText(item.name)
            holder.vb.etDef.setText(item.def)
            holder.nameWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val p = holder.bindingAdapterPosition
                    if (p in f.terms.indices) f.terms[p].name = s?.toString()?.trim() ?: ""
                }
            }
            holder.defWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val p = holder.bindingAdapterPosition
                    if (p in f.terms.indices) f.terms[p].def = s?.toString()?.trim() ?: ""
                }
            }
            holder.vb.etName.addTextChangedListener(holder.nameWatcher)
            holder.vb.etDef.addTextChangedListener(holder.defWatcher)
            holder.vb.tvDelete.setOnClickListener(MultiTargetClickListener2(15, holder, f))
            return Unit
        }

        @JvmStatic
        fun removePlaceItem(holder: PlaceVH, f: OpenWorldSettingsFragment, v: View) {
            // Reads the position at click time; anything outside the list, such as NO_POSITION,
            // changes nothing.
            val p = holder.bindingAdapterPosition
            if (p in f.places.indices) {
                f.places.removeAt(p)
                f.placesAdapter.submit(f.places)
            }
        }

        @JvmStatic
        fun removeTermItem(holder: TermVH, f: OpenWorldSettingsFragment, v: View) {
            // Removes the term at the holder's current position, and a position outside the list
            // changes nothing.
            val p = holder.bindingAdapterPosition
            if (p in f.terms.indices) {
                f.terms.removeAt(p)
                f.termsAdapter.submit(f.terms)
            }
        }

        @JvmStatic
        fun selectNationScope(f: OpenWorldSettingsFragment, v: View) = f.selectScope("nation", true, true)

        @JvmStatic
        fun selectCityScope(f: OpenWorldSettingsFragment, v: View) = f.selectScope("city", true, true)

        @JvmStatic
        fun selectBaseScope(f: OpenWorldSettingsFragment, v: View) = f.selectScope("base", true, true)

        @JvmStatic
        fun selectCustomScope(f: OpenWorldSettingsFragment, v: View) = f.selectScope("custom", true, true)

        @JvmStatic
        fun addPlaceClick(f: OpenWorldSettingsFragment, v: View) = f.addPlaceItem()

        @JvmStatic
        fun addTermClick(f: OpenWorldSettingsFragment, v: View) = f.addTermItem()
    }
}
