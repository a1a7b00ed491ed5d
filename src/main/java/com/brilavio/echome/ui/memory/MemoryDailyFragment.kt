/*
 * Shows one session's daily memories in a list. Each row has a popup menu that can toggle the
 * important flag, delete the memory, or edit its text in place. The session id comes from the
 * arguments and is passed to loadDailyMemories on every resume. In-place editing is tracked by the
 * curEditingVH and curEditingItem pair. A global layout listener watches for the keyboard closing
 * through isKeyboardShowing and then calls saveEditing, which clears the pair so a second save
 * trigger does nothing.
 */
package com.brilavio.echome.ui.memory

import android.graphics.Rect
import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentMemoryDailyBinding
import com.brilavio.echome.databinding.PopupMemoryMenuBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.viewmodel.MemoryViewModel
import com.brilavio.echome.util.Logger

class MemoryDailyFragment : BaseFragment<FragmentMemoryDailyBinding, MemoryViewModel>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMemoryDailyBinding.inflate(inflater, container, false)
    private val vm: MemoryViewModel by lazy(MemoryFragmentAction(this, 0) as () -> MemoryViewModel)

    override fun getViewModel(): MemoryViewModel = vm
    /**
     * Session id, read from the arguments in initData; onResume dereferences it with !!, so the
     * fragment must be built with newInstance or it throws.
     */
    private var sid: String? = null
    private lateinit var adapter: DailyAdapter
    /**
     * Kept in a field so onDestroyView can detach the same instance it added.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last keyboard state seen by the layout listener, so only a change of state triggers a save.
     */
    private var imeVisible = false
    /**
     * Set together with curEditingItem when Edit is chosen and cleared together by saveEditing; a
     * null in either means no edit is in progress.
     */
    private var curEditingVH: DailyVH? = null
    private var curEditingItem: MemoryItem? = null

    companion object {
        fun newInstance(sid: String): MemoryDailyFragment {
            return MemoryDailyFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the same "sid" key that initData reads back.
                    putString("sid", sid)
                }
            }
        }

        /**
         * Scoped to the activity, so any fragment of that activity asking ViewModelProvider for
         * MemoryViewModel gets this same instance.
         */
        @JvmStatic
        fun createViewModel(fragment: MemoryDailyFragment): MemoryViewModel {
            return fragment.requireActivity().let { activity ->
                ViewModelProvider(activity).get(MemoryViewModel::class.java)
            }
        }

        @JvmStatic
        fun submitMemories(fragment: MemoryDailyFragment, list: List<MemoryItem>?): Unit? {
            // A null list becomes an empty one, so the adapter is cleared rather than skipped.
            return fragment.adapter.submit(list ?: emptyList())
        }

        @JvmStatic
        fun onImportantClick(
            item: MemoryItem,
            fragment: MemoryDailyFragment,
            popup: PopupWindow,
            view: View
        ) {
            val vm = fragment.viewModel
            val isImportant = item.is_important
            // Toggles against the flag as it was when the menu was built, then closes the menu.
            if (isImportant) {
                vm.unmarkImportant(item)
            } else {
                vm.markImportant(item)
            }
            popup.dismiss()
        }

        @JvmStatic
        fun onDeleteClick(
            item: MemoryItem,
            fragment: MemoryDailyFragment,
            popup: PopupWindow,
            view: View
        ) {
            val vm = fragment.viewModel
            vm.deleteMemory(item)
            popup.dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // Keeps an id that is already set and only falls back to the arguments when it is null.
        sid = sid ?: arguments?.getString("sid")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.dailyMemories.observe(viewLifecycleOwner, MemoryListCallback(this, 1) as (List<MemoryItem>) -> Unit)
    }

    override fun setupViews() {
        // A new popup and menu binding are built on every tap of a row's more button.
        adapter = DailyAdapter { vh, item ->
            Logger.d("item is important = ${item.is_important}")
            val anchor = vh.vb.btnMore
            val menuVB = PopupMemoryMenuBinding.inflate(layoutInflater)
            val width = dp2px(144)
            // Passing true makes the popup focusable, which together with isOutsideTouchable lets
            // a tap outside dismiss it.
            val popup = PopupWindow(menuVB.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                elevation = 12f
            }

            menuVB.itemAddImportant.apply {
                // The label switches between the remove and add wording according to the item's
                // current important flag.
                text = if (item.is_important) "取消心动存档" else "添加到心动存档"
                setOnClickListener(MemoryPopupClickListener(item, this@MemoryDailyFragment, popup))
            }

            menuVB.itemEdit.setOnClickListener {
                // The menu is closed first, then the row's text view is made editable and recorded
                // as the one being edited.
                popup.dismiss()
                val tv = vh.vb.tvContent
                curEditingVH = vh
                curEditingItem = item
                tv.isEnabled = true
                tv.isFocusable = true
                tv.isFocusableInTouchMode = true
                tv.isCursorVisible = true

                tv.requestFocus()
                // Places the cursor at the end of the existing text.
                tv.text?.let { Selection.setSelection(it, it.length) }
                val im = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.showSoftInput(tv, InputMethodManager.SHOW_IMPLICIT)

                tv.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        saveEditing()
                        true
                    } else false
                }
            }

            menuVB.itemDelete.setOnClickListener(MemoryPopupClickListener(this@MemoryDailyFragment, item, popup))


            val sideMargin = dp2px(14).toInt()
            val screenW = resources.displayMetrics.widthPixels
            val loc = IntArray(2)
            anchor.getLocationInWindow(loc)
            val anchorRight = loc[0]
            // Example at density 3 with a 1080 px screen and loc[0] = 900: the margin is 42 and
            // the width is 432, so xOffset = 1080 - 900 - 42 - 432 = -294.
            val xOffset = screenW - anchorRight - sideMargin - width
            popup.showAsDropDown(anchor, xOffset.toInt(), 0)
        }

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter

        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = isKeyboardShowing()
            // Acts only on a transition. When the keyboard goes from shown to hidden, any edit in
            // progress is saved.
            if (visible != imeVisible) {
                if (!visible) saveEditing()
                imeVisible = visible
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener!!)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is refreshed each time the fragment returns to the
        // foreground.
        viewModel.loadDailyMemories(sid!!)
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while the binding can still be reached.
        keyboardListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        curEditingVH = null
        curEditingItem = null
        super.onDestroyView()
    }

    /**
     * Treats a gap of more than 100 dp between the root view height and the visible frame as the
     * keyboard. Example at density 3: 2400 - 1500 = 900 > 300, so it returns true.
     */
    private fun isKeyboardShowing(): Boolean {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.root.rootView.height
        val keypadHeight = screenHeight - r.height()
        return keypadHeight > dp2px(100)
    }

    private fun saveEditing() {
        // Returns early when no edit is active or the text view is already disabled. A save from
        // Done is followed by the keyboard-hide layout pass, and that second call therefore does
        // nothing.
        val vh = curEditingVH ?: return
        val item = curEditingItem ?: return
        val tv = vh.vb.tvContent
        if (!tv.isEnabled) return
        // Falls back to the item's stored content when the text view has no text object.
        val content = tv.text?.toString() ?: item.content
        viewModel.updateMemoryContent(item, content)
        val im = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(tv.windowToken, 0)
        tv.clearFocus()

        tv.isEnabled = false
        tv.isFocusable = false
        tv.isFocusableInTouchMode = false
        tv.isCursorVisible = false
        // Drops the Done handler so a disabled row no longer reacts to editor actions.
        tv.setOnEditorActionListener(null)
        curEditingVH = null
        curEditingItem = null
    }

    /**
     * The result is truncated, not rounded; 144 dp at density 2.75 gives 396 px.
     */
    private fun dp2px(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
