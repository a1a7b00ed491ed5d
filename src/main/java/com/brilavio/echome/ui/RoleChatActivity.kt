/*
 * Runs the chat screen for one session: a message list with streamed replies, a bottom panel for
 * stickers or extra functions, a side drawer for chat modes and settings, hold-to-talk voice
 * messages, voice playback and image or sticker uploads. Setup fills the router fields, wires the
 * adapters, registers click and touch listeners and observes the view models, which push list and
 * status changes back into the views. Most handlers live in the companion object and take the
 * activity as a parameter, so small listener objects can call them. Playback and recording keep
 * their state in activity fields that several handlers read and reset. Sticker images go to
 * storage either by a signed PUT or by a form POST, depending on what the upload-URL response
 * holds.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.ui.listener.BoundFunction1
import app.ui.listener.MediaPreparedListener
import app.ui.listener.MultiTargetClickListener
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.PopupDismissListener
import app.ui.listener.RemixRoleStickerClickListener
import app.ui.listener.RoleChatAnimatorListener
import app.ui.listener.RoleChatCallback
import app.ui.listener.RoleChatCallback2
import app.ui.listener.RoleChatCallbacks
import app.ui.listener.RoleChatClickListener
import app.ui.listener.RoleChatDialogClickListener
import app.ui.listener.RoleChatFunction
import app.ui.listener.RoleChatFunction2
import app.ui.listener.RoleChatRunnable
import app.ui.listener.RoleChatStateSupplier
import app.ui.listener.StickerPopupClickListener
import app.ui.listener.TouchListener
import app.ui.listener.ViewClickRouter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityRoleChatBinding
import com.brilavio.echome.databinding.ItemChatModeBinding
import com.brilavio.echome.databinding.ItemChatModeCustomBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.COSUploadURLRequest
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.speech.AliNuiManager
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.adapter.StickerTab
import com.brilavio.echome.ui.adapter.StickerTabAdapter
import com.brilavio.echome.ui.dialog.GiftDetailDialogFragment
import com.brilavio.echome.ui.dialog.InsufficientBalanceDialogFragment
import com.brilavio.echome.ui.dialog.IntimacyBottomSheetFragment
import com.brilavio.echome.ui.dialog.RoleTheaterBottomSheetFragment
import com.brilavio.echome.ui.dialog.SetCustomStickerDialogFragment
import com.brilavio.echome.ui.rolechat.CustomStickerAdapter
import com.brilavio.echome.ui.rolechat.MessageAdapter
import com.brilavio.echome.ui.rolechat.ModeFooterVH
import com.brilavio.echome.ui.rolechat.ModeVH
import com.brilavio.echome.ui.rolechat.MoreFunctionItem
import com.brilavio.echome.ui.rolechat.MoreFunctionVH
import com.brilavio.echome.ui.rolechat.PanelState
import com.brilavio.echome.ui.rolechat.StickerEmojiVH
import com.brilavio.echome.ui.rolechat.resolveTransferDialogUi
import com.brilavio.echome.ui.viewmodel.ChatDetailViewModel
import com.brilavio.echome.ui.viewmodel.ChatModeItem
import com.brilavio.echome.ui.viewmodel.ChatModeViewModel
import com.brilavio.echome.ui.viewmodel.StickerTabItem
import com.brilavio.echome.ui.viewmodel.StickerViewModel
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The role chat screen: messages with one character, streamed replies, stickers, images, voice,
 * transfers, gifts, calls and the chat mode drawer.
 */
@Route(path = "/chat/detail", extras = 1)
class RoleChatActivity : BaseActivity<ActivityRoleChatBinding, ChatDetailViewModel>() {

    /**
     * The session id, filled by ARouter.inject in setupViews. initData loads nothing without it,
     * and the send, pat, transfer and voice paths return early when it is null.
     */
    @Autowired(name = "sid")
    @JvmField
    var sid: String? = null

    /**
     * The character's display name: the title text, and an extra passed to several routed screens
     * and dialogs.
     */
    @Autowired(name = "name")
    @JvmField
    var name: String? = null

    /**
     * Either a preset code or an image address, handed to loadBackground. A successful result from
     * the background picker replaces it.
     */
    @Autowired(name = "background_image")
    @JvmField
    var backgroundImage: String? = null

    /**
     * The character's avatar address, given to the message adapter and passed as the avatar extra
     * to the transfer, call and font screens.
     */
    @Autowired(name = "image")
    @JvmField
    var image: String? = null

    /**
     * The instance getViewModel hands to BaseActivity; viewModels() keeps it across configuration
     * changes.
     */
    private val vm: ChatDetailViewModel by viewModels()
    /**
     * Built on first use rather than at construction. The cast turns the supplier object into the
     * function type that lazy needs; createModeViewModel in the companion builds a view model of
     * this type from ViewModelProvider.
     */
    private val modeViewModel: ChatModeViewModel by lazy(RoleChatStateSupplier(this, 2) as () -> ChatModeViewModel)
    /**
     * Built lazily from a supplier in the same way as modeViewModel. showPanel reads its tabs to
     * decide whether stickers still need to load.
     */
    private val stickerViewModel: StickerViewModel by lazy(RoleChatStateSupplier(this, 4) as () -> StickerViewModel)
    /**
     * Built lazily; the tab row in the emoji panel uses it, and onStickerTabsChanged submits its
     * tabs.
     */
    private val stickerTabAdapter: StickerTabAdapter by lazy(RoleChatStateSupplier(this, 3) as () -> StickerTabAdapter)
    /**
     * Built lazily; it is the drawer's mode list. onModesChanged replaces its items and
     * onCustomModeTapped searches them.
     */
    private val customModeAdapter: CustomModeAdapter by lazy(RoleChatStateSupplier(this, 1) as () -> CustomModeAdapter)

    /**
     * The service that uploadStickerImage asks for a storage upload URL.
     */
    internal val api: ApiService = ApiClient.create(ApiService::class.java)
    /**
     * The message list adapter. setupViews sets its callbacks, and the playing-voice, bubble and
     * UI-setting fields on it are changed from several handlers, each followed by a refresh.
     */
    internal val adapter = MessageAdapter()
    /**
     * The grid of extra functions in the bottom panel. Its items are submitted once in setupViews,
     * and the ids there are the keys onMoreFunctionItemClick switches on.
     */
    private val moreAdapter = SimpleListAdapter(ItemFactory(6) as (ViewGroup) -> MoreFunctionVH, RoleChatCallback(this, 3) as (MoreFunctionVH, MoreFunctionItem, Int) -> Unit)
    /**
     * Shows a single sticker package's stickers. showPackageStickers swaps it into rvEmoji, while
     * the custom tab builds a fresh CustomStickerAdapter instead.
     */
    private val packageStickerAdapter = SimpleListAdapter(ItemFactory(4) as (ViewGroup) -> StickerEmojiVH, RoleChatCallback(this, 1) as (StickerEmojiVH, StickerItem, Int) -> Unit)

    /**
     * The panel that is meant to be open. showPanel sets it before its animation runs, so
     * togglePanel compares against the target state even while an animation is still playing.
     */
    private var panelState = PanelState.NONE
    /**
     * Kept so that a new showPanel call can cancel a running height animation before it starts
     * another.
     */
    private var panelAnimator: ValueAnimator? = null
    /**
     * The long-press delete popup for a message. onMessageItem sets it and onDeletePopupDismissed
     * clears it.
     */
    private var deletePopup: PopupWindow? = null
    /**
     * The user's own stickers. findSticker searches these first, and showCustomStickers builds its
     * grid from them.
     */
    private var customStickers: List<StickerItem> = emptyList()
    /**
     * Sticker lists keyed by package id, used as a cache: onStickerTabSelected shows a cached list
     * without loading it again.
     */
    private var packageStickers: Map<String, List<StickerItem>> = emptyMap()
    /**
     * The package tab being shown; null means the custom (heart) tab. Refreshes of custom stickers
     * and tabs only redraw the grid while it is null.
     */
    private var selectedPackageId: String? = null
    /**
     * Whether the input bar shows the hold-to-talk button instead of the text field; the voice
     * toggle flips it.
     */
    private var voiceMode = false

    /**
     * While true, sendImageBytes drops any further picked or captured image.
     */
    internal var uploadingImage = false

    // Hold-to-talk recording and speech input
    internal var isRecording = false
    /**
     * The recognizer's latest text. It is cleared when a recording starts, and the speech
     * callbacks write it only while isRecording is true, so late results after release leave it
     * alone.
     */
    internal var asrText: String = ""
    /**
     * Released in onDestroy; stopRecording asks it to stop recognition.
     */
    internal var nuiManager: AliNuiManager? = null
    internal var nuiInitialized = false
    /**
     * Non-null only between a successful start and stopRecording, which takes it and sets it back
     * to null first.
     */
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    /**
     * Start time in milliseconds; stopRecording derives the whole seconds sent from it.
     */
    private var recordStartAt = 0L

