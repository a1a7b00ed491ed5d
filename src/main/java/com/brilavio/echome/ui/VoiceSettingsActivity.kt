/*
 * Shows a character's voice profiles split into male, female and custom tabs, lets the user pick
 * one and save it, and plays short preview clips. State comes from VoiceSettingsViewModel as an
 * observed VoiceSettingsState that render turns into button, toast and list updates. The
 * companion's static functions take the activity as an explicit argument and reach its private
 * members, so the UI callbacks route through them. Preview playback keeps a single MediaPlayer and
 * mirrors the playing voice id into both the activity and the adapter. That id is set only once
 * the player has prepared and is cleared by every stop path.
 */
package com.brilavio.echome.ui

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.MediaPreparedListener
import app.ui.listener.VoiceSettingsClickListener
import app.ui.listener.VoiceSettingsFunction
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityVoiceSettingsBinding
import com.brilavio.echome.network.model.VoiceProfile
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.VoiceProfileAdapter
import com.brilavio.echome.ui.viewmodel.VoiceSettingsState
import com.brilavio.echome.ui.viewmodel.VoiceSettingsViewModel
import com.brilavio.echome.util.ToastUtils

@Route(path = "/character/voice_settings", extras = 1)
class VoiceSettingsActivity : BaseActivity<ActivityVoiceSettingsBinding, VoiceSettingsViewModel>() {

    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    @JvmField
    @Autowired(name = "character_name")
    var characterName: String? = null

