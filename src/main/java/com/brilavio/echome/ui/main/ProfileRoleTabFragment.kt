/*
 * Shows the user's own characters as a two-column grid inside a parent fragment, with a text
 * placeholder when there are none. onCreateView builds the whole view tree in code: a FrameLayout
 * holding the RecyclerView and, above it, the empty view. onViewCreated asks the ProfileViewModel
 * for character types and then observes both its character list and its type data. The companion
 * holds static helpers whose signatures match these callbacks: they submit lists and toggle
 * visibility, store feature types and rebind, create and bind card holders, and open character
 * creation.
 */
package com.brilavio.echome.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ProfileRoleTabFunction
import app.callback.ProfileRoleTabSupplier
import app.ui.listener.ViewHolderBinder
import com.brilavio.echome.databinding.ItemCharacterProfileCardBinding
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.ProfileViewModel
import com.brilavio.echome.util.dp2Px

class ProfileRoleTabFragment : Fragment() {

    private lateinit var root: FrameLayout
    private lateinit var rv: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var lm: GridLayoutManager
    private lateinit var adapter: SimpleListAdapter<MyCharacterItem, ProfileRoleCardVH>
    private val viewModel: ProfileViewModel by lazy(ProfileRoleTabSupplier(this, 0) as () -> ProfileViewModel)
    /**
     * Starts empty and is replaced only by applyFeatureTypes; translateFeatureLabel reads it on
     * each lookup.
     */
    private var featureTypes: List<TagItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        rv = RecyclerView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // With clipping off, cards scroll through the padding, so the 72dp bottom inset lets
            // the last row scroll 72dp clear of the bottom edge instead of leaving a blank strip.
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setPadding(4.dp2Px(), 4.dp2Px(), 4.dp2Px(), 72.dp2Px())
        }
        lm = GridLayoutManager(requireContext(), 2)
        rv.layoutManager = lm
        adapter = object : SimpleListAdapter<MyCharacterItem, ProfileRoleCardVH>(
            ProfileRoleTabFunction(this, 2) as (ViewGroup) -> ProfileRoleCardVH,
            ViewHolderBinder(7) as (ProfileRoleCardVH, MyCharacterItem, Int) -> Unit
        ) {}
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 向下滚动接近末尾时加载更多
                if (dy > 0) {
                    // The next page loads once the last visible position reaches the final four,
                    // e.g. with 20 items positions 16 to 19 trigger it. Each downward scroll event
                    // in that range calls it again, and upward scrolls never load.
                    val last = lm.findLastVisibleItemPosition()
                    if (last >= adapter.itemCount - 4) viewModel.loadMoreMyCharacters()
                }
            }
        })

        emptyView = buildEmptyView(
            requireContext(),
            "还没有创作过角色哦～",
            ProfileRoleTabSupplier(this, 1) as () -> Unit
        )

        root.addView(rv)
        // Added after the list, so it draws on top of it in the FrameLayout.
        root.addView(emptyView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Types are requested before observing, so the observers attached below pick up the
        // result.
        viewModel.loadCharacterTypes()
        viewModel.myCharacters.observe(viewLifecycleOwner, ProfileRoleTabFunction(this, 0) as (List<MyCharacterItem>?) -> Unit)
        viewModel.characterTypes.observe(viewLifecycleOwner, ProfileRoleTabFunction(this, 1) as (TagData?) -> Unit)
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: ProfileRoleTabFragment): ProfileViewModel =
            ViewModelProvider(f.requireParentFragment()).get(ProfileViewModel::class.java)

        @JvmStatic
        fun createCardHolder(f: ProfileRoleTabFragment, parent: ViewGroup): ProfileRoleCardVH {
            val binding = ItemCharacterProfileCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ProfileRoleCardVH(binding, ProfileRoleTabFunction(f, 3) as (String) -> String)
        }

        // 特征原文无对应翻译时直接显示原文
        @JvmStatic
        fun translateFeatureLabel(f: ProfileRoleTabFragment, raw: String): String = translateFeature(f.featureTypes, raw) ?: raw

        @JvmStatic
        fun bindCard(holder: ProfileRoleCardVH, item: MyCharacterItem, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun openCharacterCreate(f: ProfileRoleTabFragment): Unit? = Navigator.toCharacterCreate(f.requireContext())

        @JvmStatic
        fun showCharacters(f: ProfileRoleTabFragment, list: List<MyCharacterItem>?): Unit? {
            // A null list is treated the same as an empty one.
            val items = list ?: emptyList()
            f.adapter.submit(items)
            val empty = items.isEmpty()
            f.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the list's layout in place while the empty view
            // covers it.
            f.rv.visibility = if (empty) View.INVISIBLE else View.VISIBLE
            return Unit
        }

        @JvmStatic
        fun applyFeatureTypes(f: ProfileRoleTabFragment, data: TagData?): Unit? {
            // Null data or a null feature list both clear the stored types.
            f.featureTypes = data?.feature ?: emptyList()
            // Rebinds every card, so any label lookup made during binding sees the new types.
            return f.adapter.notifyDataSetChanged()
        }
    }
}
