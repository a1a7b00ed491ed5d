/*
 * Shows the user's own plots as a two-column grid of cards, with paging on scroll, an empty state
 * and a per-card menu for edit and delete. Views are built in code, and the ProfileViewModel is
 * taken from the parent fragment. The fragment observes three streams from it: the plot list feeds
 * the adapter and toggles the empty view, tag data fills two lookup lists used to turn tag codes
 * into Chinese labels, and a delete result closes the menu. Companion functions take the fragment
 * as an argument and hold the card, observer and menu logic. They touch lateinit views, so they
 * only work after onCreateView has run.
 */
package com.brilavio.echome.ui.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ProfilePlotTabFunction
import app.callback.ProfilePlotTabSupplier
import app.listener.ViewClickDispatcher
import app.ui.listener.BoundFunction2
import app.ui.listener.MultiTargetClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotCard4Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.ProfileViewModel
import com.brilavio.echome.util.dp2Px

class ProfilePlotTabFragment : Fragment() {
    private val viewModel: ProfileViewModel by lazy(ProfilePlotTabSupplier(this, 1) as () -> ProfileViewModel)

    private lateinit var root: FrameLayout
    private lateinit var rv: RecyclerView
    private lateinit var lm: GridLayoutManager
    private lateinit var emptyView: TextView
    private var morePopup: PopupWindow? = null

    /**
     * Lookup lists for translate; they stay empty until tag data arrives, and until then codes are
     * shown unchanged.
     */
    private var storyThemeTypes: List<TagItem> = emptyList()
    private var eraBackgroundTypes: List<TagItem> = emptyList()

    private lateinit var adapter: SimpleListAdapter<PlotBrief, ProfilePlotVH>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = FrameLayout(requireContext()).apply { layoutParams = FrameLayout.LayoutParams(-1,-1) }

