/*
 * Lets the user pick a local video or audio file and choose a male or female voice, then hands the
 * file's bytes and a name to CustomVoiceViewModel, whose state is rendered here. A pick first
 * checks the media read permission. A GetContent launcher then returns a Uri, which is read on a
 * worker thread and passed to uploadAndCreate. Each state emission sets the form, progress and
 * result panels and the retry button according to the step. Any error appears as a 2-second banner
 * before the view model is told it was handled.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.BoundFunction1
import app.ui.listener.CustomVoiceClickListener
import app.ui.listener.CustomVoiceResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCustomVoiceBinding
import com.brilavio.echome.ui.viewmodel.CustomVoiceState
import com.brilavio.echome.ui.viewmodel.CustomVoiceStep
import com.brilavio.echome.ui.viewmodel.CustomVoiceViewModel
import com.brilavio.echome.ui.viewmodel.UploadType
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.ToastUtils

/**
 * 定制音色页面：上传一段视频或音频素材，创建并训练专属音色。
 */
@Route(path = "/chat/custom_voice", extras = 1)
class CustomVoiceActivity : BaseActivity<ActivityCustomVoiceBinding, CustomVoiceViewModel>() {

    /**
     * Holds "male" or "female"; it is sent with the new voice.
     */
    private var gender = "male"
    /**
     * Created in setupViews, and pickMedia calls requestWithExplanation on it, so no pick may
     * start before setupViews has run.
     */
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. Its callback receives the picked content Uri, or null when the picker
     * is cancelled.
     */
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CustomVoiceResultCallback(this, 0) as ActivityResultCallback<Uri?>)

    private val audioLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CustomVoiceResultCallback(this, 1) as ActivityResultCallback<Uri?>)

    /**
     * Kept as a single instance so that showErrorToast can cancel a pending hide with
     * removeCallbacks.
     */
    private val hideErrorToast = Runnable { binding.tvErrorToast.visibility = View.GONE }

    override fun bindingInflater(inflater: LayoutInflater) = ActivityCustomVoiceBinding.inflate(inflater)
    /**
     * ViewModelProvider scoped to this activity returns the same instance on every call, so all
     * the getViewModel calls below share one state.
     */
    override fun getViewModel(): CustomVoiceViewModel = ViewModelProvider(this)[CustomVoiceViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        permissionRequester = PermissionRequester(this)

        binding.cardUploadVideo.setOnClickListener(CustomVoiceClickListener(this, 0))
        binding.cardUploadAudio.setOnClickListener(CustomVoiceClickListener(this, 1))
        binding.btnRetry.setOnClickListener(CustomVoiceClickListener(this, 2))
        binding.btnClose.setOnClickListener(CustomVoiceClickListener(this, 3))
        binding.tvGenderMale.setOnClickListener(CustomVoiceClickListener(this, 4))
        binding.tvGenderFemale.setOnClickListener(CustomVoiceClickListener(this, 5))
        updateGenderTabs()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the activity as lifecycle owner, so render runs only while the screen is
        // started, and the latest state is delivered again to the new observer after recreation.
        getViewModel().state.observe(this) { render(it) }
    }

    private fun render(state: CustomVoiceState) {
        val step = state.step
        // These four steps are the in-progress part of the chain; any of them shows the progress
        // panel and its message.
        val working = step == CustomVoiceStep.UPLOADING || step == CustomVoiceStep.CREATING ||
            step == CustomVoiceStep.SUBMITTING || step == CustomVoiceStep.TRAINING
        // The form shows only while idle; a result replaces the progress once the chain ends.
        binding.contentPanel.visibility = if (step == CustomVoiceStep.IDLE) View.VISIBLE else View.GONE
        binding.progressPanel.visibility = if (working) View.VISIBLE else View.GONE
        binding.tvProgressMessage.text = state.message ?: ""
        binding.resultPanel.visibility =
            if (step == CustomVoiceStep.SUCCESS || step == CustomVoiceStep.FAILED) View.VISIBLE else View.GONE
        // Training can be checked again by hand; a failure can be retried.
        binding.btnRetry.visibility =
            if (step == CustomVoiceStep.TRAINING || step == CustomVoiceStep.FAILED) View.VISIBLE else View.GONE
        binding.btnRetry.text = if (step == CustomVoiceStep.TRAINING) "刷新状态" else "重试"

        when (step) {
            CustomVoiceStep.SUCCESS -> {
                binding.ivResultIcon.setImageResource(R.drawable.ic_check_circle_green)
                binding.tvResultTitle.text = "音色创建成功"
                binding.tvResultDesc.text = "「${state.createdVoiceName ?: ""}」已加入定制音色"
            }
            CustomVoiceStep.FAILED -> {
                binding.ivResultIcon.setImageResource(R.drawable.ic_error_circle_red)
                binding.tvResultTitle.text = "音色创建失败"
                // The error is cleared once shown, so the description keeps the last one.
                state.error?.let { binding.tvResultDesc.text = it }
            }
            else -> {}
        }

        // This runs after the FAILED branch has copied the error into the description, so the
        // banner and the result panel show the same text.
        state.error?.let {
            showErrorToast(it)
            getViewModel().onErrorHandled()
        }
    }

    private fun showErrorToast(message: String) {
        // Cancelling the earlier hide first restarts the timer. For example, errors at 0 ms and
        // 1500 ms keep the banner until 3500 ms instead of hiding it at 2000 ms.
        binding.tvErrorToast.removeCallbacks(hideErrorToast)
        binding.tvErrorToast.text = message
        binding.tvErrorToast.visibility = View.VISIBLE
        binding.tvErrorToast.postDelayed(hideErrorToast, 2000)
    }

    private fun updateGenderTabs() {
        val selectedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_tab_selected)
        val unselectedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_tab_unselected)
        val selectedTextColor = ContextCompat.getColor(this, android.R.color.white)
        val unselectedTextColor = ContextCompat.getColor(this, R.color.voice_tab_unselected)

        // Worked example: with gender "female", the female tab gets the selected drawable and
        // white text, the male tab gets the unselected pair, and the hint names the female voice.
        binding.tvGenderMale.background = if (gender == "male") selectedDrawable else unselectedDrawable
        binding.tvGenderMale.setTextColor(if (gender == "male") selectedTextColor else unselectedTextColor)
        binding.tvGenderFemale.background = if (gender == "female") selectedDrawable else unselectedDrawable
        binding.tvGenderFemale.setTextColor(if (gender == "female") selectedTextColor else unselectedTextColor)
        binding.tvGenderHint.text = if (gender == "male") "将按男声训练你的专属音色" else "将按女声训练你的专属音色"
    }

    /**
     * The picker opens at once when reading media is already allowed; otherwise the permission is
     * asked for first and onPermissionResult opens it.
     */
    private fun pickMedia(type: UploadType) {
        // On API 33 and above, the permission matches the media kind, READ_MEDIA_VIDEO or
        // READ_MEDIA_AUDIO; below that, both kinds need READ_EXTERNAL_STORAGE.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(if (type == UploadType.VIDEO) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (perms.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            launchPicker(type)
        } else {
            permissionRequester.requestWithExplanation(
                context = this,
                fragmentManager = supportFragmentManager,
                title = if (type == UploadType.VIDEO) "需要读取视频权限" else "需要读取音频权限",
                message = "将申请媒体读取权限，用于选择本地素材训练你的专属音色。",
                permissions = perms,
                callback = BoundFunction1(0, this, type) as (Boolean) -> Unit,
            )
        }
    }

    private fun launchPicker(type: UploadType) {
        if (type == UploadType.VIDEO) videoLauncher.launch("video/*") else audioLauncher.launch("audio/*")
    }

    private fun uploadPicked(uri: Uri?, type: UploadType) {
        // A cancelled pick returns null and changes nothing.
        if (uri == null) return
        // The name and gender are read on the main thread before the worker starts, so switching
        // tabs or editing the name during the read does not change this upload.
        val voiceName = binding.etVoiceName.text.toString()
        val pickedGender = gender
        Thread {
            val bytes = try {
                // The whole file is loaded into memory and use closes the stream. A null stream
                // from openInputStream also yields null bytes.
                contentResolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: Exception) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
            // The toast and the view model call are made back on the main thread.
            runOnUiThread {
                // The activity may have been destroyed while the file was being read; the bytes
                // are then dropped.
                if (isDestroyed) return@runOnUiThread
                if (bytes == null) {
                    ToastUtils.show(this, "读取文件失败")
                    return@runOnUiThread
                }
                getViewModel().uploadAndCreate(
                    bytes, uri.lastPathSegment ?: "", bytes.size.toLong(), type,
                    voiceName, pickedGender
                )
            }
        }.start()
    }

    /**
     * The handlers take the activity as an explicit first argument, so they can reach its private
     * members and its view model.
     */
    companion object {
        @JvmStatic
        fun onUploadVideoClick(a: CustomVoiceActivity, v: View) = a.pickMedia(UploadType.VIDEO)

        @JvmStatic
        fun onUploadAudioClick(a: CustomVoiceActivity, v: View) = a.pickMedia(UploadType.AUDIO)

        /**
         * With a created voice its training status is fetched again; without one the form comes
         * back for a new upload.
         */
        @JvmStatic
        fun onRefreshStatusClick(a: CustomVoiceActivity, v: View) {
            // Before the first emission state.value is null, so vpid reads as null and the form is
            // reset.
            if (a.getViewModel().state.value?.vpid != null) a.getViewModel().refreshStatus() else a.getViewModel().reset()
        }

        @JvmStatic
        fun onCloseClick(a: CustomVoiceActivity, v: View) {
            // RESULT_OK is set only when success is true; otherwise the caller gets the activity's
            // default result, RESULT_CANCELED.
            if (a.getViewModel().state.value?.success == true) a.setResult(Activity.RESULT_OK)
            a.finish()
        }

        @JvmStatic
        fun onMaleTabClick(a: CustomVoiceActivity, v: View) {
            // Only later picks see the new gender; an upload that is already reading its file
            // keeps the value it captured.
            a.gender = "male"
            a.updateGenderTabs()
        }

        @JvmStatic
        fun onFemaleTabClick(a: CustomVoiceActivity, v: View) {
            a.gender = "female"
            a.updateGenderTabs()
        }

        @JvmStatic
        fun onVideoPicked(a: CustomVoiceActivity, uri: Uri?) = a.uploadPicked(uri, UploadType.VIDEO)

        @JvmStatic
        fun onAudioPicked(a: CustomVoiceActivity, uri: Uri?) = a.uploadPicked(uri, UploadType.AUDIO)

        /**
         * A denial opens nothing and only shows a toast; a later pick checks the permission and
         * asks again.
         */
        @JvmStatic
        fun onPermissionResult(a: CustomVoiceActivity, type: UploadType, granted: Boolean): Unit? =
            if (granted) a.launchPicker(type) else ToastUtils.show(a, "权限未授权")
    }
}
