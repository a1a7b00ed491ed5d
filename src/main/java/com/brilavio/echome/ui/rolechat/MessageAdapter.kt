/*
 * Turns a list of chat messages into typed rows and shows them in a RecyclerView. submit wraps
 * each message in a ChatRow, picking the kind first from the prefix of the trimmed tagged text and
 * then from the sender role. It always puts a Tip row first, optionally adds a Typing row last,
 * and hands the list to an AsyncListDiffer. The differ's current list then drives count, view
 * type, stable id and binding. sameMessage (for diffing) and stableId (for RecyclerView ids and
 * the expanded-voice-text set) share one layered notion of message identity. Avatars, bubble
 * payloads, UI settings and the playing voice mid are read on each bind, while callbacks are
 * captured when a holder is created.
 */
package com.brilavio.echome.ui.rolechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.MessageAdapterFunction
import com.brilavio.echome.databinding.ItemMessageGiftLeftBinding
import com.brilavio.echome.databinding.ItemMessageGiftRightBinding
import com.brilavio.echome.databinding.ItemMessageImageLeftBinding
import com.brilavio.echome.databinding.ItemMessageImageRightBinding
import com.brilavio.echome.databinding.ItemMessageRoleLeftBinding
import com.brilavio.echome.databinding.ItemMessageRoleRightBinding
import com.brilavio.echome.databinding.ItemMessageStickerLeftBinding
import com.brilavio.echome.databinding.ItemMessageStickerRightBinding
import com.brilavio.echome.databinding.ItemMessageTransferLeftBinding
import com.brilavio.echome.databinding.ItemMessageTransferRightBinding
import com.brilavio.echome.databinding.ItemMessageVoiceLeftBinding
import com.brilavio.echome.databinding.ItemMessageVoiceRightBinding
import com.brilavio.echome.databinding.ItemRoleChatTipBinding
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.ui.RoleChatActivity
import com.brilavio.echome.util.Logger