        rv = RecyclerView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(-1,-1)
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // The 48dp bottom padding with clipToPadding off lets the last row scroll clear of the
            // bottom edge.
            setPadding(4.dp2Px(), 4.dp2Px(), 4.dp2Px(), 48.dp2Px())
        }
        lm = GridLayoutManager(requireContext(),2)
        rv.layoutManager = lm
        adapter = object : SimpleListAdapter<PlotBrief, ProfilePlotVH>(
            ProfilePlotTabFunction(this, 0) as (ViewGroup) -> ProfilePlotVH,
            PlotProfileFunction() as (ProfilePlotVH, PlotBrief, Int) -> Unit
        ) {}
        rv.adapter = adapter

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger paging.
                if (dy <= 0) return
                val lastVisible = lm.findLastVisibleItemPosition()
                // Asks for more plots once the last visible item is within four of the end. With
                // 20 items, position 16 triggers it because 16 >= 20 - 4.
                if (lastVisible >= adapter.itemCount - 4) {
                    viewModel.loadMoreMyPlots()
                }
            }
        })

        emptyView = buildEmptyView(
            requireContext(),
            "还没有创作过剧情哦～",
            ProfilePlotTabSupplier(this, 0) as () -> Unit
        )

        root.addView(rv)
        root.addView(emptyView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requests tag data before observing, so card labels can be translated once it arrives.
        viewModel.loadScenerioTypes()
        viewModel.myPlots.observe(viewLifecycleOwner, ProfilePlotTabFunction(this, 2) as (List<PlotBrief>?) -> Unit)
        viewModel.scenerioTypes.observe(viewLifecycleOwner, ProfilePlotTabFunction(this, 3) as (TagData?) -> Unit)

        viewModel.plotDeleteOk.observe(viewLifecycleOwner, ProfilePlotTabFunction(this, 4) as (String?) -> Unit)
    }

    private fun showMore(view: View, brief: PlotBrief) {
        // Without a login the menu is never shown.
        if (!Navigator.requireLogin(requireContext())) return
        // The anchor has not been laid out yet; retry once it has a size.
        if (view.width == 0) {
            view.post { showMore(view, brief) }
            return
        }
        // Keeps at most one menu open.
        morePopup?.dismiss()
        val v = layoutInflater.inflate(R.layout.popup_my_plot_more, null)
        val w = 87.dp2Px()
        val h = 79.dp2Px()
        // The window is created focusable, which lets it take touches and key events.
        val window = PopupWindow(v, w, h, true).apply {
            isOutsideTouchable = true
            // The transparent background lets outside touches close the window without drawing a
            // visible frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 18f
            v.findViewById<View>(R.id.item_edit).setOnClickListener(ViewClickDispatcher(this, 12))
            v.findViewById<View>(R.id.item_delete).setOnClickListener(MultiTargetClickListener(this, this@ProfilePlotTabFragment, brief, 7))
        }
        // An x offset of anchor width minus popup width lines up the right edges. For example, a
        // 40px anchor and a 174px popup give -134, so the menu opens to the left of the anchor.
        window.showAsDropDown(view, view.width - w, 0)
        morePopup = window
    }

    // Maps a tag code (id, type, English or Chinese name) to its Chinese label.
    private fun translate(list: List<TagItem>, value: String?): String {
        // Null and surrounding spaces are removed first, so " 3 " can match id 3.
        val code = value.orEmpty().trim()
        if (code.isBlank()) return ""
        return list.firstOrNull {
            it.id.toString() == code ||
                    it.en.equals(code, ignoreCase = true) ||
                    it.type.equals(code, ignoreCase = true) ||
                    it.zh.equals(code, ignoreCase = true)
        }?.zh ?: code
    }
    override fun onDestroyView() {
        // Closes the menu so it does not outlive the view it was anchored to.
        morePopup?.dismiss()
        morePopup = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Scoping to the parent fragment means every fragment that asks that parent for
         * ProfileViewModel gets the same instance, and so the same plot list.
         */
        @JvmStatic
        fun createViewModel(f: ProfilePlotTabFragment): ProfileViewModel =
            ViewModelProvider(f.requireParentFragment()).get(ProfileViewModel::class.java)

        @JvmStatic
        fun createPlotHolder(f: ProfilePlotTabFragment, parent: ViewGroup): ProfilePlotVH {
            val binding = ItemPlotCard4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProfilePlotVH(
                binding,
                ProfilePlotTabFunction(f, 5) as (PlotBrief) -> Unit,
                BoundFunction2(f, 4) as (View, PlotBrief) -> Unit,
                ProfilePlotTabFunction(f, 6) as (String) -> String,
                ProfilePlotTabFunction(f, 1) as (String) -> String
            )
        }

        @JvmStatic
        fun bindItem(holder: ProfilePlotVH, item: PlotBrief, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun openPlotDetail(f: ProfilePlotTabFragment, plot: PlotBrief): Unit? =
            Navigator.toPlotDetail(f.requireContext(), plot.sid)

        @JvmStatic
        fun onPlotMoreClick(f: ProfilePlotTabFragment, anchor: View, plot: PlotBrief): Unit? = f.showMore(anchor, plot)

        @JvmStatic
        fun translateStoryTheme(f: ProfilePlotTabFragment, value: String): String = f.translate(f.storyThemeTypes, value)

        @JvmStatic
        fun translateEraBackground(f: ProfilePlotTabFragment, value: String): String = f.translate(f.eraBackgroundTypes, value)

        @JvmStatic
        fun openCreatePlot(f: ProfilePlotTabFragment): Unit? = Navigator.toPlotCreate(f.requireContext())

        @JvmStatic
        fun submitPlots(f: ProfilePlotTabFragment, plots: List<PlotBrief>?): Unit? {
            // A null list is treated as empty.
            val list = plots ?: emptyList()
            f.adapter.submit(list)
            val empty = list.isEmpty()
            f.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the list in the layout while the empty text shows.
            f.rv.visibility = if (empty) View.INVISIBLE else View.VISIBLE
            return Unit
        }

        @JvmStatic
        fun applyTagData(f: ProfilePlotTabFragment, data: TagData?): Unit? {
            f.storyThemeTypes = data?.storyTheme ?: emptyList()
            f.eraBackgroundTypes = data?.eraBackground ?: emptyList()
            // Rebinds every card so labels are redrawn with the new lookup lists.
            return f.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun dismissMorePopup(f: ProfilePlotTabFragment, sid: String?): Unit? {
            // A null or blank sid leaves the menu open; any other value closes and forgets it.
            if (!sid.isNullOrBlank()) {
                f.morePopup?.dismiss()
                f.morePopup = null
            }
            return Unit
        }

        @JvmStatic
        fun dismissPopupWindow(window: PopupWindow, v: View) = window.dismiss()

        @JvmStatic
        fun confirmDeletePlot(window: PopupWindow, f: ProfilePlotTabFragment, brief: PlotBrief, v: View) {
            // Closes the menu before asking the ViewModel to delete the plot by its sid.
            window.dismiss()
            f.viewModel.deleteMyPlot(brief.sid)
        }
    }
}