    // Voice message playback
    internal val voiceRemotePrepareTimeoutMs = 8000L
    /**
     * Cancelled by releaseVoicePlayer and by onVoicePrepared, so a prepared or replaced player's
     * timeout does not fire.
     */
    internal var voicePrepareTimeoutJob: Job? = null
    /**
     * The coroutine fetching a playback address for a voice message.
     */
    internal var voiceFallbackJob: Job? = null
    /**
     * The message id of the voice shown as playing. It is mirrored into adapter.playingVoiceMid so
     * the row can show its state, and tapping that same message stops playback.
     */
    internal var playingVoiceMid: String? = null
    /**
     * Playback addresses already resolved, keyed by message id. onVoiceMessageClick plays from
     * this cache only when the id is also in readyVoiceUrlMids and its expiry is fresh.
     */
    internal val resolvedVoiceUrlMap: MutableMap<String, String> = mutableMapOf()
    internal val readyVoiceUrlMids: MutableSet<String> = mutableSetOf()
    /**
     * Expiry per message id. A missing entry reads as 0, which isVoiceCacheFresh counts as fresh.
     */
    private val voiceExpireAtMap: MutableMap<String, Long> = mutableMapOf()
    /**
     * The only live player; releaseVoicePlayer releases it before any new one is made.
     */
    private var voicePlayer: MediaPlayer? = null
    /**
     * onVoicePrepared starts the player only when this is true.
     */
    private var voiceAutoPlay = true