// MessageAdapter：负责聊天内容渲染与列表更新调度。
class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Checks identity in layers: server id when both ids are positive, else mid when both are
     * non-blank, else a content match. A message with id 0 and another with id 9 skip the id check
     * and fall through to mid.
     */
    private fun sameMessage(first: ChatMessageItem, second: ChatMessageItem): Boolean {
        // 服务端有 id 时优先按 id 判断，最稳定。
        if (first.id > 0 && second.id > 0) return first.id == second.id
        // 客户端本地消息或无 id 场景，回退到 mid 判断。
        if (first.mid.isNotBlank() && second.mid.isNotBlank()) return first.mid == second.mid
        // Last resort when neither id nor mid can decide: the same session, the same content and
        // the same timestamp mean the same message. updateTime wins over createTime, and two rows
        // with both times null compare equal on that part.
        return first.session_id == second.session_id &&
            first.content == second.content &&
            (first.updateTime ?: first.createTime) == (second.updateTime ?: second.createTime)
    }

    // DiffUtil 差异比较工具，用于高效更新消息列表
    // 通过比较 ChatMessageItem 的唯一标识 (id) 和内容相等性，减少列表更新时的 UI 重绘
    private val diff = object : DiffUtil.ItemCallback<ChatRow>() {
        // Rows count as the same item only when they have the same subtype. A message that moves
        // from Left to LeftVoice is therefore animated as a removal plus an insertion, not a
        // change.
        override fun areItemsTheSame(oldItem: ChatRow, newItem: ChatRow): Boolean = when {
            oldItem is ChatRow.Left && newItem is ChatRow.Left -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.Right && newItem is ChatRow.Right -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.RightImage && newItem is ChatRow.RightImage -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.LeftImage && newItem is ChatRow.LeftImage -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.LeftSticker && newItem is ChatRow.LeftSticker -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.RightSticker && newItem is ChatRow.RightSticker -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.LeftVoice && newItem is ChatRow.LeftVoice -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.RightVoice && newItem is ChatRow.RightVoice -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.LeftTransfer && newItem is ChatRow.LeftTransfer -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.RightTransfer && newItem is ChatRow.RightTransfer -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.LeftGift && newItem is ChatRow.LeftGift -> sameMessage(oldItem.item, newItem.item)
            oldItem is ChatRow.RightGift && newItem is ChatRow.RightGift -> sameMessage(oldItem.item, newItem.item)
            // Any two system rows, tips or typing rows match regardless of their text, so DiffUtil
            // pairs them up and leaves any text difference to areContentsTheSame.
            oldItem is ChatRow.SystemMessage && newItem is ChatRow.SystemMessage -> true
            oldItem is ChatRow.Tip && newItem is ChatRow.Tip -> true
            oldItem is ChatRow.Typing && newItem is ChatRow.Typing -> true
            else -> false
        }
        // Relies on ChatRow's own equals, so whatever it compares decides whether a matched row is
        // rebound.
        override fun areContentsTheSame(oldItem: ChatRow, newItem: ChatRow): Boolean {
            return oldItem == newItem
        }
    }

    // AsyncListDiffer 异步更新工具，用于在后台线程计算差异后更新 RecyclerView
    // 提供 submitList 方法来提交新的数据列表，自动处理差异计算和更新
    private val differ = AsyncListDiffer(this, diff)

    /**
     * The session hash sits in the upper 32 bits and the message key is XORed into the rest. For
     * example, a session hash of 5 and id 7 give (5 shl 32) xor 7 = 21474836487. Rows with neither
     * id nor mid hash a joined string instead, which has no session part in the upper bits.
     */
    private fun stableId(item: ChatMessageItem): Long {
        return when {
            item.id > 0 -> (item.session_id.hashCode().toLong() shl 32) xor item.id.toLong()
            item.mid.isNotBlank() -> (item.session_id.hashCode().toLong() shl 32) xor item.mid.hashCode().toLong()
            else -> "${item.session_id}|${item.content}|${item.updateTime ?: item.createTime ?: ""}".hashCode().toLong()
        }
    }

    // 获取消息项的总数
    // @return 消息项的数量
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * setHasStableIds throws once the adapter has observers, so calling it in init guarantees it
     * runs before any RecyclerView attaches.
     */
    init {
        // 启用稳定 id
        setHasStableIds(true)
    }

    /**
     * Message rows reuse stableId, so a row keeps its id when its position shifts after a new
     * submit. The system-row count scans all earlier rows, so its cost grows with position. For
     * example, the second system row with the same text gets its hash xor (1 shl 32).
     */
    override fun getItemId(position: Int): Long {
        // Tip and Typing get fixed ids near Long.MIN_VALUE. A system row's id depends on its text
        // and on how many earlier system rows have the same text.
        return when (val r = differ.currentList[position]) {
            is ChatRow.Left -> stableId(r.item)
            is ChatRow.Right -> stableId(r.item)
            is ChatRow.RightImage -> stableId(r.item)
            is ChatRow.LeftImage -> stableId(r.item)
            is ChatRow.LeftSticker -> stableId(r.item)
            is ChatRow.RightSticker -> stableId(r.item)
            is ChatRow.LeftVoice -> stableId(r.item)
            is ChatRow.RightVoice -> stableId(r.item)
            is ChatRow.LeftTransfer -> stableId(r.item)
            is ChatRow.RightTransfer -> stableId(r.item)
            is ChatRow.LeftGift -> stableId(r.item)
            is ChatRow.RightGift -> stableId(r.item)
            is ChatRow.SystemMessage -> r.text.hashCode().toLong() xor
                (differ.currentList.subList(0, position).count { it is ChatRow.SystemMessage && it.text == r.text }.toLong() shl 32)
            is ChatRow.Tip -> Long.MIN_VALUE + 1
            is ChatRow.Typing -> Long.MIN_VALUE + 2
        }
    }

    // 根据位置返回视图类型
    // @param position 消息项的位置
    // @return 消息项对应的视图类型常量
    override fun getItemViewType(position: Int): Int = when (differ.currentList[position]) {
        is ChatRow.Left -> TYPE_LEFT
        is ChatRow.Right -> TYPE_RIGHT
        is ChatRow.RightImage -> TYPE_RIGHT_IMAGE
        is ChatRow.LeftImage -> TYPE_LEFT_IMAGE
        is ChatRow.LeftSticker -> TYPE_LEFT_STICKER
        is ChatRow.RightSticker -> TYPE_RIGHT_STICKER
        is ChatRow.LeftVoice -> TYPE_LEFT_VOICE
        is ChatRow.RightVoice -> TYPE_RIGHT_VOICE
        is ChatRow.LeftTransfer -> TYPE_LEFT_TRANSFER
        is ChatRow.RightTransfer -> TYPE_RIGHT_TRANSFER
        is ChatRow.LeftGift -> TYPE_LEFT_GIFT
        is ChatRow.RightGift -> TYPE_RIGHT_GIFT
        is ChatRow.SystemMessage -> TYPE_SYSTEM_MESSAGE
        is ChatRow.Tip -> TYPE_TIP
        is ChatRow.Typing -> TYPE_TYPING
    }

    // UI settings for chat
    var uiSettings: SessionUISettings? = null

    // 当前正在播放的语音消息 mid
    var playingVoiceMid: String? = null

    // 头像 url 与气泡 payload
    var roleAvatar: String? = null
    /**
     * Like roleAvatar and uiSettings, these are read during each bind. Assigning a new value
     * changes only rows bound afterwards, unless the caller notifies the adapter.
     */
    var userAvatar: String? = null
    var bubble1Payload: String? = null
    var bubble2Payload: String? = null

    // 图片点击回调 url
    var onImageClick: ((String) -> Unit)? = null

    // 双击头像回调
    var onDoubleTapAvatar: (() -> Unit)? = null

    // 贴纸 URL 解析
    var stickerUrlResolver: ((String) -> String?)? = null

    // 语音播放回调
    var onPlayVoice: ((ChatMessageItem) -> Unit)? = null

    // 消息长按回调：传入被长按的 View 和 ChatMessageItem
    var onMessageLongPress: ((View, ChatMessageItem, Boolean) -> Unit)? = null
    
    // 转账点击回调
    var onTransferClick: ((ChatMessageItem) -> Unit)? = null

    // 礼物点击回调
    var onGiftClick: ((ChatMessageItem) -> Unit)? = null

    // 语音条文本展开/收起，使用 notifyItemChanged 局部刷新
    fun toggleVoiceTextVisibility(position: Int) {
        // getOrNull turns an out-of-range position into a silent return instead of an exception.
        val item = differ.currentList.getOrNull(position)
        val msg = when (item) {
            is ChatRow.LeftVoice -> item.item
            is ChatRow.RightVoice -> item.item
            else -> return
        }
        // The key is stableId rather than the position, so the expanded state stays with the
        // message across later submits that shift positions.
        val key = stableId(msg)
        // Each call flips the state: a second tap on the same voice row collapses the text again.
        if (voiceTextVisibleSet.contains(key)) voiceTextVisibleSet.remove(key) else voiceTextVisibleSet.add(key)
        // Refreshes the row directly without a new list. Binding reads voiceTextVisibleSet, not
        // the flag stored in the row, so the new state shows at once.
        notifyItemChanged(position)
    }

    // 完整 bind（无 payloads）
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = differ.currentList[position]
        // There is no else branch: a holder and row that don't match bind nothing. They match
        // because the holder's type comes from getItemViewType for the same position.
        when {
            // Left-side rows take the role avatar and bubble1Payload; right-side rows take the
            // user avatar and bubble2Payload.
            holder is LeftVH && row is ChatRow.Left -> holder.bind(row.item, roleAvatar, bubble1Payload, uiSettings)
            holder is RightVH && row is ChatRow.Right -> holder.bind(row.item, userAvatar, bubble2Payload, uiSettings)
            holder is RightImageVH && row is ChatRow.RightImage -> holder.bind(row.item, userAvatar)
            holder is LeftImageVH && row is ChatRow.LeftImage -> holder.bind(row.item, roleAvatar)
            holder is LeftStickerVH && row is ChatRow.LeftSticker -> holder.bind(row.item, roleAvatar)
            holder is RightStickerVH && row is ChatRow.RightSticker -> holder.bind(row.item, userAvatar)
            // The expanded flag comes from the live set, and the row plays only when its mid
            // equals playingVoiceMid; a null playingVoiceMid leaves every voice row idle.
            holder is LeftVoiceVH && row is ChatRow.LeftVoice -> holder.bind(
                row.item,
                roleAvatar,
                voiceTextVisibleSet.contains(stableId(row.item)),
                playingVoiceMid == row.item.mid,
                bubble1Payload,
                uiSettings
            )
            holder is RightVoiceVH && row is ChatRow.RightVoice -> holder.bind(
                row.item,
                userAvatar,
                voiceTextVisibleSet.contains(stableId(row.item)),
                playingVoiceMid == row.item.mid,
                bubble2Payload,
                uiSettings
            )
            holder is LeftTransferVH && row is ChatRow.LeftTransfer -> holder.bind(row.item, roleAvatar)
            holder is RightTransferVH && row is ChatRow.RightTransfer -> holder.bind(row.item, userAvatar)
            holder is LeftGiftVH && row is ChatRow.LeftGift -> holder.bind(row.item, roleAvatar)
            holder is RightGiftVH && row is ChatRow.RightGift -> holder.bind(row.item, userAvatar)
            holder is SystemMessageVH && row is ChatRow.SystemMessage -> holder.bind(row.text)
            holder is TipVH && row is ChatRow.Tip -> holder.bind()
            holder is TypingVH && row is ChatRow.Typing -> holder.bind()
        }
    }

    /**
     * Only the voice holders hold a running wave animation, so these are the only holders that
     * need cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // 停止语音波形动画，防止回收后继续播放
        if (holder is LeftVoiceVH) holder.stopWaveAnimation()
        if (holder is RightVoiceVH) holder.stopWaveAnimation()
        // The super call comes last, after the holder-specific cleanup.
        super.onViewRecycled(holder)
    }

    // 创建视图持有者
    // @param parent 父视图组
    // @param viewType 视图类型
    // @return 对应的 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Logs once per holder created, not per bind, so the log shows how often new holders are
        // inflated.
        Logger.d(msg = "show msg type = $viewType")
        // Callback values are passed in here, so each holder keeps the callbacks that were set
        // when it was created. Reassigning a callback later reaches only holders created after
        // that.
        return when (viewType) {
            // Left-side holders also get onDoubleTapAvatar; the right-side ones here get no
            // double-tap callback.
            TYPE_LEFT -> LeftVH(
                ItemMessageRoleLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onMessageLongPress,
                onDoubleTapAvatar
            )
            TYPE_RIGHT -> RightVH(
                ItemMessageRoleRightBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onMessageLongPress
            )
            TYPE_RIGHT_IMAGE -> RightImageVH(
                ItemMessageImageRightBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onImageClick
            )
            TYPE_LEFT_IMAGE -> LeftImageVH(
                ItemMessageImageLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onImageClick,
                onDoubleTapAvatar
            )
            TYPE_LEFT_STICKER -> LeftStickerVH(
                ItemMessageStickerLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                stickerUrlResolver, onDoubleTapAvatar
            )
            // The user's sticker holder receives neither stickerUrlResolver nor any callback.
            TYPE_RIGHT_STICKER -> RightStickerVH(
                ItemMessageStickerRightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // 语音文本展开/收起通过宿主 Activity 的适配器切换
            TYPE_LEFT_VOICE -> LeftVoiceVH(
                ItemMessageVoiceLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                MessageAdapterFunction(parent, 0) as (Int) -> Unit,
                onPlayVoice,
                onDoubleTapAvatar
            )
            // Same construction as the left voice holder but with 1 instead of 0 as the second
            // argument, and without the avatar double-tap callback.
            TYPE_RIGHT_VOICE -> RightVoiceVH(
                ItemMessageVoiceRightBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                MessageAdapterFunction(parent, 1) as (Int) -> Unit,
                onPlayVoice
            )
            TYPE_LEFT_TRANSFER -> LeftTransferVH(
                ItemMessageTransferLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onTransferClick, onDoubleTapAvatar
            )
            TYPE_RIGHT_TRANSFER -> RightTransferVH(
                ItemMessageTransferRightBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onTransferClick
            )
            TYPE_LEFT_GIFT -> LeftGiftVH(
                ItemMessageGiftLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onGiftClick, onDoubleTapAvatar
            )
            TYPE_RIGHT_GIFT -> RightGiftVH(
                ItemMessageGiftRightBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onGiftClick
            )
            // System messages and the top tip both inflate ItemRoleChatTipBinding; only their
            // holder classes differ.
            TYPE_SYSTEM_MESSAGE -> SystemMessageVH(
                ItemRoleChatTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Any view type not listed above, including TYPE_TYPING, falls to the else branch and
            // gets a TypingVH.
            TYPE_TIP -> TipVH(
                ItemRoleChatTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> TypingVH(
                ItemTypingIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    // 提交新的消息列表到适配器
    // @param list 新的消息列表
    // @param removeTip 为 true 时在列表末尾追加打字中提示
    // @param commitCallback 数据刷新完成时的回调
    fun submit(list: List<ChatMessageItem>, removeTip: Boolean, commitCallback: (() -> Unit)?) {
        // Rows are rebuilt from scratch on every call; the previous list is never edited in place.
        val rows = mutableListOf<ChatRow>()
        // The tip always takes position 0, so message i is at adapter position i + 1. Positions
        // passed to toggleVoiceTextVisibility include this offset.
        rows.add(ChatRow.Tip(""))
        rows.addAll(list.map { m ->
            val key = stableId(m)
            // 先解析标签化后的展示文本，再进行分类
            val display = (m.content_tagged ?: "").trim()
            val isPat = display.startsWith("【拍一拍:")
            val isTransfer = display.startsWith("【转账:") || display.startsWith("【收款:")
            val isGift = display.startsWith("【礼物:")

            val isSticker = display.startsWith("【表情图片:")
            val isImage = !isSticker && display.startsWith("【图片")
            val isVoice = display.startsWith("【语音")
            // The order of branches sets precedence: pat, transfer, gift, sticker, image, voice,
            // then role. For example, a role-"assistant" message tagged "【转账:" becomes
            // LeftTransfer before its role is checked.
            val t = when {
                // 拍一拍显示为系统消息
                isPat -> ChatRow.SystemMessage(display.ifBlank { m.content })
                // 转账/收款：右侧=用户发，左侧=角色发
                isTransfer -> {
                    // Only role "user" goes right; every other role, including "system", goes left
                    // for these tagged kinds.
                    if (m.role == "user") ChatRow.RightTransfer(m) else ChatRow.LeftTransfer(m)
                }
                isGift -> {
                    if (m.role == "user") ChatRow.RightGift(m) else ChatRow.LeftGift(m)
                }
                isSticker -> {
                    if (m.role == "user") ChatRow.RightSticker(m) else ChatRow.LeftSticker(m)
                }
                isImage -> {
                    if (m.role == "user") ChatRow.RightImage(m) else ChatRow.LeftImage(m)
                }
                isVoice -> {
                    // The row stores the expanded state at submit time. Later toggles change only
                    // the set, which binding reads.
                    if (m.role == "user") ChatRow.RightVoice(m, voiceTextVisibleSet.contains(key))
                    else ChatRow.LeftVoice(m, voiceTextVisibleSet.contains(key))
                }
                m.role == "user" -> ChatRow.Right(m)
                // A plain "system" message becomes a centered system row, but a tagged one keeps
                // its tagged kind, because the tag checks come first.
                m.role == "system" -> ChatRow.SystemMessage(m.content)
                else -> ChatRow.Left(m)
            }
            t
        })
        // The typing row goes after every message row, so it is always the last position.
        if (removeTip) {
            rows.add(ChatRow.Typing)
        }
        // The differ computes the diff off the main thread. currentList, and with it getItemCount
        // and every position lookup, changes only when the result is committed, and commitCallback
        // runs after that commit.
        differ.submitList(rows) { commitCallback?.invoke() }
    }

    // 视图类型常量 - 定义不同消息类型的视图标识
    private var TYPE_LEFT = 0          // 角色消息（左侧）
    /**
     * These values only need to be distinct. getItemViewType and onCreateViewHolder must agree on
     * them, and TYPE_TYPING reaches onCreateViewHolder's else branch.
     */
    private val TYPE_RIGHT = 1         // 用户消息（右侧）
    private val TYPE_RIGHT_IMAGE = 2   // 用户图片消息（右侧）
    private val TYPE_LEFT_VOICE = 3    // 角色语音消息（左侧）
    private val TYPE_TIP = 4           // 提示（顶部）
    private val TYPE_TYPING = 5        // 角色打字中提示（底部）
    private val TYPE_LEFT_TRANSFER = 6 // 角色转账（左侧）
    private val TYPE_RIGHT_TRANSFER = 7// 用户转账（右侧）
    private val TYPE_LEFT_STICKER = 8  // 角色表情（左侧）
    private val TYPE_RIGHT_STICKER = 9 // 用户表情（右侧）
    private val TYPE_LEFT_IMAGE = 10   // 角色图片消息（左侧）
    private val TYPE_RIGHT_VOICE = 11  // 用户语音消息（右侧）
    /**
     * The gift and system-message types continue the numbering after the other message kinds.
     */
    private val TYPE_LEFT_GIFT     = 12
    private val TYPE_RIGHT_GIFT    = 13
    private val TYPE_SYSTEM_MESSAGE = 14

    // 用户点击语音后文本展开的集合（仅界面层状态，不影响数据）
    private val voiceTextVisibleSet: MutableSet<Long> = mutableSetOf()

    /**
     * Finds the adapter through the activity that owns the view group's context. When the context
     * is not a RoleChatActivity or its adapter is null, the call returns null and nothing toggles.
     */
    companion object {
        // 语音文本展开/收起通过宿主 Activity 的适配器切换
        @JvmStatic
        fun toggleVoiceTextFromGroup(group: ViewGroup, pos: Int): Unit? =
            (group.context as? RoleChatActivity)?.adapter?.toggleVoiceTextVisibility(pos)

        // Same lookup and toggle as toggleVoiceTextFromGroup.
        @JvmStatic
        fun toggleVoiceTextFromGroupAlt(group: ViewGroup, pos: Int): Unit? =
            (group.context as? RoleChatActivity)?.adapter?.toggleVoiceTextVisibility(pos)
    }
}
