/*
 * Shows a two-column grid of philosophy schools, collects the user's picks through a detail
 * screen's results, and submits them with profile values passed in as routing extras. ARouter
 * fills those extras in setupViews, then the grid is filled from the lazily built school list.
 * Each result from the detail screen edits selectedKeys, the one piece of state shared by row
 * binding, the Next button state and submission. Submitting sends an update request through the
 * view model, and a true updateOk moves to the main screen.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.ui.listener.BoundFunction3
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.PhilosophySchoolResultListener
import app.ui.listener.PhilosophySchoolSupplier
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityPhilosophySchoolBinding
import com.brilavio.echome.databinding.ItemPhilosophySchoolBinding
import com.brilavio.echome.network.model.UpdateUserInfoRequest
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.PhilosophySchoolViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils

@Route(path = "/onboarding/philosophy_school")
class PhilosophySchoolActivity : BaseActivity<ActivityPhilosophySchoolBinding, PhilosophySchoolViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityPhilosophySchoolBinding {
        return ActivityPhilosophySchoolBinding.inflate(inflater)
    }

    /**
     * ViewModelProvider keyed on this activity returns the same view model instance on every call,
     * so repeated getViewModel() calls share one updateOk and one request path.
     */
    override fun getViewModel(): PhilosophySchoolViewModel = ViewModelProvider(this)[PhilosophySchoolViewModel::class.java]

    class SchoolVH(val vb: ItemPhilosophySchoolBinding) : RecyclerView.ViewHolder(vb.root)

    /**
     * key identifies a school in selectedKeys and schoolMap; only zh is sent when submitting,
     * while en and desc are for display.
     */
    data class PhilosophySchool(
        val key: String,
        val zh: String,
        val en: String,
        val desc: String
    )

    /**
     * These routed extras stay null until ARouter.inject runs in setupViews, and stay null if the
     * caller did not pass them.
     */
    @Autowired(name = "experience_label")
    @JvmField
    var experienceLabel: String? = null

    @Autowired(name = "mbti")
    @JvmField
    var mbti: String? = null

    @Autowired(name = "constellation")
    @JvmField
    var constellation: String? = null

    @Autowired(name = "birthday")
    @JvmField
    var birthday: String? = null

    @Autowired(name = "gender")
    @JvmField
    var gender: String? = null

    /**
     * A linked set keeps keys in the order they were selected and ignores duplicates, so the
     * submitted school names follow selection order.
     */
    private val selectedKeys = linkedSetOf<String>()
    private var adapter: SimpleListAdapter<PhilosophySchool, SchoolVH>? = null

    /**
     * Both lists are built on first read and the same instance is returned afterwards; the first
     * read of schools is adapter.submit in setupViews.
     */
    private val schools: List<PhilosophySchool> by lazy(PhilosophySchoolSupplier(this, 0) as () -> List<PhilosophySchool>)
    private val schoolMap: Map<String, PhilosophySchool> by lazy(PhilosophySchoolSupplier(this, 1) as () -> Map<String, PhilosophySchool>)

    /**
     * Only the routed experience label becomes the submitted labels; selected schools are sent
     * separately.
     */
    private fun buildFinalLabels(): List<String> {
        return experienceLabel.parseLabels()
    }

    private fun buildSchools(): List<PhilosophySchool> = listOf(
        PhilosophySchool("romanticism", "浪漫主义", "Romanticism", "追求灵魂的张力与情感的绝对纯粹"),
        PhilosophySchool("stoicism", "斯多葛主义", "Stoicism", "在波澜不惊中寻找内心的终极理性和平静，以理性驾驭激情"),
        PhilosophySchool("existentialism", "存在主义", "Existentialism", "拒绝被定义，由自己赋予生命独一无二的意义"),
        PhilosophySchool("epicureanism", "伊壁鸠鲁派", "Epicureanism", "并非放纵，而是追求一种不受干扰的宁静喜悦"),
        PhilosophySchool("platonism", "柏拉图主义", "Platonism", "坚信精神世界的共振远胜于现实的交集"),
        PhilosophySchool("humanism", "人本主义", "Humanism", "关注每一个具体的个体，尊重生命的温情与尊严"),
        PhilosophySchool("idealism", "理想主义", "Idealism", "哪怕仰望星空，也要怀揣对纯净远方的坚定信念"),
        PhilosophySchool("transcendentalism", "超验主义", "Transcendentalism", "相信个人的直觉与良知超越外在经验，神性寓于自我之中"),
        PhilosophySchool("taoism", "道法自然", "Taoism", "顺应生命之流，在“无为”中发现万物的和谐"),
        PhilosophySchool("absurdism", "荒诞主义", "Absurdism", "在西西弗斯式的推石中，确认当下的激情"),
        PhilosophySchool("rationalism", "理性主义", "Rationalism", "确信理性和逻辑推理是知识的本源"),
        PhilosophySchool("libertarianism", "自由意志主义", "Libertarianism", "将自我所有权视为最高权利"),
        PhilosophySchool("postmodernism", "后现代主义", "Postmodernism", "强调多元、差异与流动性，拥抱身份的流动与碎片化"),
        PhilosophySchool("phenomenology", "现象学", "Phenomenology", "悬置判断，纯粹观看，回到事情本身。")
    )

    /**
     * Keys missing from schoolMap or mapping to a blank name are dropped. For example, selected
     * keys taoism then stoicism give 道法自然 then 斯多葛主义.
     */
    private fun buildSelectedSchools(): List<String> {
        return selectedKeys.mapNotNull { key ->
            schoolMap[key]?.zh?.trim().takeIf { !it.isNullOrBlank() }
        }.distinct().take(10)
    }

    // Splits a free-text label string on ASCII and full-width separators, keeping at most 10 distinct labels
    private fun String?.parseLabels(): List<String> {
        // A null receiver becomes an empty string here, so null and blank input both give an empty
        // list.
        val raw = this?.trim().orEmpty()
        if (raw.isBlank()) return emptyList()
        // For example, "travel, reading; -\ntravel" splits into "travel", " reading", " -",
        // "travel"; trimming, dropping the lone dash and de-duplicating leave travel and reading.
        return raw.split(',', '，', '、', ';', '；', '\n')
            .map {
                it.trim()
            }
            .filter { it.isNotBlank() && it != "-" }
            .distinct()
            .take(10)
    }

    override fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootPhilosophySchool, PhilosophySchoolResultListener(this))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only a true value navigates; false or null leaves the user on this screen to try again.
        getViewModel().updateOk.observe(this) { ok ->
            if (ok == true) Navigator.toMainAndClear(this)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Injection must run before submitSelection reads mbti, constellation, birthday, gender or
        // experienceLabel.
        ARouter.getInstance().inject(this)

        // The button starts disabled and half transparent; renderSelection keeps this state in
        // step with whether anything is selected.
        binding.btnNext.isEnabled = false
        binding.btnNext.alpha = 0.5f
        binding.btnNext.setOnClickListener { submitSelection() }

        binding.rvSchools.layoutManager = GridLayoutManager(this, 2)
        binding.rvSchools.addItemDecoration(GridSpacingItemDecoration(this, 2, 12, 10))
        // The adapter takes a row factory and a bind function, passed here as function-typed
        // values.
        adapter = object : SimpleListAdapter<PhilosophySchool, SchoolVH>(
            ItemFactory(3) as (ViewGroup) -> SchoolVH,
            BoundFunction3(this, 1) as (SchoolVH, PhilosophySchool, Int) -> Unit
        ) {}
        binding.rvSchools.adapter = adapter
        adapter?.submit(schools)
        // No school is selected yet at this point, so this shows the normal state icon and keeps
        // Next disabled.
        renderSelection()
    }

    // The detail screen reports back whether the school was selected or deselected; at most 2 may be selected
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhilosophySchoolResultListener(this) as ActivityResultCallback<ActivityResult>)

    /**
     * Only emptiness of selectedKeys matters: any selection switches to the checked icon and
     * enables Next.
     */
    private fun renderSelection() {
        if (selectedKeys.isEmpty()) {
            binding.ivState.setImageResource(R.mipmap.ic_5_normal)
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        } else {
            binding.ivState.setImageResource(R.mipmap.ic_5_check)
            binding.btnNext.isEnabled = true
            binding.btnNext.alpha = 1.0f
        }
    }

    private fun submitSelection() {
        // Repeats the disabled-button rule in case a click arrives with nothing selected.
        if (selectedKeys.isEmpty()) return
        val finalLabels = buildFinalLabels()
        val schoolsOut = buildSelectedSchools()
        // Routed values are passed as they are, so any of them may be null in the request.
        val request = UpdateUserInfoRequest(
            label = finalLabels,
            MBTI = mbti,
            constellation = constellation,
            philosophical_schools = schoolsOut,
            birthday = birthday,
            gender = gender
        )
        getViewModel().updateUserInfo(request)
    }

    companion object {
        @JvmStatic
        fun buildSchoolList(a: PhilosophySchoolActivity): List<PhilosophySchool> = a.buildSchools()

        @JvmStatic
        fun buildSchoolMap(a: PhilosophySchoolActivity): Map<String, PhilosophySchool> = a.schools.associateBy { it.key }

        @JvmStatic
        fun handleWindowInsets(a: PhilosophySchoolActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Top padding takes the status bar height and bottom padding the navigation bar
            // height, while left and right padding are kept; the insets are returned unchanged so
            // child views still receive them.
            val sbInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val nbInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            a.binding.containerPhilosophySchool.setPadding(a.binding.containerPhilosophySchool.paddingLeft, sbInsets.top, a.binding.containerPhilosophySchool.paddingRight, nbInsets.bottom)
            return insets
        }

        @JvmStatic
        fun createSchoolVH(parent: ViewGroup): SchoolVH {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val vb = ItemPhilosophySchoolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SchoolVH(vb)
        }

        @JvmStatic
        fun bindSchoolItem(a: PhilosophySchoolActivity, holder: SchoolVH, item: PhilosophySchool, position: Int): Unit? {
            // Rows are recycled, so each bind resets the check mark, selected state and click
            // listener from the current item.
            holder.vb.tvName.text = item.zh
            holder.vb.tvEnName.text = item.en
            val isSel = a.selectedKeys.contains(item.key)
            holder.vb.ivCheck.visibility = if (isSel) View.VISIBLE else View.GONE
            holder.itemView.isSelected = isSel
            holder.itemView.setOnClickListener(MultiTargetClickListener2(2, a, item))
            return Unit
        }

        @JvmStatic
        fun openSchoolDetail(a: PhilosophySchoolActivity, school: PhilosophySchool, anchor: View) {
            // The detail screen reads the school through these extra names, so they must match on
            // both sides.
            val intent = Intent(a, PhilosophySchoolDetailActivity::class.java)
                .putExtra("SCHOOL_KEY", school.key)
                .putExtra("SCHOOL_ZH", school.zh)
                .putExtra("SCHOOL_EN", school.en)
                .putExtra("SCHOOL_DESC", school.desc)
            a.detailLauncher.launch(intent)
        }

        @JvmStatic
        fun handleActivityResult(a: PhilosophySchoolActivity, result: ActivityResult) {
            // Anything but RESULT_OK, such as backing out, leaves the selection untouched.
            if (result.resultCode != Activity.RESULT_OK) return
            val action = result.data?.getStringExtra("RESULT_ACTION")?.trim().orEmpty()
            val key = result.data?.getStringExtra("RESULT_KEY")?.trim().orEmpty()
            // A result without a key is ignored before any action is applied.
            if (key.isBlank()) return
            when (action) {
                "select" -> {
                    // The limit applies only to new keys: with two schools selected, selecting a
                    // third shows the toast and changes nothing, while reselecting one of the two
                    // passes and the set add does nothing.
                    if (!a.selectedKeys.contains(key) && a.selectedKeys.size >= 2) {
                        ToastUtils.show(a, "最多选择2个哲学流派")
                        return
                    }
                    a.selectedKeys.add(key)
                }
                "cancel" -> a.selectedKeys.remove(key)
                else -> return
            }
            a.renderSelection()
            // Every row is rebound because a change to selectedKeys can toggle check marks on any
            // row.
            a.adapter?.notifyDataSetChanged()
        }
    }
}
