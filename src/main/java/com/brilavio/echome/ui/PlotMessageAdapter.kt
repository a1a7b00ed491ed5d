/*
 * Turns a list of chat messages into display rows for a RecyclerView and binds each row to a
 * holder for sent, received, prompt, options, typing or tip layouts. submit builds the row list: a
 * tip row first, then each message's rows from mapRows, then an optional typing row. It hands that
 * list to an AsyncListDiffer, whose current list drives getItemCount, getItemViewType, getItemId
 * and onBindViewHolder. The diff callback and the stable ids both key rows on the message's id,
 * then its mid, then its session, content and time. Options expansion is read only when rows are
 * mapped, and the long-press listener only when holders are created, so set both before the rows
 * they should affect.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemMessagePlotLeftBinding
import com.brilavio.echome.databinding.ItemMessagePlotRightBinding
import com.brilavio.echome.databinding.ItemPlotChatOptionsBinding
import com.brilavio.echome.databinding.ItemPlotChatPromptBinding
import com.brilavio.echome.databinding.ItemRoleChatTipBinding
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding
import com.brilavio.echome.network.model.ChatMessageItem

/**
 * onOptionClick receives the tapped option's text and is handed to each options holder this
 * adapter creates.
 */
internal class PlotMessageAdapter(
    private val onOptionClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        /**
         * Message types are trimmed and lowercased before they are matched against these sets, so
         * "Typing " counts as a wait row.
         */
        private val WAIT_TYPES = setOf("wait", "waiting", "typing", "pending")
        private val PROMPT_TYPES = setOf("prompt", "system_prompt", "tip", "notice", "system_message")
    }

    private var TYPE_TIP = 0
    /**
     * Only mapRows reads this and nothing is notified here, so a change shows or hides option rows
     * only at the next submit.
     */
    private var optionsExpanded: Boolean = false
    private var userAvatarUrl: String? = null

    private val TYPE_SEND = 1
    private val TYPE_RECEIVE = 2
    private val TYPE_PROMPT = 3
    private val TYPE_OPTIONS = 4
    private val TYPE_WAIT = 5
    private var onMessageLongPress: ((anchor: View, item: ChatMessageItem, isLeft: Boolean) -> Unit)? = null

    /**
     * Left and right holders capture the listener when they are created, so holders made before
     * this call keep the earlier listener.
     */
    fun setOnMessageLongPress(listener: ((anchor: View, item: ChatMessageItem, isLeft: Boolean) -> Unit)?) {
        onMessageLongPress = listener
    }

    fun setOptionsExpanded(expanded: Boolean) {
        optionsExpanded = expanded
    }

    fun setUserAvatarUrl(url: String?) {
        // Blank or whitespace-only URLs become null, and every row is rebound because sent rows
        // are bound with the avatar.
        userAvatarUrl = url?.trim()?.takeIf { it.isNotBlank() }
        notifyDataSetChanged()
    }

    private fun isUserRole(type: String): Boolean {
        // Only the type user_message, ignoring case and outer spaces, counts as sent by the user;
        // every other type is shown on the left.
        val normalized = type.trim().lowercase()
        return normalized == "user_message"
    }

    private fun mapRows(item: ChatMessageItem): List<PlotChatRow> {
        val normalizedType = item.type.trim().lowercase()
        // Wait and prompt types yield one row whatever their content or options.
        if (normalizedType in WAIT_TYPES) return listOf(PlotChatRow.Wait)
        if (normalizedType in PROMPT_TYPES) return listOf(PlotChatRow.Prompt(item))

        val mainText = item.content.trim()
        val userRole = isUserRole(item.type)
        val options = item.options ?: emptyList()
        val contextBlocks = item.context_blocks ?: emptyList()
        // Blocks with null or blank text are dropped. For a non-user message with any blocks left,
        // each block becomes its own row and the main content is not shown. For example, two
        // non-blank blocks plus options with expansion on give Block 0, Block 1, Options.
        val blocks = contextBlocks.filter { (it.text?.trim() ?: "").isNotBlank() }
        if (!userRole && blocks.isNotEmpty()) {
            val out = mutableListOf<PlotChatRow>()
            blocks.forEachIndexed { idx, b ->
                out.add(PlotChatRow.Block(item = item, block = b, index = idx))
            }
            if (optionsExpanded && options.isNotEmpty()) {
                out.add(PlotChatRow.Options(item, options))
            }
            return out
        }

        val out = mutableListOf<PlotChatRow>()
        if (mainText.isNotBlank()) {
            out.add(if (userRole) PlotChatRow.Send(item) else PlotChatRow.Receive(item))
        }
        // User messages never get an options row.
        if (!userRole && optionsExpanded && options.isNotEmpty()) {
            out.add(PlotChatRow.Options(item, options))
        }
        if (out.isNotEmpty()) return out

        // When the content is blank and no options row was added, a single bubble is still
        // returned so that the message keeps a row.
        return listOf(if (userRole) PlotChatRow.Send(item) else PlotChatRow.Receive(item))
    }

    private val diff = object : DiffUtil.ItemCallback<PlotChatRow>() {
        // Rows match only when they are the same kind from the same message, and block rows must
        // also share their index. Any two Tip rows match, and so do any two Wait rows.
        override fun areItemsTheSame(oldItem: PlotChatRow, newItem: PlotChatRow): Boolean {
            return when {
                oldItem is PlotChatRow.Send && newItem is PlotChatRow.Send -> sameMessage(oldItem.item, newItem.item)
                oldItem is PlotChatRow.Receive && newItem is PlotChatRow.Receive -> sameMessage(oldItem.item, newItem.item)
                oldItem is PlotChatRow.Block && newItem is PlotChatRow.Block -> sameMessage(oldItem.item, newItem.item) && oldItem.index == newItem.index
                oldItem is PlotChatRow.Prompt && newItem is PlotChatRow.Prompt -> sameMessage(oldItem.item, newItem.item)
                oldItem is PlotChatRow.Options && newItem is PlotChatRow.Options -> sameMessage(oldItem.item, newItem.item)
                oldItem is PlotChatRow.Tip && newItem is PlotChatRow.Tip -> true
                oldItem is PlotChatRow.Wait && newItem is PlotChatRow.Wait -> true
                else -> false
            }
        }

        // Relies on the row types' equals to decide whether a row needs rebinding.
        override fun areContentsTheSame(oldItem: PlotChatRow, newItem: PlotChatRow): Boolean = oldItem == newItem
    }

    /**
     * The differ dispatches its updates to this adapter, and its currentList is the only row
     * source for the overrides below.
     */
    private val differ = AsyncListDiffer(this, diff)

    init {
        // Ids come from getItemId, so rows from the same message keep the same id across submits.
        setHasStableIds(true)
    }

    private fun sameMessage(a: ChatMessageItem, b: ChatMessageItem): Boolean {
        // Positive ids are compared first, then non-blank mids. Only when one side lacks both is
        // the fallback of session, content and update-or-create time used, so editing the content
        // of such a message makes it count as a new one.
        if (a.id > 0 && b.id > 0) return a.id == b.id
        if (a.mid.isNotBlank() && b.mid.isNotBlank()) return a.mid == b.mid
        val aUpdated = a.updateTime ?: a.createTime
        val bUpdated = b.updateTime ?: b.createTime
        return a.session_id == b.session_id && a.content == b.content && aUpdated == bUpdated
    }

    private fun stableId(item: ChatMessageItem): Long {
        // Uses the id, then the mid's hash, then a hash of the same fallback fields that
        // sameMessage compares.
        if (item.id > 0) return item.id.toLong()
        if (item.mid.isNotBlank()) return item.mid.hashCode().toLong()
        val fallback = "${item.session_id}|${item.content}|${item.updateTime ?: item.createTime ?: ""}"
        return fallback.hashCode().toLong()
    }

    /**
     * Leaves sixteen low bits for the row kind and the block index. For example, id 7 gives
     * 458752, plus salt 1 to 4 gives 458753 to 458756, and block rows add 20 plus their index.
     */
    private fun stableRowId(item: ChatMessageItem, salt: Long): Long = (stableId(item) shl 16) + salt

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each row kind gets its layout through the type constant returned by getItemViewType.
            TYPE_TIP -> {
                val b = ItemRoleChatTipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlotTipVH(b)
            }
            TYPE_SEND -> {
                val b =
                    ItemMessagePlotRightBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlotRightVH(b, onMessageLongPress)
            }
            TYPE_RECEIVE -> {
                val b =
                    ItemMessagePlotLeftBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlotLeftVH(b, onMessageLongPress)
            }
            TYPE_PROMPT -> {
                val b =
                    ItemPlotChatPromptBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlotPromptVH(b)
            }
            TYPE_OPTIONS -> {
                val b =
                    ItemPlotChatOptionsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlotOptionsVH(b, onOptionClick)
            }
            else -> {
                val b =
                    ItemTypingIndicatorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlotTypingVH(b)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Block rows share the received layout and are told apart in onBindViewHolder.
        return when (differ.currentList[position]) {
            is PlotChatRow.Tip -> TYPE_TIP
            is PlotChatRow.Send -> TYPE_SEND
            is PlotChatRow.Receive -> TYPE_RECEIVE
            is PlotChatRow.Block -> TYPE_RECEIVE
            is PlotChatRow.Prompt -> TYPE_PROMPT
            is PlotChatRow.Options -> TYPE_OPTIONS
            is PlotChatRow.Wait -> TYPE_WAIT
        }
    }

    override fun getItemId(position: Int): Long {
        // Tip and Wait rows get fixed ids that do not depend on any message, while message rows
        // add a per-kind salt to the message's id.
        return when (val r = differ.currentList[position]) {
            is PlotChatRow.Tip -> Long.MIN_VALUE + 1L
            is PlotChatRow.Send -> stableRowId(r.item, 1L)
            is PlotChatRow.Receive -> stableRowId(r.item, 2L)
            is PlotChatRow.Block -> stableRowId(r.item, 20L + r.index.toLong())
            is PlotChatRow.Prompt -> stableRowId(r.item, 3L)
            is PlotChatRow.Options -> stableRowId(r.item, 4L)
            is PlotChatRow.Wait -> Long.MIN_VALUE + 5L
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = differ.currentList[position]
        // A holder and a row that don't pair up are left unbound.
        when {
            holder is PlotRightVH && row is PlotChatRow.Send -> holder.bind(row.item, userAvatarUrl)
            holder is PlotLeftVH && row is PlotChatRow.Receive -> holder.bind(row.item)
            holder is PlotLeftVH && row is PlotChatRow.Block -> holder.bindBlock(row.item, row.block)
            holder is PlotPromptVH && row is PlotChatRow.Prompt -> holder.bind(row.item)
            holder is PlotOptionsVH && row is PlotChatRow.Options -> {
                // Options can be tapped only when they are the last row. With showTyping on, the
                // Wait row comes after them, so they are shown disabled.
                val isLast = position == differ.currentList.lastIndex
                holder.bind(row.item, row.options, isLast)
            }
            holder is PlotTypingVH && row is PlotChatRow.Wait -> holder.bind()
            holder is PlotTipVH && row is PlotChatRow.Tip -> holder.bind()
        }
    }

    fun submit(messages: List<ChatMessageItem>, showTyping: Boolean, onCommitted: (() -> Unit)?) {
        val rows = mutableListOf<PlotChatRow>()
        // The tip row always comes first, so the submitted list is never empty.
        rows.add(PlotChatRow.Tip(""))
        messages.forEach { rows.addAll(mapRows(it)) }
        if (showTyping) rows.add(PlotChatRow.Wait)
        // Kept so that the commit callback can compare the old and new last rows.
        val before = differ.currentList
        differ.submitList(rows) {
            // Unchanged rows are not rebound, so an options row that stops or starts being the
            // last row is rebound here to update whether its options can be tapped.
            val now = differ.currentList
            // When the last row changed, each of the old and new last rows that is an options row
            // and still in the list is rebound by its index. A row that is no longer present gives
            // -1 and is skipped.
            if (before.lastOrNull() != now.lastOrNull()) {
                listOf(before.lastOrNull(), now.lastOrNull()).filterIsInstance<PlotChatRow.Options>()
                    .forEach { r -> now.indexOf(r).takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
            }
            // onCommitted runs only after the new list is committed and any such rebinds are
            // requested.
            onCommitted?.invoke()
        }
    }
}