    /**
     * Holds the list adapter; it is lateinit, so it must be assigned in setupViews before
     * stopPreviewPlayback or updateVoiceList touch it.
     */
    private lateinit var voiceAdapter: VoiceProfileAdapter
    /**
     * Takes "male", "female" or "custom" and picks which list updateVoiceList shows; any other
     * value falls back to the male list.
     */
    private var currentGender = "male"
    private var previewPlayer: MediaPlayer? = null
    /**
     * Stays null while a clip is still preparing, so tapping the same voice again during
     * preparation restarts it instead of stopping it.
     */
    private var playingVpid: String? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the custom-voice screen reloads the state.
        getViewModel().init(sid)
    }

    private fun render(state: VoiceSettingsState) {
        // Loading
        binding.btnSave.isEnabled = !state.isLoading
        binding.btnSave.text = if (state.isLoading) "保存中..." else "保存设置"

        // Save success
        if (state.saveSuccess) {
            ToastUtils.show(this, "保存成功")
            // Reports the one-off success back to the view model before finishing, so the flag is
            // handled once.
            getViewModel().onSaveSuccessHandled()
            finish()
        }

        // Error
        state.errorMessage?.let {
            ToastUtils.show(this, it)
            getViewModel().onErrorHandled()
        }

        // Update voice list
        updateVoiceList()
    }

    private fun updateVoiceList() {
        // Reads the live state rather than a passed one so tab clicks can redraw; if no state has
        // arrived yet, it does nothing.
        val state = getViewModel().state.value ?: return
        val voices = when (currentGender) {
            "male" -> state.maleVoices
            "female" -> state.femaleVoices
            "custom" -> state.customVoices
            else -> state.maleVoices
        }
        // The selected id goes in with the list so the adapter can mark the chosen voice on every
        // tab.
        voiceAdapter.submit(voices, state.selectedVoiceId)

        // Empty state
        if (voices.isEmpty()) {
            binding.tvEmptyState.visibility = View.VISIBLE
            val emptyMsg = when (currentGender) {
                "male" -> "暂无男声音色"
                "female" -> "暂无女声音色"
                "custom" -> "暂无定制音色"
                else -> "暂无音色"
            }
            binding.tvEmptyState.text = emptyMsg
        } else {
            binding.tvEmptyState.visibility = View.GONE
        }
    }

    private fun updateGenderTabs(gender: String) {
        // Each drawable is fetched once and shared by all three tabs, so every tab gets either the
        // selected or the unselected style.
        val selectedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_tab_selected)
        val unselectedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_tab_unselected)

        val selectedTextColor = ContextCompat.getColor(this, android.R.color.white)
        val unselectedTextColor = ContextCompat.getColor(this, R.color.voice_tab_unselected)

        binding.tvMale.background = if (gender == "male") selectedDrawable else unselectedDrawable
        binding.tvMale.setTextColor(if (gender == "male") selectedTextColor else unselectedTextColor)

        binding.tvFemale.background = if (gender == "female") selectedDrawable else unselectedDrawable
        binding.tvFemale.setTextColor(if (gender == "female") selectedTextColor else unselectedTextColor)

        binding.tvCustom.background = if (gender == "custom") selectedDrawable else unselectedDrawable
        binding.tvCustom.setTextColor(if (gender == "custom") selectedTextColor else unselectedTextColor)
    }

    private fun startPreviewPlayback(vpid: String, audioUrl: String) {
        // Releasing any earlier player first keeps at most one preview playing. For example, with
        // A playing, tapping B releases A and clears its highlight before B is prepared.
        stopPreviewPlayback()
        try {
            previewPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setDataSource(audioUrl)
                // Playback starts only in onPreviewPrepared after the asynchronous prepare, and
                // that is also where the playing id gets recorded.
                setOnPreparedListener(MediaPreparedListener(this@VoiceSettingsActivity, vpid, this, 1))
                setOnCompletionListener {
                    stopPreviewPlayback()
                }
                setOnErrorListener { _, _, _ ->
                    stopPreviewPlayback()
                    ToastUtils.show(this@VoiceSettingsActivity, "试听播放失败")
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    true
                }
                prepareAsync()
            }
        } catch (t: Throwable) {
            // setDataSource or the setup calls can throw; releasing here drops the half-built
            // player and clears any highlight.
            stopPreviewPlayback()
            ToastUtils.show(this, "试听播放失败")
        }
    }

    private fun stopPreviewPlayback() {
        // Errors from release are swallowed so the references below are always reset.
        runCatching {
            previewPlayer?.release()
        }
        previewPlayer = null
        playingVpid = null
        // Clearing the adapter's copy as well removes the playing indicator from the row.
        voiceAdapter.playingVpid = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPreviewPlayback()
    }

    override fun bindingInflater(inflater: LayoutInflater) = ActivityVoiceSettingsBinding.inflate(inflater)
    /**
     * ViewModelProvider scoped to this activity returns the same instance on every call, so each
     * getViewModel call shares one state.
     */
    override fun getViewModel(): VoiceSettingsViewModel = ViewModelProvider(this)[VoiceSettingsViewModel::class.java]
    override fun initData() {
        super.initData()
        getViewModel().init(sid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().state.observe(this, VoiceSettingsFunction(this, 2) as (VoiceSettingsState) -> Unit)
    }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)
        // A missing name shows as empty text instead of the literal "null".
        binding.tvCharacterName.text = characterName ?: ""

        voiceAdapter = VoiceProfileAdapter(
            VoiceSettingsFunction(this, 0) as (VoiceProfile) -> Unit,
            VoiceSettingsFunction(this, 1) as (VoiceProfile) -> Unit
        )
        binding.rvVoiceList.layoutManager = LinearLayoutManager(this)
        binding.rvVoiceList.adapter = voiceAdapter
        // Nested scrolling is turned off so the list scrolls with its parent.
        binding.rvVoiceList.isNestedScrollingEnabled = false

        // Gender tabs
        binding.tvMale.setOnClickListener(VoiceSettingsClickListener(this, 0))
        binding.tvFemale.setOnClickListener(VoiceSettingsClickListener(this, 1))
        binding.tvCustom.setOnClickListener(VoiceSettingsClickListener(this, 2))

        // Custom voice
        binding.llCustomVoice.setOnClickListener(VoiceSettingsClickListener(this, 3))

        // Save
        binding.btnSave.setOnClickListener(VoiceSettingsClickListener(this, 4))
    }

    companion object {
        @JvmStatic
        fun onStateChanged(activity: VoiceSettingsActivity, state: VoiceSettingsState): Unit? =
            activity.render(state)

        @JvmStatic
        fun onVoicePreviewClicked(activity: VoiceSettingsActivity, voice: VoiceProfile): Unit? {
            val audioUrl = voice.preview_audio_url
            // A null or blank URL only shows a toast; a voice with no vpid is then ignored
            // silently.
            if (audioUrl.isNullOrBlank()) {
                ToastUtils.show(activity, "暂无试听音频")
                return Unit
            }
            val vpid = voice.vpid ?: return Unit
            // Tapping the voice that is playing stops it; tapping any other voice starts that one.
            if (activity.playingVpid == vpid) {
                activity.stopPreviewPlayback()
            } else {
                activity.startPreviewPlayback(vpid, audioUrl)
            }
            return Unit
        }

        @JvmStatic
        fun onVoiceSelected(activity: VoiceSettingsActivity, voice: VoiceProfile): Unit? {
            // A missing is_selectable counts as selectable. A blocked voice shows status_message,
            // then status, then a default text.
            val selectable = voice.is_selectable ?: true
            if (selectable) {
                activity.getViewModel().setSelectedVoiceId(voice.vpid)
            } else {
                val message = voice.status_message ?: voice.status ?: "不可选"
                ToastUtils.show(activity, "该音色暂不可用，状态：$message")
            }
            return Unit
        }

        @JvmStatic
        fun onMaleGenderClicked(activity: VoiceSettingsActivity, it: View): Unit {
            // The field is set before updateVoiceList because that method reads currentGender to
            // choose the list.
            activity.currentGender = "male"
            activity.updateGenderTabs("male")
            activity.updateVoiceList()
        }

        @JvmStatic
        fun onFemaleGenderClicked(activity: VoiceSettingsActivity, it: View): Unit {
            activity.currentGender = "female"
            activity.updateGenderTabs("female")
            activity.updateVoiceList()
        }

        @JvmStatic
        fun onCustomGenderClicked(activity: VoiceSettingsActivity, it: View): Unit {
            activity.currentGender = "custom"
            activity.updateGenderTabs("custom")
            activity.updateVoiceList()
        }

        @JvmStatic
        fun onCustomVoiceClicked(activity: VoiceSettingsActivity, it: View): Unit {
            Navigator.toCustomVoice(activity)
        }

        @JvmStatic
        fun onSaveClicked(activity: VoiceSettingsActivity, it: View): Unit =
            activity.getViewModel().save()

        @JvmStatic
        fun onPreviewPrepared(activity: VoiceSettingsActivity, vpid: String, player: MediaPlayer, mp: MediaPlayer) {
            // Recording the id only now means a voice counts as playing just when audio actually
            // starts.
            activity.playingVpid = vpid
            activity.voiceAdapter.playingVpid = vpid
            player.start()
        }
    }
}
