/*
 * Edits the signed-in user's profile: initData asks EditProfileViewModel to load user info, and
 * `loadData$lambda$0` fills the text fields, gender panels, birthday, zodiac icon, philosophy
 * schools and MBTI switches from a UserInfoData. For the avatar, a picker sheet leads to a
 * permission check, then the album or camera launcher, a UCrop square crop, and finally
 * uploadAvatar with the cropped bytes. onSaveClick gathers every field into viewModel.update, and
 * `saveProfile$lambda$9` caches the uploaded avatar URL and finishes once the result is true.
 * Editing state lives in activity fields, and companion functions change it through the activity
 * they receive as a parameter.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.EditProfileClickListener
import app.ui.listener.EditProfileFunction
import app.ui.listener.EditProfileResultCallback
import app.ui.listener.EditProfileSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityEditProfileBinding
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.ui.dialog.BirthdayPickerDialogFragment
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.dialog.PhilosophySchoolPickerBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.EditProfileViewModel
import com.brilavio.echome.ui.widget.VerticalSwitchView
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.yalantis.ucrop.UCrop
import java.io.File

@Route(path = "/profile/edit")
class EditProfileActivity : BaseActivity<ActivityEditProfileBinding, EditProfileViewModel>() {

    /**
     * Holds one of "female", "male", "neutral" or "secret" as set by selectGender; on save, any
     * value other than male or female is sent as "other".
     */
    private var selectedGender: String = "female"
    /**
     * Stays null until the birthday picker returns or a loaded birthday parses; when set it is
     * always zero-padded yyyy-MM-dd, and null is passed as the birthday on save.
     */
    private var currentBirthday: String? = null
    /**
     * Every writer normalizes this list to at most two distinct, non-blank entries other than "-".
     */
    private var selectedPhilosophySchools: MutableList<String> = mutableListOf()
    /**
     * Assigned in setupViews, so the launch functions that use it must not run before views are
     * set up.
     */
    private lateinit var permissionRequester: PermissionRequester


    /**
     * Builds a mipmap name from the key, e.g. "leo" gives ic_leo; getIdentifier returns 0 for a
     * missing resource, so a null, blank or unknown key leaves the current image unchanged.
     */
    private fun applyZodiacIconByKey(key: String?) {
        if (key.isNullOrBlank()) return
        val resName = "ic_${key}" // e.g. ic_aries
        val resId = resources.getIdentifier(resName, "mipmap", packageName)
        if (resId != 0) {
            binding.ivConstellation.setImageResource(resId)
        }
    }

    /**
     * Each of the four switches contributes its topText when index 0 is checked and its bottomText
     * otherwise; the four letters are joined and uppercased, so a picked "i", "n", "t", "j"
     * becomes "INTJ".
     */
    private fun computeMbti(): String {
        val ei = binding.mbtiEi
        val ns = binding.mbtiNs
        val ft = binding.mbtiFt
        val pj = binding.mbtiPj
        val v1 = if (ei.checkedIndex == 0) ei.topText else ei.bottomText
        val v2 = if (ns.checkedIndex == 0) ns.topText else ns.bottomText
        val v3 = if (ft.checkedIndex == 0) ft.topText else ft.bottomText
        val v4 = if (pj.checkedIndex == 0) pj.topText else pj.bottomText
        return (v1 + v2 + v3 + v4).uppercase()
    }

    /**
     * Requires every listed permission to be granted; an empty array would also return true.
     */
    private fun hasAllPermissions(perms: Array<String>): Boolean =
        perms.all { p -> ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED }

    /**
     * Turns the Chinese zodiac name stored in the profile into the English key that
     * applyZodiacIconByKey expects; any other text gives null, which leaves the icon alone.
     */
    private fun mapZhToKey(zh: String?): String? {
        return when (zh) {
            "白羊座" -> "aries"
            "金牛座" -> "taurus"
            "双子座" -> "gemini"
            "巨蟹座" -> "cancer"
            "狮子座" -> "leo"
            "处女座" -> "virgo"
            "天秤座" -> "libra"
            "天蝎座" -> "scorpio"
            "射手座" -> "sagittarius"
            "摩羯座" -> "capricorn"
            "水瓶座" -> "aquarius"
            "双鱼座" -> "pisces"
            else -> null
        }
    }

    /**
     * The picker is seeded from the year, month and day fields; empty or non-numeric text becomes
     * a null initial value.
     */
    private fun openBirthdayPicker() {
        val initY = binding.tvYear.text?.toString()?.toIntOrNull()
        val initM = binding.tvMonth.text?.toString()?.toIntOrNull()
        val initD = binding.tvDay.text?.toString()?.toIntOrNull()
        val picker = BirthdayPickerDialogFragment().apply {
            setInitialDate(initY, initM, initD)
            setOnPicked { y, m, d, zodiacZh, zodiacEn ->
                this@EditProfileActivity.binding.tvYear.setText(y.toString())
                this@EditProfileActivity.binding.tvMonth.setText(m.toString())
                this@EditProfileActivity.binding.tvDay.setText(d.toString())
                this@EditProfileActivity.binding.etConstellation.setText(zodiacZh)
                // Zero-pads the picked date, so 1998, 3, 7 becomes "1998-03-07", the same form
                // used for loaded birthdays.
                currentBirthday = String.format("%04d-%02d-%02d", y, m, d)
                applyZodiacIconByKey(zodiacEn)
            }
        }
        picker.showSafely(supportFragmentManager, "BirthdayPickerDialog")
    }

    private fun openImagePicker() {
        val sheet = ImagePickerBottomSheetFragment().apply {
            // The supplier objects are cast to the plain function types the sheet accepts.
            setOnPickAlbum(EditProfileSupplier(this@EditProfileActivity, 0) as () -> Unit)
            setOnPickCamera(EditProfileSupplier(this@EditProfileActivity, 1) as () -> Unit)
        }
        sheet.showSafely(supportFragmentManager, "ImagePicker")
    }

    private fun openPhilosophySchoolPicker() {
        val sheet = PhilosophySchoolPickerBottomSheetFragment().apply {
            // Passes a copy, so the sheet cannot change the activity's list before confirming.
            setInitialSelected(selectedPhilosophySchools.toList())
            setOnConfirm(EditProfileFunction(this@EditProfileActivity, 3) as (List<String>) -> Unit)
        }
        sheet.showSafely(supportFragmentManager, "PhilosophySchoolPicker")
    }

    /**
     * The launchers are created as property initializers, so they are registered before the
     * activity starts, which registerForActivityResult requires.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), EditProfileResultCallback(this, 0) as ActivityResultCallback<Uri?>)

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), EditProfileResultCallback(this, 1) as ActivityResultCallback<android.graphics.Bitmap?>)

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditProfileResultCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    private fun startCrop(src: Uri) {
        // The file name includes the current milliseconds, so each crop writes a new file in the
        // cache directory.
        val destUri = Uri.fromFile(File(cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        val options = UCrop.Options().apply {
            setToolbarColor(ContextCompat.getColor(this@EditProfileActivity, R.color.purple_500))
            setStatusBarColor(ContextCompat.getColor(this@EditProfileActivity, R.color.black))
            setActiveWidgetColor(ContextCompat.getColor(this@EditProfileActivity, R.color.purple_500))
            setHideBottomControls(false)
        }
        // Forces a 1:1 crop and caps the output at 1024×1024 pixels.
        val intent = UCrop.of(src, destUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1024, 1024)
            .withOptions(options)
            .getIntent(this)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cropLauncher.launch(intent)
    }

    /**
     * Shows the hint alone when nothing is left after normalizing; otherwise shows one or two
     * chips, e.g. ["A ", "-", "A", "B", "C"] becomes ["A", "B"].
     */
    private fun renderPhilosophySchools() {
        // 复验并规范化：过滤空项/“-”，去重，最多 2 个
        val normalized = selectedPhilosophySchools
            .mapNotNull { it.trim().takeIf { t -> t.isNotBlank() && t != "-" } }
            .distinct()
            .take(2)
        if (normalized.isEmpty()) {
            binding.tvPhilosophyHint.visibility = View.VISIBLE
            binding.tvPhilosophy1.visibility = View.GONE
            binding.tvPhilosophy2.visibility = View.GONE
            return
        }

        binding.tvPhilosophyHint.visibility = View.GONE
        binding.tvPhilosophy1.text = normalized[0]
        binding.tvPhilosophy1.visibility = View.VISIBLE

        val second = normalized.getOrNull(1)
        if (!second.isNullOrBlank()) {
            binding.tvPhilosophy2.text = second
            binding.tvPhilosophy2.visibility = View.VISIBLE
            // 添加间距
            val params = binding.tvPhilosophy1.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                // Converts 12dp to pixels with rounding, e.g. density 2.75 gives 12×2.75+0.5 =
                // 33.5, which becomes 33px; reassigning layoutParams applies the change.
                params.marginEnd = (12 * resources.displayMetrics.density + 0.5f).toInt()
                binding.tvPhilosophy1.layoutParams = params
            }
        } else {
            binding.tvPhilosophy2.visibility = View.GONE
            // Resets the margin, so a single chip keeps no gap left over from an earlier two-chip
            // render.
            val params = binding.tvPhilosophy1.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.marginEnd = 0
                binding.tvPhilosophy1.layoutParams = params
            }
        }
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityEditProfileBinding =
        ActivityEditProfileBinding.inflate(inflater)

    /**
     * ViewModelProvider returns the same instance for this activity on each call, so the repeated
     * getViewModel() calls elsewhere share one view model and its LiveData.
     */
    override fun getViewModel(): EditProfileViewModel =
        ViewModelProvider(this)[EditProfileViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        // Must be created before any permission request; each click target below gets its own
        // listener index.
        permissionRequester = PermissionRequester(this)
        // 头像选择
        binding.ivAvatar.setOnClickListener(EditProfileClickListener(this, 0))

        // 生日（行内、独立）
        binding.rowBirthday.setOnClickListener(EditProfileClickListener(this, 1))

        // 生日编辑按钮也触发选择
        binding.btnEditBirthday.setOnClickListener(EditProfileClickListener(this, 2))

        // 性别
        binding.flFemale.setOnClickListener(EditProfileClickListener(this, 3))
        binding.flMale.setOnClickListener(EditProfileClickListener(this, 4))
        binding.flNeutral.setOnClickListener(EditProfileClickListener(this, 5))
        binding.flSecret.setOnClickListener(EditProfileClickListener(this, 6))

        // 哲学流派
        binding.rowPhilosophySchool.setOnClickListener(EditProfileClickListener(this, 7))

        // 保存
        binding.btnSave.setOnClickListener(EditProfileClickListener(this, 8))
    }

    override fun initData() {
        // Only triggers the load; the fields are filled later through the userInfo observer.
        getViewModel().loadUserInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The activity is the lifecycle owner, so updates are delivered only while it is active.
        getViewModel().userInfo.observe(this, EditProfileFunction(this, 0) as (UserInfoData?) -> Unit)
        getViewModel().updateOk.observe(this, EditProfileFunction(this, 1) as (Boolean?) -> Unit)

        // 监听头像上传成功，立即更新UI
        getViewModel().uploadedAvatarUrl.observe(this, EditProfileFunction(this, 2) as (String?) -> Unit)
    }

    /**
     * Strings shorter than four characters are ignored; the letters must be in E/I, N/S, F/T, P/J
     * order to match the switches.
     */
    private fun setMbtiSwitches(mbti: String) {
        if (mbti.length < 4) return
        val ei = mbti[0]
        val ns = mbti[1]
        val ft = mbti[2]
        val pj = mbti[3]

        fun setSwitchByChar(view: VerticalSwitchView, ch: Char) {
            // Compares the letter with the whole uppercased topText, so only a single-letter
            // topText can match; any other letter selects the bottom option.
            val isTop = ch.toString() == view.topText.uppercase()
            view.setChecked(if (isTop) 0 else 1, false)
        }

        setSwitchByChar(binding.mbtiEi, ei)
        setSwitchByChar(binding.mbtiNs, ns)
        setSwitchByChar(binding.mbtiFt, ft)
        setSwitchByChar(binding.mbtiPj, pj)
    }

    /**
     * Exactly one known gender gets the selected background; an unknown string is still stored but
     * leaves all four panels unselected.
     */
    private fun selectGender(gender: String) {
        selectedGender = gender
        val isFemale = selectedGender == "female"
        val isMale = selectedGender == "male"
        val isNeutral = selectedGender == "neutral"
        val isSecret = selectedGender == "secret"
        binding.flFemale.setBackgroundResource(if (isFemale) R.mipmap.bg_myprofileinfo_whitepanel1_selected else R.mipmap.bg_myprofileinfo_whitepanel1)
        binding.flMale.setBackgroundResource(if (isMale) R.mipmap.bg_myprofileinfo_whitepanel1_selected else R.mipmap.bg_myprofileinfo_whitepanel1)
        binding.flNeutral.setBackgroundResource(if (isNeutral) R.mipmap.bg_myprofileinfo_whitepanel1_selected else R.mipmap.bg_myprofileinfo_whitepanel1)
        binding.flSecret.setBackgroundResource(if (isSecret) R.mipmap.bg_myprofileinfo_whitepanel1_selected else R.mipmap.bg_myprofileinfo_whitepanel1)
    }

    companion object {
        @JvmStatic
        fun launchAlbumPicker(a: EditProfileActivity): Unit? {
            // On API 33 and later the image-media permission is requested; older versions use
            // external-storage read.
            val perms = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (a.hasAllPermissions(perms)) {
                a.albumLauncher.launch("image/*")
            } else {
                // Asks through an explanation dialog; the callback receives whether the permission
                // was granted.
                a.permissionRequester.requestWithExplanation(
                    context = a,
                    fragmentManager = a.supportFragmentManager,
                    title = "需要读取照片权限",
                    message = "将申请照片读取权限，用于选择本地相册中的头像图片。",
                    permissions = perms,
                    callback = EditProfileFunction(a, 5) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun launchCameraPicker(a: EditProfileActivity): Unit? {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (a.hasAllPermissions(perms)) {
                // TakePicturePreview takes no input, so null is passed, and it returns a small
                // Bitmap rather than a file.
                a.cameraLauncher.launch(null)
            } else {
                a.permissionRequester.requestWithExplanation(
                    context = a,
                    fragmentManager = a.supportFragmentManager,
                    title = "需要相机权限",
                    message = "将申请相机权限，用于拍摄头像照片。",
                    permissions = perms,
                    callback = EditProfileFunction(a, 4) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun `onAlbumPermissionResult$lambda$6`(a: EditProfileActivity, granted: Boolean): Unit? {
            // A denied permission only shows a toast; nothing is launched.
            if (granted) a.albumLauncher.launch("image/*") else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun `onCameraPermissionResult$lambda$3`(a: EditProfileActivity, granted: Boolean): Unit? {
            if (granted) a.cameraLauncher.launch(null) else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun `onPhilosophySchoolsPicked$lambda$13`(a: EditProfileActivity, selected: List<String>): Unit? {
            // 防守：过滤空项/“-”，去重，最多取前 2 个
            a.selectedPhilosophySchools = selected
                .mapNotNull { it.trim().takeIf { t -> t.isNotBlank() && t != "-" } }
                .distinct()
                .take(2)
                .toMutableList()
            return a.renderPhilosophySchools()
        }

        @JvmStatic
        fun onAlbumPicked(a: EditProfileActivity, uri: Uri?) {
            // A null Uri means the user cancelled, so no crop starts.
            if (uri != null) a.startCrop(uri)
        }

        @JvmStatic
        fun onCameraCaptured(a: EditProfileActivity, bmp: android.graphics.Bitmap?) {
            if (bmp != null) {
                // 将 Bitmap 写入临时文件
                val file = File(a.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                // Writes the preview as a JPEG at quality 95 into a timestamped cache file,
                // because UCrop needs a source Uri rather than a Bitmap.
                file.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
                val uri = Uri.fromFile(file)
                a.startCrop(uri)
            }
        }

        @JvmStatic
        fun onCropResult(a: EditProfileActivity, result: ActivityResult) {
            // A cancelled crop is ignored without a message; only RESULT_OK is handled.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val outputUri = if (data != null) UCrop.getOutput(data) else null
                if (outputUri != null) {
                    // Any exception while opening or reading the file becomes null and leads to
                    // the failure toast; the whole image is read into memory.
                    val bytes = runCatching { a.contentResolver.openInputStream(outputUri)?.use { it.readBytes() } }.getOrNull()
                    if (bytes != null) {
                        // 直接上传剪裁后的头像
                        a.getViewModel().uploadAvatar(bytes)
                    } else {
                        ToastUtils.show(a, "剪裁失败")
                    }
                } else {
                    ToastUtils.show(a, "未获取到剪裁结果")
                }
            }
        }

        @JvmStatic
        fun onAvatarClick(a: EditProfileActivity, v: View) = a.openImagePicker()

        @JvmStatic
        fun onBirthdayRowClick(a: EditProfileActivity, v: View) = a.openBirthdayPicker()

        @JvmStatic
        fun onEditBirthdayClick(a: EditProfileActivity, v: View) = a.openBirthdayPicker()

        @JvmStatic
        fun onFemaleClick(a: EditProfileActivity, v: View) = a.selectGender("female")

        @JvmStatic
        fun onMaleClick(a: EditProfileActivity, v: View) = a.selectGender("male")

        @JvmStatic
        fun onNeutralClick(a: EditProfileActivity, v: View) = a.selectGender("neutral")

        @JvmStatic
        fun onSecretClick(a: EditProfileActivity, v: View) = a.selectGender("secret")

        @JvmStatic
        fun onPhilosophySchoolClick(a: EditProfileActivity, v: View) = a.openPhilosophySchoolPicker()

        @JvmStatic
        fun onSaveClick(a: EditProfileActivity, v: View) {
            // Neutral and secret both collapse to "other" here.
            val genderBackend = when (a.selectedGender) { "male" -> "male"; "female" -> "female"; else -> "other" }
            // The avatar URL is whatever the last upload produced, null if none happened in this
            // session.
            val mbti = a.computeMbti()
            // 使用 ViewModel.update 提交资料
            a.getViewModel().update(
                username = a.binding.etUsername.text?.toString()?.trim(),
                avatarUrl = a.getViewModel().uploadedAvatarUrl.value, // 使用已上传的头像URL
                mbti = mbti,
                constellation = a.binding.etConstellation.text?.toString()?.trim(),
                label = a.binding.etLabel.text?.toString()?.trim(), // 字符串录入
                philosophicalSchools = a.selectedPhilosophySchools.toList(),
                bio = a.binding.etBio.text?.toString()?.trim(),
                gender = genderBackend,
                personalSignature = a.binding.etSignature.text?.toString()?.trim(),
                birthday = a.currentBirthday
            )
        }

        @JvmStatic
        fun `loadData$lambda$0`(a: EditProfileActivity, data: UserInfoData?): Unit? {
            // A null profile clears every field and, below, selects "secret".
            a.binding.etUsername.setText(data?.username ?: "")
            a.binding.etConstellation.setText(data?.constellation ?: "")
            // 标签：字符串录入
            a.binding.etLabel.setText((data?.label ?: emptyList()).joinToString("、"))
            a.binding.etBio.setText(data?.bio ?: "")
            a.binding.etSignature.setText(data?.personal_signature ?: "")
            // 回显哲学流派（规范化并限制最多2个）
            val schools = (data?.philosophical_schools ?: emptyList())
                .mapNotNull { it.trim().takeIf { t -> t.isNotBlank() && t != "-" } }
                .distinct()
                .take(2)
            a.selectedPhilosophySchools = schools.toMutableList()
            a.renderPhilosophySchools()

            // 选择性别
            when (data?.gender) {
                "male" -> a.selectGender("male")
                "female" -> a.selectGender("female")
                else -> a.selectGender("secret")
            }

            // 生日与星座
            val birthday = data?.birthday
            // Reads fixed positions 0–4, 5–7 and 8–10, e.g. "1998-03-07T00:00" gives 1998, 3 and
            // 7; shorter or non-numeric strings leave the birthday untouched.
            if (!birthday.isNullOrBlank() && birthday.length >= 10) {
                val y = birthday.substring(0, 4).toIntOrNull()
                val m = birthday.substring(5, 7).toIntOrNull()
                val d = birthday.substring(8, 10).toIntOrNull()
                if (y != null && m != null && d != null) {
                    // Re-formats the date so currentBirthday always has the zero-padded form that
                    // save sends.
                    a.currentBirthday = String.format("%04d-%02d-%02d", y, m, d)
                    a.binding.tvYear.setText(y.toString())
                    a.binding.tvMonth.setText(m.toString())
                    a.binding.tvDay.setText(d.toString())
                }
            }
            // 星座图标（根据返回的 zh 值映射为英文 key）
            a.applyZodiacIconByKey(a.mapZhToKey(data?.constellation))

            // MBTI 回显
            val mbti = data?.MBTI?.trim()?.uppercase()
            // Trimming and uppercasing first lets lowercase MBTI values match the switches.
            if (!mbti.isNullOrBlank() && mbti.length >= 4) {
                a.setMbtiSwitches(mbti)
            }
            return Unit
        }

        @JvmStatic
        fun `saveProfile$lambda$9`(a: EditProfileActivity, ok: Boolean?): Unit? {
            // A false or null result leaves the screen open.
            if (ok == true) {
                // 同步本地头像缓存
                val latest = a.getViewModel().uploadedAvatarUrl.value
                if (!latest.isNullOrEmpty()) {
                    // The preference is updated only when an avatar was uploaded, so an existing
                    // cached avatar survives saves without a new upload.
                    Prefs.sp.edit { putString("user_avatar", latest) }
                }
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun `onAvatarUploaded$lambda$11`(a: EditProfileActivity, avatarUrl: String?): Unit? {
            // A blank URL is skipped; otherwise Glide loads the new avatar straight into the image
            // view.
            if (!avatarUrl.isNullOrBlank()) {
                Glide.with(a)
                    .load(avatarUrl)
                    .into(a.binding.ivAvatar)
            }
            return Unit
        }
    }
}