    /**
     * Every launcher is registered as a field initializer because registerForActivityResult must
     * be called before the activity reaches STARTED. The second argument is a callback object with
     * a numeric type.
     */
    private val bubbleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 0) as ActivityResultCallback<ActivityResult>)
    private val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 1) as ActivityResultCallback<ActivityResult>)
    private val giftLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 2) as ActivityResultCallback<ActivityResult>)
    private val callLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 3) as ActivityResultCallback<ActivityResult>)
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), RoleChatCallbacks(this, 4) as ActivityResultCallback<Uri?>)
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), RoleChatCallbacks(this, 5) as ActivityResultCallback<Bitmap?>)
    private val stickerAlbumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), RoleChatCallbacks(this, 6) as ActivityResultCallback<Uri?>)
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 7) as ActivityResultCallback<ActivityResult>)
    private val backgroundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RoleChatCallbacks(this, 8) as ActivityResultCallback<ActivityResult>)

    override fun getViewModel(): ChatDetailViewModel = vm

    override fun bindingInflater(inflater: LayoutInflater): ActivityRoleChatBinding {
        return ActivityRoleChatBinding.inflate(inflater)
    }

    override fun applyNavBarInsets() {
        // The listener object receives every inset change on the root view; onSetupWindowInsets in
        // the companion pads the root from the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, RoleChatCallbacks(this, 0))
    }

    override fun setupViews() {
        // This must run first: it fills sid, name, backgroundImage and image from the intent, and
        // every line below reads them.
        ARouter.getInstance().inject(this)
        binding.tvName.text = name.orEmpty()
        // With no background given, the layout's own background stays.
        if (!backgroundImage.isNullOrBlank()) loadBackground(backgroundImage.orEmpty())

        adapter.roleAvatar = image
        adapter.onImageClick = RoleChatCallback2(this, 20) as (String) -> Unit
        adapter.onDoubleTapAvatar = RoleChatStateSupplier(this, 0) as () -> Unit
        // Returns null until sticker lists have loaded, and null as well for a name that is in no
        // loaded list.
        adapter.stickerUrlResolver = { stickerName -> findSticker(stickerName)?.image_url }
        adapter.onPlayVoice = RoleChatCallback2(this, 6) as (ChatMessageItem) -> Unit
        adapter.onMessageLongPress = RoleChatCallback(this, 0) as (View, ChatMessageItem, Boolean) -> Unit
        adapter.onTransferClick = RoleChatCallback2(this, 4) as (ChatMessageItem) -> Unit
        adapter.onGiftClick = RoleChatCallback2(this, 5) as (ChatMessageItem) -> Unit
        // stackFromEnd keeps a short conversation against the bottom, next to the input bar.
        binding.rvMessages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvMessages.adapter = adapter
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reaching the top while scrolling up loads older messages.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) viewModel.loadMore()
            }
        })

        // Four columns.
        binding.rvMorePanel.layoutManager = GridLayoutManager(this, 4)
        binding.rvMorePanel.adapter = moreAdapter
        // The first argument of each item is the id that onMoreFunctionItemClick matches, so
        // renaming one needs the same change there.
        moreAdapter.submit(
            listOf(
                MoreFunctionItem("album", 0, "相册"),
                MoreFunctionItem("camera", 0, "拍照"),
                MoreFunctionItem("transfer", R.mipmap.ic_transfer_pending, "转账"),
                MoreFunctionItem("gift", 0, "礼物"),
                MoreFunctionItem("call", 0, "语音通话"),
            )
        )
        binding.rvStickerTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStickerTabs.adapter = stickerTabAdapter
        binding.rvEmoji.layoutManager = GridLayoutManager(this, 4)
        binding.rvModeDrawer.layoutManager = LinearLayoutManager(this)
        binding.rvModeDrawer.adapter = customModeAdapter

        // Each view's index becomes its listener's type, so inserting or reordering views changes
        // what every later view does. The order matches the click handlers' order in the
        // companion's clicks region.
        val clickables = listOf(
            binding.btnBack, binding.btnSend, binding.rowChangeModel, binding.btnEmoji, binding.btnMore,
            binding.btnSettings, binding.rowChangeBg, binding.intimacyArea, binding.btnVoiceToggle, binding.btnBrackets,
            binding.btnPlot, binding.btnLetter, binding.rowWordbook, binding.modeDrawerClose, binding.rowMyPersona,
            binding.rowMemorySettings, binding.rowReplyLanguage, binding.rowVoiceSettings, binding.rowFontSettings, binding.modeDrawerMask,
            binding.rowCharacterRemix, binding.btnAddCustomSticker, binding.llBalance, binding.rowChangeBobble, binding.rowCharacterChat,
            binding.btnMemory, binding.btnWordbook, binding.userEmojiEmpty,
        )
        // The position in this list is the listener's type.
        clickables.forEachIndexed { type, view -> view.setOnClickListener(RoleChatClickListener(this, type)) }
        // Giving the panel a click listener makes it clickable, so taps on it are handled by the
        // panel and do not fall through to the mask behind it, which closes the drawer.
        binding.modeDrawerPanel.setOnClickListener(ViewClickRouter(3))
        // Hold-to-talk is driven by raw touches rather than clicks, so that press and release can
        // be told apart.
        binding.btnHoldToTalk.setOnTouchListener(TouchListener(this, 0))
    }

    override fun observeViewModel() {
        // BaseActivity's own observers are registered first.
        super.observeViewModel()
        // Each LiveData is observed with this activity as owner, so callbacks stop once it is
        // destroyed. Messages and typing both resubmit the whole list.
        viewModel.messages.observe(this, RoleChatCallback2(this, 0) as (List<ChatMessageItem>) -> Unit)
        viewModel.level.observe(this, RoleChatCallback2(this, 7) as (String) -> Unit)
        viewModel.deleteErrorMsg.observe(this, RoleChatCallback2(this, 8) as (String) -> Unit)
        viewModel.needRecharge.observe(this, RoleChatCallback2(this, 10) as (Long) -> Unit)
        viewModel.characterId.observe(this, RoleChatCallback2(this, 11) as (String) -> Unit)
        viewModel.clearInput.observe(this, RoleChatCallback2(this, 12) as (Long) -> Unit)
        viewModel.uiSettings.observe(this, RoleChatCallback2(this, 13) as (SessionUISettings) -> Unit)
        viewModel.typing.observe(this, RoleChatCallback2(this, 15) as (Boolean) -> Unit)
        viewModel.replyTimeout.observe(this, RoleChatCallback2(this, 16) as (Long) -> Unit)
        viewModel.intimacy.observe(this, RoleChatCallback2(this, 22) as (Int) -> Unit)
        viewModel.coins.observe(this, RoleChatCallback2(this, 23) as (Int) -> Unit)
        viewModel.deleteOk.observe(this, RoleChatCallback2(this, 24) as (Long) -> Unit)
        viewModel.bubblesChanged.observe(this, RoleChatCallback2(this, 25) as (Long) -> Unit)
        viewModel.streamingContent.observe(this, RoleChatCallback2(this, 27) as (ChatDetailViewModel.StreamingTextUpdate?) -> Unit)
        // The mode and sticker view models are read here for the first time, which creates them
        // through their lazy suppliers.
        modeViewModel.modes.observe(this, RoleChatCallback2(this, 1) as (List<ChatModeItem>) -> Unit)
        modeViewModel.fillModes.observe(this, RoleChatCallback2(this, 3) as (Boolean) -> Unit)
        modeViewModel.applyError.observe(this, RoleChatCallback2(this, 17) as (String) -> Unit)
        modeViewModel.applyOk.observe(this, RoleChatCallback2(this, 28) as (Long) -> Unit)
        stickerViewModel.tabs.observe(this, RoleChatCallback2(this, 14) as (List<StickerTabItem>) -> Unit)
        stickerViewModel.customStickers.observe(this, RoleChatCallback2(this, 19) as (List<StickerItem>) -> Unit)
        stickerViewModel.packageStickers.observe(this, RoleChatCallback2(this, 21) as (Map<String, List<StickerItem>>) -> Unit)
    }

    override fun initData() {
        // Without a session id nothing loads, and the screen stays empty.
        val s = sid ?: return
        viewModel.load(s)
        viewModel.loadUISettings(s)
        viewModel.loadBalance()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen discards an unfinished recording instead of sending it, and stops any
        // voice that is playing.
        if (isRecording) stopRecording(send = false)
        stopVoicePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling stops, the recognizer is released and the player freed when the screen is
        // destroyed.
        viewModel.stopPolling()
        nuiManager?.release()
        releaseVoicePlayer()
    }

    fun openStickerAlbum() {
        // Opens the system content picker for any image type; the pick returns through
        // stickerAlbumLauncher.
        stickerAlbumLauncher.launch("image/*")
    }

    /** A preset code (such as "preset_1") shows the picture BgChoice holds for it; anything else is an image URL. */
    private fun loadBackground(bg: String) {
        // bg is compared with the code of each choice from BgChoice.build(null); on a match, that
        // choice's image is loaded, and otherwise bg goes to Glide as an address.
        Glide.with(binding.ivBg).load(BgChoice.build(null).firstOrNull { it.code == bg }?.image ?: bg).into(binding.ivBg)
    }

    /**
     * Resolves the ARouter path to its target class without navigating, so the screen can be
     * started through a launcher and return a result. LogisticsCenter.completion fills
     * postcard.destination. A null value is put as a null string extra.
     */
    private fun routeIntent(path: String, vararg extras: Pair<String, String?>): Intent {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return intent
    }

    private fun scrollToBottom() {
        // With an empty list last is -1, and nothing scrolls.
        val last = adapter.itemCount - 1
        if (last >= 0) binding.rvMessages.scrollToPosition(last)
    }

    /**
     * Custom stickers are searched before package stickers, so when two stickers share a name, the
     * custom one wins.
     */
    private fun findSticker(stickerName: String): StickerItem? =
        (customStickers + packageStickers.values.flatten()).firstOrNull { it.name == stickerName }

    /**
     * A sticker missing its name or address is still sent, with an empty string in its place.
     */
    private fun sendStickerItem(item: StickerItem) {
        val s = sid ?: return
        viewModel.sendSticker(s, item.name.orEmpty(), item.image_url.orEmpty())
    }

    private fun showCustomStickers() {
        // Clearing the package id marks the custom tab as the one shown, which the sticker
        // observers check before redrawing.
        selectedPackageId = null
        // A new adapter is built from the current list on every call, rather than an existing one
        // being updated.
        binding.rvEmoji.adapter = CustomStickerAdapter(customStickers, RoleChatFunction(this, 1) as (StickerItem) -> Unit, RoleChatFunction2(this, 2) as (StickerItem, View) -> Unit)
        setCustomStickersEmpty(this, customStickers.isEmpty())
    }

    /**
     * Switches which bottom panel's content is visible, then animates panelContainer's height over
     * 200 ms to 0 or to 260 dp. The update listeners resize the container on each frame.
     */
    private fun showPanel(state: PanelState) {
        binding.emojiPanel.isVisible = state == PanelState.EMOJI
        binding.rvMorePanel.isVisible = state == PanelState.MORE
        // The start height is read before the old animation is cancelled, so an interrupted
        // animation carries on from where it stopped. For example, a panel at 130 px in the middle
        // of closing grows from 130 px when emoji is tapped.
        val from = binding.panelContainer.height
        panelState = state
        panelAnimator?.cancel()
        if (state == PanelState.NONE) {
            panelAnimator = ValueAnimator.ofInt(from, 0).apply { addUpdateListener(RoleChatAnimatorListener(this@RoleChatActivity, 0)) }
        } else {
            // Stickers load the first time the emoji panel opens, and again on any later open
            // while the tabs are still null or empty.
            if (state == PanelState.EMOJI && stickerViewModel.tabs.value.isNullOrEmpty()) stickerViewModel.loadStickers()
            // The container must be visible before it grows; the hide path makes it invisible only
            // when the height reaches 0.
            binding.panelContainer.isVisible = true
            panelAnimator = ValueAnimator.ofInt(from, 260.dp2Px()).apply { addUpdateListener(RoleChatAnimatorListener(this@RoleChatActivity, 1)) }
        }
        panelAnimator?.duration = 200
        panelAnimator?.start()
    }

    private fun togglePanel(state: PanelState) {
        // Tapping the button of the open panel closes it; tapping the other button switches
        // straight to that panel.
        showPanel(if (panelState == state) PanelState.NONE else state)
    }

    private fun openModeDrawer(showModes: Boolean) {
        // true shows the mode list and loads the modes; false shows the settings rows instead.
        setModeListVisible(this, showModes)
        if (showModes) modeViewModel.loadModes()
        binding.modeDrawerRoot.isVisible = true
        // The slide-in is posted because the root has only just become visible, and the panel's
        // width, which sets the start offset, is known only after layout.
        binding.modeDrawerPanel.post(RoleChatRunnable(this, 0))
    }

    private fun closeModeDrawer() {
        // Slides the panel right by its own width over 200 ms, and the end action hides the drawer
        // root afterwards.
        binding.modeDrawerPanel.animate().translationX(binding.modeDrawerPanel.width.toFloat()).setDuration(200).withEndAction(RoleChatRunnable(this, 1)).start()
    }

    // Hold to talk: records an m4a file while speech input fills asrText.
    private fun startRecording() {
        // Without the microphone permission, this press only asks for it and returns, and the user
        // has to press again to record.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        // Each recording gets a new cache file named from the current millisecond.
        val file = File(cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        val r = MediaRecorder()
        // MediaRecorder needs source, output format, encoder, file, prepare and start in exactly
        // this order, and any of these calls may throw.
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(file.absolutePath)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            ToastUtils.show(this, "录音失败")
            return
        }
        // State is recorded only after start succeeded.
        recorder = r
        recordFile = file
        recordStartAt = System.currentTimeMillis()
        asrText = ""
        setRecordingState(this, true)
        lifecycleScope.launch {
            // A failed or empty token fetch leaves the recording going without speech input. If
            // the button was released before the token arrived, isRecording is false and the
            // recognizer is not set up.
            val token = runCatching { fetchAsrToken().data }.getOrNull() ?: return@launch
            if (isRecording) initAsrNui(token)
        }
    }

    private fun stopRecording(send: Boolean) {
        // Setting recorder to null first makes a second call, for example onStop after ACTION_UP,
        // return here.
        val r = recorder ?: return
        recorder = null
        setRecordingState(this, false)
        nuiManager?.stopRecognition()
        // MediaRecorder.stop throws when it has captured no valid data, such as after a very short
        // press; runCatching swallows that so release still runs.
        runCatching { r.stop() }
        r.release()
        val file = recordFile ?: return
        // Whole seconds, truncated: 1.9 s gives 1 and 0.8 s gives 0.
        val seconds = ((System.currentTimeMillis() - recordStartAt) / 1000).toInt()
        val s = sid
        // A cancelled, session-less or under-one-second recording is deleted. The too-short toast
        // appears only when sending was asked for.
        if (!send || s == null || seconds < 1) {
            if (send) ToastUtils.show(this, "说话时间太短")
            file.delete()
            return
        }
        // The upload and the send run in a coroutine tied to the activity's lifecycle.
        lifecycleScope.launch { VoiceSendTask(this@RoleChatActivity, s, seconds, "m4a", file).run() }
    }

    // Voice message playback
    internal fun requestVoicePlaybackUrl(item: ChatMessageItem, autoPlay: Boolean) {
        // The message is marked as playing before its address is fetched, so the row shows its
        // state during the wait.
        val mid = item.mid
        playingVoiceMid = mid
        adapter.playingVoiceMid = mid
        voiceFallbackJob = lifecycleScope.launch { RequestVoicePlaybackUrlTask(this@RoleChatActivity, mid, autoPlay, item).run() }
    }

    /**
     * Decodes base64 audio into a cache file named after the message id, with the format as its
     * extension (mp3 when the format is null or blank), and records the expiry. It returns the
     * file path, or null if decoding or writing throws.
     */
    internal fun writeInlineVoiceCache(mid: String, format: String?, audioBase64: String, audioExpireAt: Long): String? {
        return try {
            val file = File(cacheDir, "voice_$mid.${format?.ifBlank { null } ?: "mp3"}")
            file.writeBytes(android.util.Base64.decode(audioBase64, android.util.Base64.DEFAULT))
            cacheVoiceExpireAt(mid, audioExpireAt)
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    internal fun cacheVoiceExpireAt(mid: String, expireAt: Long) {
        voiceExpireAtMap[mid] = expireAt
    }

    // An expiry of 0 means the server gave none, so the address counts as fresh. Expiries are in
    // milliseconds, or in seconds when too small to be milliseconds.
    internal fun isVoiceCacheFresh(expireAt: Long): Boolean {
        // The threshold 100,000,000,000 tells seconds from milliseconds. For example,
        // 1,700,000,000 is multiplied to 1,700,000,000,000 ms, while 1,700,000,000,000 is kept as
        // it is. Negative values count as fresh, like 0.
        val ms = if (expireAt < 100_000_000_000L) expireAt * 1000 else expireAt
        return expireAt <= 0L || ms > System.currentTimeMillis()
    }

    internal fun startVoicePlayback(item: ChatMessageItem, target: String, autoPlay: Boolean, useFallback: Boolean) {
        // Any earlier player is freed first, so only one plays at a time.
        releaseVoicePlayer()
        val mid = item.mid
        playingVoiceMid = mid
        adapter.playingVoiceMid = mid
        // The whole list is redrawn so that the previously playing row also loses its state.
        adapter.notifyDataSetChanged()
        val player = MediaPlayer()
        voicePlayer = player
        voiceAutoPlay = autoPlay
        try {
            player.setDataSource(target)
            // The player is passed along so onVoicePrepared can tell whether this player is still
            // the current one when it finishes preparing.
            player.setOnPreparedListener(MediaPreparedListener(this, target, player, 0))
            player.setOnCompletionListener { stopVoicePlayback() }
            // With fallback, a playback error fetches the address again and plays it; without
            // fallback, it stops. Returning true marks the error as handled, which keeps
            // MediaPlayer from calling the completion listener as well.
            player.setOnErrorListener { _, _, _ -> if (useFallback) requestVoicePlaybackUrl(item, true) else stopVoicePlayback(); true }
            // Preparing runs asynchronously, so a remote source does not block the main thread;
            // playback starts from the prepared listener.
            player.prepareAsync()
        } catch (e: Exception) {
            stopVoicePlayback()
            ToastUtils.show(this, "语音播放失败")
            return
        }
        // Only fallback playback gets a prepare timeout.
        if (useFallback) voicePrepareTimeoutJob = lifecycleScope.launch { startVoicePrepareTimeout(mid, item) }
    }

    /**
     * The list is redrawn only when something was marked as playing, so repeated stops cost
     * nothing.
     */
    internal fun stopVoicePlayback() {
        releaseVoicePlayer()
        if (playingVoiceMid != null) {
            playingVoiceMid = null
            adapter.playingVoiceMid = null
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Frees the player and cancels its timeout but leaves playingVoiceMid alone; callers that
     * start another voice set it themselves.
     */
    internal fun releaseVoicePlayer() {
        voicePrepareTimeoutJob?.cancel()
        voicePrepareTimeoutJob = null
        voicePlayer?.release()
        voicePlayer = null
    }

    /**
     * Reads the whole stream on the IO dispatcher. It returns null when the resolver gives no
     * stream or the read throws.
     */
    private suspend fun readUriBytes(uri: Uri): ByteArray? = withContext(Dispatchers.IO) {
        runCatching { contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
    }

    private fun sendImageBytes(bytes: ByteArray, fileName: String, mimeType: String) {
        val s = sid ?: return
        // A second image picked while an upload is running is dropped silently.
        if (uploadingImage) return
        uploadingImage = true
        lifecycleScope.launch { uploadAndSendImage(s, bytes, fileName, mimeType) }
    }

    /**
     * Returns null when the key is missing or its value cannot be read as a string.
     */
    internal fun optString(obj: JsonObject, key: String): String? {
        return try {
            if (obj.has(key)) asStringOrNull(obj.get(key)) else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Gson's asString turns primitives into text, so 42 gives "42", and it throws for objects,
     * arrays and JsonNull, which become null here.
     */
    internal fun asStringOrNull(element: JsonElement): String? {
        return try {
            element.asString
        } catch (_: Exception) {
            null
        }
    }

    internal fun stripQuery(url: String): String {
        return try {
            val uri = URI(url)
            URI(uri.scheme, uri.authority, uri.path, null, null).toString()
        } catch (_: Exception) {
            url
        }
    }

    internal fun composeUrl(base: String, key: String): String {
        return "${base.removeSuffix("/")}/${key.removePrefix("/")}"
    }


    /**
     * Gets an upload target for the "emoji" category and uploads by one of three routes. With
     * upload_url, it sends a PUT. Otherwise, with a host, it sends a form POST, using fields when
     * they exist and else key. It returns the stored image's address, or null when no route
     * applies or the upload fails.
     */
    internal suspend fun uploadStickerImage(fileName: String, contentType: String, bytes: ByteArray): String? = withContext(Dispatchers.IO) {
        val resp = api.getCosUploadUrl(COSUploadURLRequest("emoji", fileName, contentType, bytes.size.toLong()))
        // A response without a data object gives null.
        val data = resp.data as JsonObject? ?: return@withContext null
        val uploadUrl = optString(data, "upload_url")
        if (!uploadUrl.isNullOrBlank()) {
            val ok = uploadPut(uploadUrl, bytes, contentType)
            if (!ok) return@withContext null
            // The first of these keys that is present wins, and the upload address without its
            // query is the last resort.
            return@withContext optString(data, "image_url") ?: optString(data, "key") ?: optString(data, "cdn_url") ?: optString(data, "url") ?: optString(data, "file_url") ?: stripQuery(uploadUrl)
        }
        val host = optString(data, "host") ?: optString(data, "url")
        val key = optString(data, "key") ?: optString(data, "object_key")
        // Anything other than an object under "fields" reads as absent.
        val fields = try { data.getAsJsonObject("fields") } catch (e: Exception) { null }
        if (!host.isNullOrBlank()) {
            // fields take precedence over key, and a host with neither gives null.
            return@withContext if (fields != null) uploadFormByFields(host, fields, bytes, contentType, key) else if (!key.isNullOrBlank()) uploadForm(host, data, key, bytes, contentType) else null
        }
        null
    }

    internal suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        // A new OkHttpClient is built per call. Only the HTTP status decides the result, and an
        // IOException from execute is not caught here.
        val client = OkHttpClient()
        val mediaType = contentType.toMediaType()
        val body: RequestBody = bytes.toRequestBody(mediaType)
        val req = Request.Builder().url(url).put(body).build()
        client.newCall(req).execute().use { it.isSuccessful }
    }

    internal suspend fun uploadForm(host: String, data: JsonObject, key: String, bytes: ByteArray, contentType: String): String? = withContext(Dispatchers.IO) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Every string-valued entry of the response except host and upload_url becomes a form
        // field, so signature fields returned by the server are sent back unchanged.
        data.entrySet().forEach { (k, v) -> val sv = asStringOrNull(v); if (sv != null && k !in listOf("host", "upload_url")) form.addFormDataPart(k, sv) }
        // The file part's name is the last path segment of the key: "emoji/u1/a.png" gives
        // "a.png".
        val fileName = key.substringAfterLast('/')
        // The file part is added after all other fields.
        form.addFormDataPart("file", fileName, bytes.toRequestBody(contentType.toMediaType()))
        val req = Request.Builder().url(host).post(form.build()).build()
        val client = OkHttpClient()
        // A non-success status gives null, and the response is closed by use on either path.
        client.newCall(req).execute().use { if (!it.isSuccessful) return@withContext null
            // First non-blank URL from the upload data, else built from host and key
            val expected = optString(data, "file_url").orEmpty().ifBlank { optString(data, "key").orEmpty().ifBlank { optString(data, "cdn_url").orEmpty().ifBlank { optString(data, "url").orEmpty().ifBlank { composeUrl(host, key) } } } }
            expected } }

    /**
     * Posts the file together with the given form fields, all of which are copied, including key.
     */
    internal suspend fun uploadFormByFields(host: String, fieldsObj: JsonObject, bytes: ByteArray, contentType: String, keyHint: String?): String? = withContext(Dispatchers.IO) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        fieldsObj.entrySet().forEach { (k, v) -> val sv = asStringOrNull(v); if (sv != null) form.addFormDataPart(k, sv) }
        // The key comes from the fields, else from the hint, else from a millisecond-stamped name
        // such as image_1700000000000.jpg.
        val key = optString(fieldsObj, "key") ?: (keyHint ?: ("image_${System.currentTimeMillis()}.jpg"))
        val fileName = key.substringAfterLast('/')
        form.addFormDataPart("file", fileName, bytes.toRequestBody(contentType.toMediaType()))
        val req = Request.Builder().url(host).post(form.build()).build()
        val client = OkHttpClient()
        client.newCall(req).execute().use { if (!it.isSuccessful) return@withContext null
            // First non-blank URL from the form fields, else built from host and key
            val expected = optString(fieldsObj, "file_url").orEmpty().ifBlank { optString(fieldsObj, "key").orEmpty().ifBlank { optString(fieldsObj, "cdn_url").orEmpty().ifBlank { optString(fieldsObj, "url").orEmpty().ifBlank { composeUrl(host, key) } } } }
            expected } }

    /**
     * The mode drawer's list: one row per chat mode and a custom-mode footer.
     */
    class CustomModeAdapter(private val a: RoleChatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Mode rows; the footer is an extra row after them and is not in this list.
         */
        var items: List<ChatModeItem> = emptyList()

        /**
         * One more row than there are modes: three modes give four rows, with the footer at
         * position 3.
         */
        override fun getItemCount(): Int = items.size + 1

        /**
         * Type 0 is a mode row and type 1 is the custom-mode footer.
         */
        override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Mode rows are built through a function object, and the footer is inflated here
            // directly.
            if (viewType == 0) return (RoleChatFunction(a, 0) as (ViewGroup) -> RecyclerView.ViewHolder)(parent)
            val vb = ItemChatModeCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModeFooterVH(vb, RoleChatModeSupplier(a, 0) as () -> Unit, RoleChatModeSupplier(a, 1) as () -> Unit)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Mode rows go through a bound callback. The footer is told whether no mode is
            // selected, so it shows as chosen when none of the listed modes is.
            if (holder is ModeVH) {
                (RoleChatCallback(a, 2) as (ModeVH, ChatModeItem, Int) -> Unit)(holder, items[position], position)
            } else {
                (holder as ModeFooterVH).bind(items.none { it.selected }, null)
            }
        }

        companion object {
            /**
             * Returns selectAndApply's result when a "custom" mode is listed, and otherwise falls
             * back to opening the character chat settings.
             */
            @JvmStatic
            fun onCustomModeTapped(a: RoleChatActivity): Unit? {
                // The custom mode is applied when the server lists it; its prompt is edited in the
                // character's chat settings.
                val index = a.customModeAdapter.items.indexOfFirst { it.code == "custom" }
                // The index is the mode's position in items, the same position a tap on its row
                // passes to selectAndApply.
                if (index >= 0) return a.modeViewModel.selectAndApply(a.sid.orEmpty(), index)
                return onCharacterSettingsTapped(a)
            }

            @JvmStatic
            fun onCharacterSettingsTapped(a: RoleChatActivity): Unit? {
                // Launched through settingsLauncher, so the result returns to this activity.
                a.settingsLauncher.launch(a.routeIntent("/character/chat_settings", "sid" to a.sid, "character_name" to a.name))
                return Unit
            }
        }
    }

    /**
     * Handlers shared with the listener objects. Because the companion is nested in the class,
     * these functions can reach the activity's private members through a.
     */
    companion object {
        // region clicks (RoleChatClickListener; the type is the view's place in setupViews' list)
        @JvmStatic
        fun onBackClick(a: RoleChatActivity, v: View) = a.finish()

        @JvmStatic
        fun onSendClick(a: RoleChatActivity, v: View) {
            // Nothing is sent without a session or with blank text; this method leaves the input
            // alone, and onClearInput empties it when it receives a positive value.
            val s = a.sid ?: return
            val text = a.binding.etInput.text?.toString().orEmpty()
            if (text.isBlank()) return
            a.viewModel.send(s, text)
        }

        @JvmStatic
        fun onModeCardClick(a: RoleChatActivity, v: View) = a.openModeDrawer(true)

        @JvmStatic
        fun onEmojiClick(a: RoleChatActivity, v: View) = a.togglePanel(PanelState.EMOJI)

        @JvmStatic
        fun onMoreClick(a: RoleChatActivity, v: View) = a.togglePanel(PanelState.MORE)

        @JvmStatic
        fun onSettingsClick(a: RoleChatActivity, v: View) = a.openModeDrawer(false)

        @JvmStatic
        fun onChangeBackgroundClick(a: RoleChatActivity, v: View) {
            // Started through a launcher rather than Navigator, so the chosen background comes
            // back as a result; the same applies to the other screens opened through launchers
            // below.
            a.backgroundLauncher.launch(a.routeIntent("/chat/background", "sid" to a.sid, "background" to a.backgroundImage))
        }

        @JvmStatic
        fun onIntimacyClick(a: RoleChatActivity, v: View) {
            IntimacyBottomSheetFragment.newInstance(a.sid.orEmpty(), a.name, a.image).show(a.supportFragmentManager, "intimacy")
        }

        @JvmStatic
        fun onVoiceToggleClick(a: RoleChatActivity, v: View) = setVoiceInputMode(a, !a.voiceMode)

        @JvmStatic
        fun onBracketsClick(a: RoleChatActivity, v: View) {
            // Inserts a pair of brackets for an action and puts the cursor between them.
            val et = a.binding.etInput
            // selectionStart is -1 when the field has no selection, so it is clamped to 0. For
            // example, a cursor at 5 inserts at 5 and leaves the cursor at 6.
            val start = et.selectionStart.coerceAtLeast(0)
            et.text.insert(start, "（）")
            et.setSelection(start + 1)
        }

        @JvmStatic
        fun onPlotClick(a: RoleChatActivity, v: View) {
            RoleTheaterBottomSheetFragment.newInstance(a.sid.orEmpty()).show(a.supportFragmentManager, "role_theater")
        }

        @JvmStatic
        fun onLetterClick(a: RoleChatActivity, v: View) = Navigator.to("/chat/letter", a, Bundle().apply { putString("sid", a.sid) })

        @JvmStatic
        fun onWordbookRowClick(a: RoleChatActivity, v: View) = Navigator.toWordbook(a)

        @JvmStatic
        fun onModeDrawerCloseClick(a: RoleChatActivity, v: View) = a.closeModeDrawer()

        @JvmStatic
        fun onMyPersonaClick(a: RoleChatActivity, v: View) = Navigator.toMyPersona(a, a.sid, a.name)

        @JvmStatic
        fun onMemorySettingsClick(a: RoleChatActivity, v: View) = Navigator.toMemorySettings(a, a.sid, a.name)

        @JvmStatic
        fun onReplyLanguageClick(a: RoleChatActivity, v: View) {
            a.settingsLauncher.launch(a.routeIntent("/chat/reply_language", "sid" to a.sid))
        }

        @JvmStatic
        fun onVoiceSettingsClick(a: RoleChatActivity, v: View) = Navigator.toVoiceSettings(a, a.sid, a.name)

        @JvmStatic
        fun onFontSettingsClick(a: RoleChatActivity, v: View) {
            a.settingsLauncher.launch(a.routeIntent("/chat/font_settings", "sid" to a.sid, "avatar" to a.image))
        }

        @JvmStatic
        fun onModeDrawerMaskClick(a: RoleChatActivity, v: View) = a.closeModeDrawer()

        @JvmStatic
        fun onCharacterRemixClick(a: RoleChatActivity, v: View) = Navigator.toCharacterRemix(a, a.sid)

        @JvmStatic
        fun onAddCustomStickerClick(a: RoleChatActivity, v: View) = a.openStickerAlbum()

        @JvmStatic
        fun onBalanceClick(a: RoleChatActivity, v: View) = Navigator.to("/wallet/coin", a)

        @JvmStatic
        fun onChangeBubbleClick(a: RoleChatActivity, v: View) {
            a.bubbleLauncher.launch(a.routeIntent("/chat/bubble", "sid" to a.sid, "role_avatar" to a.image))
        }

        @JvmStatic
        fun onCharacterChatSettingsClick(a: RoleChatActivity, v: View) = CustomModeAdapter.onCharacterSettingsTapped(a)

        @JvmStatic
        fun onMemoryClick(a: RoleChatActivity, v: View) = Navigator.to("/chat/memory", a, Bundle().apply { putString("sid", a.sid) })

        @JvmStatic
        fun onWordbookClick(a: RoleChatActivity, v: View) = Navigator.toWordbook(a)

        @JvmStatic
        fun onEmptyStickersClick(a: RoleChatActivity, v: View) = a.openStickerAlbum()
        // endregion

        // region list rows (RoleChatCallback)
        @JvmStatic
        fun onMessageItem(a: RoleChatActivity, view: View, item: ChatMessageItem, isUser: Boolean): Unit? {
            // Long press: a one-item popup that deletes the message.
            val tv = TextView(a).apply {
                text = "删除"
                setTextColor(0xFFFFFFFF.toInt())
                setBackgroundColor(0xE6333333.toInt())
                setPadding(dp2Px(16), dp2Px(8), dp2Px(16), dp2Px(8))
            }
            val popup = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            tv.setOnClickListener(MultiTargetClickListener(popup, a, item, 2))
            popup.setOnDismissListener(PopupDismissListener(a, 3))
            a.deletePopup = popup
            // A user message shifts the popup right by half the view's width (a 600 px view gives
            // 300 px), while others align left. The y offset lifts it above the view by its height
            // plus 40 dp.
            popup.showAsDropDown(view, if (isUser) view.width / 2 else 0, -view.height - dp2Px(40))
            return Unit
        }

        @JvmStatic
        fun onStickerItem(a: RoleChatActivity, vh: StickerEmojiVH, item: StickerItem, position: Int): Unit? {
            // The row is bound and its click rebound on every bind, so a recycled row sends the
            // sticker it now shows.
            vh.bind(item)
            vh.itemView.setOnClickListener(MultiTargetClickListener2(6, a, item))
            return Unit
        }

        @JvmStatic
        fun onModeItem(a: RoleChatActivity, vh: ModeVH, item: ChatModeItem, position: Int): Unit? {
            vh.bind(item)
            // The row's position goes to the listener, and onModeDrawerItemClick applies the mode
            // at that same position.
            vh.itemView.setOnClickListener(RemixRoleStickerClickListener(position, 1, a))
            return Unit
        }

        @JvmStatic
        fun onMoreFunctionItem(a: RoleChatActivity, vh: MoreFunctionVH, item: MoreFunctionItem, position: Int): Unit? {
            vh.bind(item)
            vh.itemView.setOnClickListener(MultiTargetClickListener2(5, a, item))
            return Unit
        }
        // endregion

        // region observers and adapter callbacks (RoleChatCallback2)
        @JvmStatic
        fun onMessagesChanged(a: RoleChatActivity, list: List<ChatMessageItem>?): Unit? {
            // The current typing flag goes in with the list, so a new list does not hide the
            // typing indicator. The supplier is the commit callback that runs after the diff.
            a.adapter.submit(list.orEmpty(), a.viewModel.typing.value == true, RoleChatStateSupplier(a, 5) as () -> Unit)
            return Unit
        }

        @JvmStatic
        fun onModesChanged(a: RoleChatActivity, list: List<ChatModeItem>?): Unit? {
            // The whole list is replaced and redrawn, footer included.
            a.customModeAdapter.items = list.orEmpty()
            a.customModeAdapter.notifyDataSetChanged()
            // The mode card shows the selected mode's name, or nothing when none is selected.
            a.binding.tvChangeModelValue.text = list?.firstOrNull { it.selected }?.name.orEmpty()
            return Unit
        }

        /** Switches the input bar between typing and hold-to-talk. */
        @JvmStatic
        fun setVoiceInputMode(a: RoleChatActivity, voice: Boolean): Unit? {
            a.voiceMode = voice
            a.binding.etInput.isVisible = !voice
            a.binding.btnHoldToTalk.isVisible = voice
            // Switching to voice input closes any open bottom panel; switching back leaves panels
            // as they are.
            if (voice) a.showPanel(PanelState.NONE)
            return Unit
        }

        @JvmStatic
        fun onFillModesChanged(a: RoleChatActivity, fill: Boolean): Unit? {
            // Only a true value asks the mode view model to prefill for this session.
            if (fill) a.modeViewModel.prefill(a.sid.orEmpty())
            return Unit
        }

        @JvmStatic
        fun onTransferMessageClick(a: RoleChatActivity, item: ChatMessageItem): Unit? {
            // A transfer: its details, with accept and return when the character sent it.
            val ui = resolveTransferDialogUi(item, a.name)
            val dialog = Dialog(a)
            dialog.setContentView(R.layout.dialog_transfer_receipt)
            dialog.findViewById<ImageView>(R.id.iv_transfer_icon).setImageResource(ui.iconRes)
            dialog.findViewById<TextView>(R.id.tv_amount).text = ui.amount
            dialog.findViewById<TextView>(R.id.tv_status).text = ui.labelText
            dialog.findViewById<TextView>(R.id.tv_subtitle).text = ui.statusDesc.orEmpty()
            dialog.findViewById<TextView>(R.id.tv_status_label).text = ui.noteLabel.orEmpty()
            dialog.findViewById<TextView>(R.id.tv_status_value).text = ui.noteText.orEmpty()
            val accept = dialog.findViewById<View>(R.id.btn_confirm)
            val reject = dialog.findViewById<View>(R.id.btn_cancel)
            accept.isVisible = ui.showActionButtons
            reject.isVisible = ui.showActionButtons
            accept.setOnClickListener(RoleChatDialogClickListener(dialog, a, item, 1))
            reject.setOnClickListener(RoleChatDialogClickListener(dialog, a, item, 0))
            dialog.show()
            return Unit
        }

        @JvmStatic
        fun onGiftMessageClick(a: RoleChatActivity, item: ChatMessageItem): Unit? {
            val dialog = GiftDetailDialogFragment()
            dialog.setChatMessageItem(item, item.role, a.name)
            dialog.show(a.supportFragmentManager, "gift_detail")
            return Unit
        }

        @JvmStatic
        fun onVoiceMessageClick(a: RoleChatActivity, item: ChatMessageItem): Unit? {
            // Tapping the voice that plays stops it; any other starts it.
            if (a.playingVoiceMid == item.mid) return a.stopVoicePlayback()
            // Any other player is freed before a new one is chosen.
            a.releaseVoicePlayer()
            val cached = a.resolvedVoiceUrlMap[item.mid]
            // A cached address is used only if it is known, marked ready and not expired; a
            // message with no recorded expiry reads 0 and counts as fresh.
            if (cached != null && item.mid in a.readyVoiceUrlMids && a.isVoiceCacheFresh(a.voiceExpireAtMap[item.mid] ?: 0L)) {
                a.playingVoiceMid = item.mid
                return a.startVoicePlayback(item, cached, autoPlay = true, useFallback = false)
            }
            // Otherwise the address is fetched, with autoPlay false.
            return a.requestVoicePlaybackUrl(item, false)
        }

        @JvmStatic
        fun onLevelChanged(a: RoleChatActivity, level: String?): Unit? {
            a.binding.tvLevel.text = level.orEmpty()
            return Unit
        }

        @JvmStatic
        fun onDeleteError(a: RoleChatActivity, msg: String?): Unit? {
            if (!msg.isNullOrBlank()) ToastUtils.show(a, msg)
            return Unit
        }

        /** Shows a sticker package's stickers in the sticker grid. */
        @JvmStatic
        fun showPackageStickers(a: RoleChatActivity, list: List<StickerItem>?): Unit? {
            // The package adapter replaces the grid's adapter, and the empty hint, which belongs
            // to the custom tab, is hidden.
            a.binding.rvEmoji.adapter = a.packageStickerAdapter
            a.packageStickerAdapter.submit(list.orEmpty())
            a.binding.userEmojiEmpty.isVisible = false
            return Unit
        }

        @JvmStatic
        fun onNeedRecharge(a: RoleChatActivity, t: Long?): Unit? {
            // Only a positive value shows the dialog, so null and zero do nothing.
            if (t == null || t <= 0L) return Unit
            InsufficientBalanceDialogFragment().show(a.supportFragmentManager, "insufficient_balance")
            return Unit
        }

        @JvmStatic
        fun onCharacterIdChanged(a: RoleChatActivity, characterId: String?): Unit? {
            Logger.d("RoleChat", "characterId=$characterId")
            return Unit
        }

        @JvmStatic
        fun onClearInput(a: RoleChatActivity, t: Long?): Unit? {
            // Only a positive value clears the field.
            if (t != null && t > 0L) a.binding.etInput.setText("")
            return Unit
        }

        @JvmStatic
        fun onSessionUISettings(a: RoleChatActivity, settings: SessionUISettings?): Unit? {
            // Settings are applied to every row by a full redraw.
            a.adapter.uiSettings = settings
            a.adapter.notifyDataSetChanged()
            return Unit
        }

        @JvmStatic
        fun onStickerTabsChanged(a: RoleChatActivity, tabs: List<StickerTabItem>?): Unit? {
            // Shop and Heart come first, so package tabs start at position 2; custom tabs from the
            // server are skipped, since Heart covers them.
            val list = mutableListOf<StickerTab>(StickerTab.Shop(), StickerTab.Heart())
            tabs.orEmpty().filterNot { it.isCustom }.forEach { list.add(StickerTab.Package(it.id, it.name, it.coverUrl)) }
            a.stickerTabAdapter.submit(list)
            // The custom grid is redrawn only while no package is selected.
            if (a.selectedPackageId == null) a.showCustomStickers()
            return Unit
        }

        @JvmStatic
        fun onTypingChanged(a: RoleChatActivity, typing: Boolean?): Unit? {
            // The current messages are resubmitted so the typing row can appear or disappear.
            a.adapter.submit(a.viewModel.messages.value.orEmpty(), typing == true, RoleChatStateSupplier(a, 5) as () -> Unit)
            return Unit
        }

        @JvmStatic
        fun onReplyTimeout(a: RoleChatActivity, t: Long?): Unit? {
            if (t != null && t > 0L) ToastUtils.show(a, "回复超时，请稍后再试")
            return Unit
        }

        @JvmStatic
        fun onModeApplyError(a: RoleChatActivity, msg: String?): Unit? {
            if (!msg.isNullOrBlank()) ToastUtils.show(a, msg)
            return Unit
        }

        /** Shows the empty hint of the custom sticker tab. */
        @JvmStatic
        fun setCustomStickersEmpty(a: RoleChatActivity, empty: Boolean?): Unit? {
            // Only true shows the hint; null hides it.
            a.binding.userEmojiEmpty.isVisible = empty == true
            return Unit
        }

        @JvmStatic
        fun onCustomStickersChanged(a: RoleChatActivity, list: List<StickerItem>?): Unit? {
            // Stored even while a package is shown, so the custom tab has the latest list when it
            // is reopened.
            a.customStickers = list.orEmpty()
            if (a.selectedPackageId == null) a.showCustomStickers()
            return Unit
        }

        @JvmStatic
        fun onImageMessageClick(a: RoleChatActivity, url: String?): Unit? {
            if (url.isNullOrBlank()) return Unit
            // A blank address opens no preview.
            a.startActivity(Intent(a, ImagePreviewActivity::class.java).putExtra("image_url", url))
            return Unit
        }

        @JvmStatic
        fun onPackageStickersChanged(a: RoleChatActivity, map: Map<String, List<StickerItem>>?): Unit? {
            a.packageStickers = map.orEmpty()
            // The grid is refreshed only when a package tab is open; its list may be null, which
            // shows an empty grid.
            val id = a.selectedPackageId ?: return Unit
            return showPackageStickers(a, a.packageStickers[id])
        }

        @JvmStatic
        fun onIntimacyChanged(a: RoleChatActivity, intimacy: Int?): Unit? {
            // A null value shows as 0.
            a.binding.progressIntimacy.progress = intimacy ?: 0
            return Unit
        }

        @JvmStatic
        fun onCoinsChanged(a: RoleChatActivity, coins: Int?): Unit? {
            // A null balance shows as 0.
            a.binding.tvBalance.text = (coins ?: 0).toString()
            return Unit
        }

        @JvmStatic
        fun onDeleteOk(a: RoleChatActivity, t: Long?): Unit? {
            if (t != null && t > 0L) ToastUtils.show(a, "已删除")
            return Unit
        }

        @JvmStatic
        fun onBubblesChanged(a: RoleChatActivity, t: Long?): Unit? {
            // Both bubble payloads are read from the view model and applied by a full redraw.
            a.adapter.bubble1Payload = a.viewModel.getBubble1()
            a.adapter.bubble2Payload = a.viewModel.getBubble2()
            a.adapter.notifyDataSetChanged()
            return Unit
        }

        /** Shows the drawer's mode list, or its settings rows. */
        @JvmStatic
        fun setModeListVisible(a: RoleChatActivity, showModes: Boolean?): Unit? {
            // null counts as false, which shows the settings rows.
            a.binding.rvModeDrawer.isVisible = showModes == true
            a.binding.modeDrawerSettingsContainer.isVisible = showModes != true
            return Unit
        }

        @JvmStatic
        fun onStreamingTextUpdate(a: RoleChatActivity, update: ChatDetailViewModel.StreamingTextUpdate?): Unit? {
            // Each non-null chunk scrolls to the end, so the growing reply stays in view.
            if (update != null) a.scrollToBottom()
            return Unit
        }

        @JvmStatic
        fun onModeApplied(a: RoleChatActivity, t: Long?): Unit? {
            // A non-positive or null value does nothing; success shows a toast and closes the
            // drawer.
            if (t == null || t <= 0L) return Unit
            ToastUtils.show(a, "已切换")
            a.closeModeDrawer()
            return Unit
        }

        /** Shows or hides the recording bar and its wave. */
        @JvmStatic
        fun setRecordingState(a: RoleChatActivity, recording: Boolean): Unit? {
            // isRecording also decides whether speech results and wave amplitude are still
            // applied.
            a.isRecording = recording
            a.binding.voiceRecordingBar.isVisible = recording
            if (recording) a.binding.voiceWave.start() else a.binding.voiceWave.stop()
            return Unit
        }
        // endregion

        // region window insets and activity results (RoleChatCallbacks)
        @JvmStatic
        fun onSetupWindowInsets(a: RoleChatActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The top padding follows the status bar, and the bottom padding uses the larger of
            // the navigation bar and keyboard.
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The keyboard, when open, lifts the input bar above it.
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // For example, a 48 px navigation bar and an 800 px keyboard give 800 px of bottom
            // padding. The insets are returned unconsumed, so children still receive them.
            v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, maxOf(navigationBars.bottom, ime.bottom))
            return insets
        }

        @JvmStatic
        fun onBubbleLauncherResult(a: RoleChatActivity, result: ActivityResult) {
            // Only a successful result reloads the settings, and nothing reloads without a
            // session.
            if (result.resultCode == Activity.RESULT_OK) a.viewModel.loadUISettings(a.sid ?: return)
        }

        @JvmStatic
        fun transferResultCallback(a: RoleChatActivity, result: ActivityResult) {
            // A missing data intent returns before the result code is checked. A missing amount
            // reads as 0, and a missing remark or request id as an empty string.
            val data = result.data ?: return
            if (result.resultCode != Activity.RESULT_OK) return
            a.viewModel.sendTransferMessage(
                a.sid ?: return,
                data.getIntExtra("transfer_amount", 0),
                data.getStringExtra("transfer_remark").orEmpty(),
                data.getStringExtra("transfer_client_request_id").orEmpty(),
            )
            // The balance reloads after the transfer is sent.
            a.viewModel.loadBalance()
        }

        @JvmStatic
        fun onGiftShopResult(a: RoleChatActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            // After a gift, the whole session reloads, along with the balance.
            a.viewModel.load(a.sid ?: return)
            a.viewModel.loadBalance()
        }

        @JvmStatic
        fun onCallLauncherResult(a: RoleChatActivity, result: ActivityResult) {
            val data = result.data ?: return
            if (result.resultCode != Activity.RESULT_OK) return
            // A call record message is added from the returned duration and coins, both 0 when
            // missing.
            a.viewModel.addCallRecordMessage(data.getIntExtra("duration_seconds", 0), data.getIntExtra("billed_coins", 0))
            a.viewModel.loadBalance()
        }

        @JvmStatic
        fun handleLauncherResult(a: RoleChatActivity, result: ActivityResult) {
            // The settings reload whatever the result code.
            a.viewModel.loadUISettings(a.sid ?: return)
        }

        @JvmStatic
        fun onBackgroundLauncherResult(a: RoleChatActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            // A successful result without a background extra changes nothing.
            val bg = result.data?.getStringExtra("background_image") ?: return
            a.backgroundImage = bg
            a.loadBackground(bg)
        }

        @JvmStatic
        fun onAlbumImagePicked(a: RoleChatActivity, uri: Uri?) {
            if (uri == null) return
            a.lifecycleScope.launch {
                // A failed read shows a toast and ends the coroutine.
                val bytes = a.readUriBytes(uri) ?: return@launch ToastUtils.show(a, "图片读取失败")
                // When the resolver knows no type, the image is sent as JPEG.
                val mime = a.contentResolver.getType(uri) ?: "image/jpeg"
                a.sendImageBytes(bytes, "jpg", mime)
            }
        }

        @JvmStatic
        fun bridgeStickerAlbumLauncher(a: RoleChatActivity, uri: Uri?) {
            if (uri == null) return
            // The dialog takes the picked image as a URI string; onSave is later called with two
            // strings.
            val dialog = SetCustomStickerDialogFragment.newInstance(uri.toString())
            dialog.onSave = RoleChatFunction2(a, 1) as (String, String) -> Unit
            dialog.show(a.supportFragmentManager, "set_custom_sticker")
        }

        @JvmStatic
        fun forwardCameraBitmap(a: RoleChatActivity, bitmap: Bitmap?) {
            if (bitmap == null) return
            val out = ByteArrayOutputStream()
            // The preview bitmap is compressed to JPEG at quality 90 in memory.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            a.sendImageBytes(out.toByteArray(), "jpg", "image/jpeg")
        }
        // endregion

        // region dialogs, functions, runnables, animators
        @JvmStatic
        fun onTransferAcceptClick(dialog: Dialog, a: RoleChatActivity, item: ChatMessageItem, v: View) {
            // The dialog closes before the view model call, so a double tap cannot trigger it
            // twice.
            dialog.dismiss()
            a.viewModel.receiveTransfer(item)
        }

        @JvmStatic
        fun onTransferRejectClick(dialog: Dialog, a: RoleChatActivity, item: ChatMessageItem, v: View) {
            dialog.dismiss()
            a.viewModel.rejectTransfer(item)
        }

        @JvmStatic
        fun forwardCreateModeHolder(a: RoleChatActivity, parent: ViewGroup): RecyclerView.ViewHolder =
            ModeVH(ItemChatModeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun onCustomStickerTap(a: RoleChatActivity, item: StickerItem): Unit? {
            a.sendStickerItem(item)
            return Unit
        }

        @JvmStatic
        fun onStickerTabSelected(a: RoleChatActivity, position: Int, tab: StickerTab): Unit? {
            // Shop opens the store and leaves the selection unchanged. Heart shows the custom
            // stickers. Package shows its cached list, or loads it with a callback bound to this
            // tab.
            when (tab) {
                is StickerTab.Shop -> Navigator.toStickerShop(a)
                is StickerTab.Heart -> a.showCustomStickers()
                is StickerTab.Package -> {
                    // The id is set before the load starts, so onPackageStickersLoaded can discard
                    // a result whose tab is no longer selected.
                    a.selectedPackageId = tab.id
                    val cached = a.packageStickers[tab.id]
                    if (cached != null) showPackageStickers(a, cached)
                    else a.stickerViewModel.loadPackageDetail(tab.id, BoundFunction1(2, a, tab) as (List<StickerItem>) -> Unit)
                }
            }
            return Unit
        }

        /** The custom sticker dialog's save: uploads the picked image under the given name. */
        @JvmStatic
        fun bridgeShowSetCustomStickerDialog(a: RoleChatActivity, stickerName: String, uri: String): Unit? {
            // The string is parsed back into a Uri and read on the IO dispatcher.
            val u = Uri.parse(uri)
            a.lifecycleScope.launch {
                val bytes = a.readUriBytes(u) ?: return@launch ToastUtils.show(a, "图片读取失败")
                val mime = a.contentResolver.getType(u) ?: "image/jpeg"
                // The MIME subtype becomes the extension, so "image/png" gives "png".
                a.stickerViewModel.createCustomSticker(bytes, mime, mime.substringAfter('/').ifBlank { "jpg" }, stickerName)
            }
            return Unit
        }

        @JvmStatic
        fun onCustomStickerLongPress(a: RoleChatActivity, item: StickerItem, anchor: View): Unit? {
            // Long press on a custom sticker: move it to the front, or delete it.
            val content = LayoutInflater.from(a).inflate(R.layout.popup_sticker_action, null)
            val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            content.findViewById<View>(R.id.textTop).setOnClickListener(StickerPopupClickListener(popup, a, item, 0))
            content.findViewById<View>(R.id.tv_delete).setOnClickListener(StickerPopupClickListener(popup, a, item, 1))
            // The popup shows two anchor heights above the anchor's top, aligned to its start.
            popup.showAsDropDown(anchor, 0, -anchor.height * 2, Gravity.START)
            return Unit
        }

        @JvmStatic
        fun onModeDrawerLaidOut(a: RoleChatActivity) {
            val panel = a.binding.modeDrawerPanel
            // The panel starts off-screen to the right by its own width and slides to 0 over 200
            // ms; the width is only valid after layout.
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(200).start()
        }

        @JvmStatic
        fun hideModeDrawerRoot(a: RoleChatActivity) {
            a.binding.modeDrawerRoot.isVisible = false
        }

        @JvmStatic
        fun onHidePanelAnimationUpdate(a: RoleChatActivity, animator: ValueAnimator) {
            // The container takes the animated height on every frame and becomes invisible only at
            // 0.
            val lp = a.binding.panelContainer.layoutParams
            lp.height = animator.animatedValue as Int
            a.binding.panelContainer.layoutParams = lp
            if (lp.height == 0) a.binding.panelContainer.isVisible = false
        }

        @JvmStatic
        fun bridgeShowPanelAnimation(a: RoleChatActivity, animator: ValueAnimator) {
            // Scrolling on every frame keeps the last message above the growing panel.
            val lp = a.binding.panelContainer.layoutParams
            lp.height = animator.animatedValue as Int
            a.binding.panelContainer.layoutParams = lp
            a.scrollToBottom()
        }

        @JvmStatic
        fun onAvatarDoubleTap(a: RoleChatActivity): Unit? {
            // Double tap on the character's avatar pats it.
            a.viewModel.sendPat(a.sid ?: return Unit, a.name.orEmpty())
            return Unit
        }

        @JvmStatic
        fun bridgeCreateCustomModeAdapter(a: RoleChatActivity): CustomModeAdapter = CustomModeAdapter(a)

        /**
         * ViewModelProvider(a) scopes the instance to the activity, so it survives configuration
         * changes.
         */
        @JvmStatic
        fun createModeViewModel(a: RoleChatActivity): ChatModeViewModel = ViewModelProvider(a)[ChatModeViewModel::class.java]

        @JvmStatic
        fun createStickerTabAdapter(a: RoleChatActivity): StickerTabAdapter = StickerTabAdapter(RoleChatFunction2(a, 0) as (Int, StickerTab) -> Unit)

        @JvmStatic
        fun createStickerViewModel(a: RoleChatActivity): StickerViewModel = ViewModelProvider(a)[StickerViewModel::class.java]

        /** The message list's commit callback: keeps the newest message in view. */
        @JvmStatic
        fun scrollToBottomAfterCommit(a: RoleChatActivity): Unit? {
            // Runs after each list commit, so new and resubmitted lists land at the newest
            // message.
            a.scrollToBottom()
            return Unit
        }

        @JvmStatic
        fun onMoveStickerToTopClick(popup: PopupWindow, a: RoleChatActivity, item: StickerItem, v: View) {
            // The popup closes before the view model call.
            popup.dismiss()
            a.stickerViewModel.moveCustomStickerToTop(item)
        }

        @JvmStatic
        fun onDeleteCustomStickerClick(popup: PopupWindow, a: RoleChatActivity, item: StickerItem, v: View) {
            // A sticker without an id is not deleted, but the popup still closes.
            popup.dismiss()
            a.stickerViewModel.deleteCustomSticker(item.id ?: return)
        }
        // endregion

        // region members called by shared listeners
        @JvmStatic
        fun createStickerEmojiVH(parent: ViewGroup): StickerEmojiVH =
            StickerEmojiVH(LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false))

        @JvmStatic
        fun logIntegerValue(value: Int?): Unit? {
            Logger.d("RoleChat", "value=$value")
            return Unit
        }

        @JvmStatic
        fun createMoreFunctionHolder(parent: ViewGroup): MoreFunctionVH =
            MoreFunctionVH(LayoutInflater.from(parent.context).inflate(R.layout.item_more_function, parent, false))

        @JvmStatic
        fun onPackageStickersLoaded(a: RoleChatActivity, tab: StickerTab.Package, list: List<StickerItem>?): Unit? {
            // A load that finishes after the user switched tabs is ignored. For example, package
            // A's result arriving while package B is selected leaves B's grid as it is.
            if (a.selectedPackageId != tab.id) return Unit
            return showPackageStickers(a, list)
        }

        @JvmStatic
        fun onBoolStateChanged(a: RoleChatActivity, scroll: Boolean): Unit? {
            if (scroll) a.scrollToBottom()
            return Unit
        }

        @JvmStatic
        fun onKeyboardLayoutChanged(layout: FrameLayout, offset: Int, a: RoleChatActivity) {
            // The keyboard changed the layout: keep the newest message in view.
            a.scrollToBottom()
        }

        @JvmStatic
        fun scrollListTo(a: RoleChatActivity, position: Int, lm: LinearLayoutManager, smooth: Boolean): Unit? {
            // A non-smooth scroll puts the item's top at the list's top edge through offset 0.
            if (smooth) a.binding.rvMessages.smoothScrollToPosition(position) else lm.scrollToPositionWithOffset(position, 0)
            return Unit
        }

        @JvmStatic
        fun onVoicePrepared(a: RoleChatActivity, target: String, player: MediaPlayer, mp: MediaPlayer) {
            // The timeout is cancelled on any prepare, even a stale one.
            a.voicePrepareTimeoutJob?.cancel()
            a.voicePrepareTimeoutJob = null
            // The player is compared by identity, since a later startVoicePlayback may have
            // replaced it; a stale player or autoPlay off means no start.
            if (a.voicePlayer !== player || !a.voiceAutoPlay) return
            mp.start()
        }

        @JvmStatic
        fun onDeletePopupClick(popup: PopupWindow, a: RoleChatActivity, item: ChatMessageItem, v: View) {
            // The popup closes before the delete request.
            popup.dismiss()
            a.viewModel.deleteMessage(item)
        }

        @JvmStatic
        fun onMoreFunctionItemClick(a: RoleChatActivity, item: MoreFunctionItem, v: View) {
            // The panel closes before another screen or picker opens. An unknown id does nothing.
            a.showPanel(PanelState.NONE)
            when (item.id) {
                "album" -> a.albumLauncher.launch("image/*")
                "camera" -> a.cameraLauncher.launch(null)
                "transfer" -> a.transferLauncher.launch(a.routeIntent("/wallet/transfer", "sid" to a.sid, "name" to a.name, "avatar" to a.image))
                "gift" -> a.giftLauncher.launch(a.routeIntent("/gift/shop", "sid" to a.sid))
                "call" -> a.callLauncher.launch(a.routeIntent("/chat/voice_call", "sid" to a.sid, "name" to a.name, "avatar" to a.image))
            }
        }

        @JvmStatic
        fun onStickerItemActionClick(a: RoleChatActivity, item: StickerItem, v: View) = a.sendStickerItem(item)

        @JvmStatic
        fun onDeletePopupDismissed(a: RoleChatActivity) {
            a.deletePopup = null
        }

        @JvmStatic
        fun onModeDrawerItemClick(a: RoleChatActivity, position: Int, v: View) {
            a.modeViewModel.selectAndApply(a.sid.orEmpty(), position)
        }

        /** After a custom sticker list loads, sends the named sticker if it is in it. */
        @JvmStatic
        fun onStickerListResult(a: RoleChatActivity, stickerName: String?, stickerUrl: String?, item: StickerItem?, list: List<StickerItem>?): Unit? {
            // The sticker is found by id, and the given name and address take precedence over the
            // found sticker's own; nothing is sent when it is not in the list.
            val found = list.orEmpty().firstOrNull { it.id == item?.id } ?: return Unit
            a.viewModel.sendSticker(a.sid ?: return Unit, stickerName ?: found.name.orEmpty(), stickerUrl ?: found.image_url.orEmpty())
            return Unit
        }

        @JvmStatic
        fun onSetupViewsTouch(a: RoleChatActivity, v: View, event: MotionEvent): Boolean {
            // Down starts recording, up stops and sends, and cancel, such as when a parent takes
            // over the gesture, stops without sending.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> a.startRecording()
                MotionEvent.ACTION_UP -> a.stopRecording(send = true)
                MotionEvent.ACTION_CANCEL -> a.stopRecording(send = false)
            }
            // The event is consumed so that the later ACTION_UP reaches this view.
            return true
        }

        /** Clicks on the drawer panel stay in it instead of reaching the mask behind. */
        @JvmStatic
        fun consumeClick(v: View) {
        }
        // endregion

        // region speech input (AsrResultHandler, AsrPairHandler, ActivityDispatchRunnable)
        @JvmStatic
        fun postPartialResult(a: RoleChatActivity, text: String): Unit? {
            // The text is handed to the main thread, where asrText is written.
            a.runOnUiThread(ActivityDispatchRunnable(a, text))
            return Unit
        }

        @JvmStatic
        fun logPartialResult(a: RoleChatActivity, text: String) {
            Logger.d("ASR", "partialResult=$text")
            // Only text that arrives during recording is kept.
            if (a.isRecording) a.asrText = text
        }

        @JvmStatic
        fun postFinalResult(a: RoleChatActivity, text: String): Unit? {
            // Final results go to the main thread like partial ones.
            a.runOnUiThread(ActivityDispatchRunnable(a, text, 0))
            return Unit
        }

        @JvmStatic
        fun applyAsrText(a: RoleChatActivity, text: String) {
            // After release, late final text no longer replaces asrText.
            if (a.isRecording) a.asrText = text
        }

        @JvmStatic
        fun updateVoiceLevel(a: RoleChatActivity, rms: Float): Unit? {
            // 将 -160..0 的音量映射到 0..1
            val level = ((rms + 160f) / 160f).coerceIn(0f, 1f)
            // For example, -40 gives 0.75, and -150 gives about 0.06, which shows as 0.15 so the
            // wave never goes flat. Updates stop once recording ends.
            a.runOnUiThread {
                if (a.isRecording) a.binding.voiceWave.setAmplitude(level.coerceAtLeast(0.15f))
            }
            return Unit
        }

        @JvmStatic
        fun logAsrError(code: Int?, msg: String?): Unit? {
            // Errors are only logged; recording state is not changed here.
            Logger.e("ASR", "error code=$code msg=$msg")
            return Unit
        }
        // endregion
    }
}
