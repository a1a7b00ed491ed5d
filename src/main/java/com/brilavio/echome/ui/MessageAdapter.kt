/*
 * Shows a chat transcript in a RecyclerView. submit turns a list of ChatMessageItem into ChatRow
 * rows: one leading Tip, one Right or Left row per message chosen by role, and an optional
 * trailing Typing row. AsyncListDiffer diffs these rows in the background, and its currentList
 * then drives the item count, view types, stable ids and binding. The avatar and bubble fields are
 * read at bind time, so a change reaches only rows bound afterwards. onMessageLongPress is
 * captured when a holder is created, so it must be set before the first holders inflate.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemMessageRoleLeftBinding
import com.brilavio.echome.databinding.ItemMessageRoleRightBinding
import com.brilavio.echome.databinding.ItemRoleChatTipBinding
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.Logger

internal class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type codes link getItemViewType to onCreateViewHolder and must stay distinct.
     */
    private val TYPE_LEFT = 0
    private val TYPE_RIGHT = 1
    private val TYPE_TIP = 2
    private val TYPE_TYPING = 3

    /**
     * roleAvatar is passed to Left rows and userAvatar to Right rows.
     */
    var roleAvatar: String? = null
    var userAvatar: String? = null
    /**
     * bubble1Payload skins Left rows and bubble2Payload skins Right rows. A null or blank value
     * keeps the holder's default background and fixed text colour.
     */
    var bubble1Payload: String? = null
        set(value) {
            field = value
        }
    var bubble2Payload: String? = null
        set(value) {
            field = value
        }
    /**
     * The holders receive this when they are created, not when they bind, so reassigning it later
     * does not reach holders that already exist.
     */
    var onMessageLongPress: ((View, ChatMessageItem, Boolean) -> Unit)? = null

    /**
     * Tip and Typing each occur at most once per list, so any two rows of the same kind count as
     * the same item.
     */
    private val diff = object : DiffUtil.ItemCallback<ChatRow>() {

        // 判断是否为同一条消息
        override fun areItemsTheSame(oldItem: ChatRow, newItem: ChatRow): Boolean {
            return when {
                oldItem is ChatRow.Left && newItem is ChatRow.Left ->
                    sameMessage(oldItem.item, newItem.item)
                oldItem is ChatRow.Right && newItem is ChatRow.Right ->
                    sameMessage(oldItem.item, newItem.item)
                oldItem is ChatRow.Tip && newItem is ChatRow.Tip ->
                    true
                oldItem is ChatRow.Typing && newItem is ChatRow.Typing ->
                    true
                else -> false
            }
        }

        // 内容是否发生变化
        override fun areContentsTheSame(
            oldItem: ChatRow,
            newItem: ChatRow
        ): Boolean {
            // This relies on the data classes' generated equals, which compares the wrapped item
            // or the tip text; Typing is a single object.
            return oldItem == newItem
        }
    }

    /**
     * submitList diffs on a background thread and then dispatches the changes to this adapter.
     */
    private val differ = AsyncListDiffer(this, diff)

    init {
        // With stable ids, getItemId must give distinct rows distinct ids.
        setHasStableIds(true)
    }

    /**
     * Identity is checked in order of priority: a positive id on both, then a non-blank mid on
     * both, then session, content and update time (falling back to create time). For example, ids
     * 0 and 0 with blank mids fall through to the composite comparison.
     */
    private fun sameMessage(a: ChatMessageItem, b: ChatMessageItem): Boolean {
        return when {
            a.id > 0 && b.id > 0 -> a.id == b.id
            a.mid.isNotBlank() && b.mid.isNotBlank() -> a.mid == b.mid
            else ->
                a.session_id == b.session_id &&
                        a.content == b.content &&
                        (a.updateTime ?: a.createTime) ==
                        (b.updateTime ?: b.createTime)
        }
    }

    /**
     * This follows the same priority as sameMessage, so rows judged the same get the same id. For
     * example, id 57 gives 57L, while a blank mid with id 0 hashes the joined session, content and
     * time string.
     */
    private fun stableId(item: ChatMessageItem): Long {
        return when {
            item.id > 0 -> item.id.toLong()
            item.mid.isNotBlank() -> item.mid.hashCode().toLong()
            else ->
                "${item.session_id}|${item.content}|${item.updateTime ?: item.createTime ?: ""}"
                    .hashCode()
                    .toLong()
        }
    }

    /**
     * Tip and Typing use fixed ids near Long.MIN_VALUE, far from positive message ids.
     */
    override fun getItemId(position: Int): Long {
        return when (val row = differ.currentList[position]) {
            is ChatRow.Left -> stableId(row.item)
            is ChatRow.Right -> stableId(row.item)
            is ChatRow.Tip -> Long.MIN_VALUE + 1
            ChatRow.Typing -> Long.MIN_VALUE + 2
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is ChatRow.Left -> TYPE_LEFT
            is ChatRow.Right -> TYPE_RIGHT
            is ChatRow.Tip -> TYPE_TIP
            ChatRow.Typing -> TYPE_TYPING
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each holder creation is logged together with its view type.
        Logger.d( msg = "show msg type = $viewType")
        // Any code other than the first three falls through to the typing indicator holder.
        return when (viewType) {
            TYPE_LEFT -> {
                val binding = ItemMessageRoleLeftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LeftVH(binding, onMessageLongPress)
            }

            TYPE_RIGHT -> {
                val binding = ItemMessageRoleRightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RightVH(binding, onMessageLongPress)
            }

            TYPE_TIP -> {
                val binding = ItemRoleChatTipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TipVH(binding)
            }

            else -> {
                val binding = ItemTypingIndicatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TypingVH(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This uses the same list as getItemViewType, so the holder kind and the row kind normally
        // match; a mismatched pair is left unbound.
        val row = differ.currentList[position]

        when {
            holder is LeftVH && row is ChatRow.Left -> {
                holder.bind(row.item, roleAvatar, bubble1Payload)
            }

            holder is RightVH && row is ChatRow.Right -> {
                holder.bind(row.item, userAvatar, bubble2Payload)
            }

            holder is TipVH && row is ChatRow.Tip -> {
                // The Tip row's text is not passed on, because bind takes no arguments here.
                holder.bind()
            }

            holder is TypingVH && row is ChatRow.Typing -> {
                holder.bind()
            }
        }
    }

    /**
     * 自动在最上做一次 Tip，在末尾按需加 Typing
     */
    fun submit(
        list: List<ChatMessageItem>,
        showTyping: Boolean,
        commitCallback: (() -> Unit)? = null
    ) {
        // For example, a message with role "user", one with role "assistant" and showTyping true
        // give [Tip, Right, Left, Typing], which is four rows.
        val rows = mutableListOf<ChatRow>()

        // 顶部固定提示
        rows.add(ChatRow.Tip(""))

        // 消息列表
        rows.addAll(
            list.map { item ->
                if (item.role == "user") {
                    // Only the exact role "user" goes on the right; any other role value becomes a
                    // Left row.
                    ChatRow.Right(item)
                } else {
                    ChatRow.Left(item)
                }
            }
        )

        // 末尾typing
        if (showTyping) {
            rows.add(ChatRow.Typing)
        }

        // toList passes a separate list to the differ. The callback runs once the new list has
        // been committed and its updates dispatched.
        differ.submitList(rows.toList()) { commitCallback?.invoke() }
    }
}
