/*
 * Shows a bottom sheet with the intimacy level of one chat session, using the session id and
 * partner name and avatar passed in through the fragment arguments. `initData` fetches three
 * things one after another inside the view's lifecycle scope: the level table, the session's score
 * and level, then the current user's profile. `render` then fills the title, progress text,
 * distance text, glass-ball image and level list. Any failure in that chain shows an error toast
 * and closes the sheet, so no partial result is left on screen.
 */
package com.brilavio.echome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogIntimacyBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.viewmodel.IntimacyLevelUi
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 亲密度底部 Sheet。
 *
 * 网络请求说明（本页发起 3 类请求）：
 * 1) api.getChatModes()
 *    - 获取系统亲密度等级枚举（level/name/range）。
 *    - 返回字段：response.data.intimacy_levels[]
 *      - intimacy_levels[].level: 等级（int）
 *      - intimacy_levels[].name.zh-CN: 等级中文名（string）
 *      - intimacy_levels[].range.min: 该等级最小积分（int）
 *      - intimacy_levels[].range.max: 该等级最大积分（int|null）
 * 2) api.getChatSessionLevel(sid)
 *    - 获取“当前会话（sid）”的亲密度数值与等级。
 *    - 返回字段：response.data.intimacy（当前积分/分数）、response.data.level（等级，int）
 * 3) api.getUserInfo()
 *    - 获取当前用户信息（用于展示左侧头像/昵称）。
 *    - 返回字段：response.data.avatar/username/uid/account（字符串，可能为空）
 *
 * 使用到的接口入参（来自调用方 bundle）：
 * - sid：当前会话 id（不做兜底）。
 * - partnerName/partnerAvatar：展示对方信息（不参与 API）。
 *
 * 页面主要字段展示映射（UI <- API）：
 * - current level / title（顶部标题）<- getChatSessionLevel: level
 * - current level name（顶部标题）<- getChatModes: intimacy_levels[].name.zh-CN
 * - 当前等级最小值/最大值 <- getChatModes: intimacy_levels[].range.min/max
 * - 当前分数/升级进度（右上角）<- getChatSessionLevel: intimacy
 * - 距离下一等级还差 xx 羁绊值（右侧底部）<- max(0, max - intimacy)（当 max 存在时）
 * - 羁绊等级列表（左侧列表）<- getChatModes: intimacy_levels[]
 * - 左侧用户头像/名称 <- getUserInfo: avatar/username/uid/account
 *
 * 兜底策略：
 * - 不做静默兜底；接口失败 ToastUtils.showError + dismiss。
 */
class IntimacyBottomSheetFragment : BaseBottomSheetDialogFragment<DialogIntimacyBinding>() {
    /**
     * Each fragment instance builds its own service proxy from `ApiClient`.
     */
    private val api: ApiService = ApiClient.create(ApiService::class.java)
    /**
     * `setupViews` attaches this adapter to the list, and `render` later replaces its rows through
     * `submit`.
     */
    private val levelsAdapter = LevelsAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogIntimacyBinding {
        return DialogIntimacyBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.rvLevels.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLevels.adapter = levelsAdapter
    }

    override fun initData() {
        // A missing argument turns into an empty string here, which the blank check below treats
        // the same as an empty id.
        val sid = arguments?.getString(ARG_SID).orEmpty()
        val partnerName = arguments?.getString(ARG_PARTNER_NAME)?.trim().orEmpty().ifBlank { "对方" }
        val partnerAvatar = arguments?.getString(ARG_PARTNER_AVATAR)

        // 不兜底：sid 必传，缺失直接关闭（避免无意义请求）
        if (sid.isBlank()) {
            dismissSafely()
            return
        }

        binding.tvPartner.text = partnerName

        // The three awaits run in sequence, so the first one to throw skips the others and
        // `render`.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val levels = loadLevels()
                val session = loadSessionLevel(sid)
                val user = loadUserInfo()
                render(session, levels)
                ImageLoader.loadCircleWithBorder(binding.ivAvatar, user?.avatar)
                ImageLoader.loadCircleWithBorder(binding.ivPartnerAvatar, partnerAvatar)
                // The displayed name falls back from username to uid to account, and finally to
                // "我" when all three are blank or the user data is null.
                binding.tvName.text = user?.username?.trim().orEmpty().ifBlank { user?.uid?.trim().orEmpty() }
                    .ifBlank { user?.account?.trim().orEmpty().ifBlank { "我" } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.showError(requireContext(), e, "加载失败")
                dismissSafely()
            }
        }
    }

    private suspend fun loadLevels(): List<IntimacyLevelUi> {
        // A null `data` becomes an empty object, and a missing or non-array `intimacy_levels`
        // becomes null, which parses to an empty list.
        val data = api.getChatModes().data ?: JsonObject()
        val arr = try {
            data.getAsJsonArray("intimacy_levels")
        } catch (e: Exception) {
            null
        }
        return parseLevels(arr)
    }

    private suspend fun loadSessionLevel(sessionId: String): SessionIntimacyUi {
        val d = api.getChatSessionLevel(sessionId).data
        // Missing session data gives score 0 and a null level, and `levelName` is always null from
        // here, so `render` builds its title from the level table or falls back to "Lv.n 亲密".
        val score = d?.intimacy ?: 0
        val level = d?.level
        return SessionIntimacyUi(score = score, levelNum = level, levelName = null)
    }

    private suspend fun loadUserInfo(): UserInfoData? {
        return api.getUserInfo().data
    }

    /**
     * Entries that are not objects or have no int `level` are skipped. A name defaults to "亲密",
     * `min` defaults to 0, and `max` becomes null when it is absent, JSON null or not parseable.
     */
    private fun parseLevels(arr: JsonArray?): List<IntimacyLevelUi> {
        if (arr == null) return emptyList()
        val out = ArrayList<IntimacyLevelUi>()
        for (e in arr) {
            val o = IntimacyBottomSheetFragmentKt.asJsonObjectOrNull(e) ?: continue
            val level = IntimacyBottomSheetFragmentKt.intOrNull(o, "level") ?: continue
            val nameObj = try {
                o.getAsJsonObject("name")
            } catch (ex: Exception) {
                null
            }
            val name = (try {
                nameObj?.get("zh-CN")?.asString
            } catch (ex: Exception) {
                null
            }) ?: "亲密"
            val range = try {
                o.getAsJsonObject("range")
            } catch (ex: Exception) {
                null
            }
            val min = (try {
                range?.get("min")?.asInt
            } catch (ex: Exception) {
                null
            }) ?: 0
            // A null `max` marks an open-ended range, which `render` treats as the top level.
            val max = try {
                range?.let {
                    val n = it.get("max")
                    if (n == null || n.isJsonNull) null else n.asInt
                }
            } catch (ex: Exception) {
                null
            }
            out.add(IntimacyLevelUi(level = level, nameZh = name, min = min, max = max))
        }
        // The ascending order matters because `render` takes the first range that matches and
        // compares level numbers to decide each row's state.
        return out.sortedBy { it.level }
    }

    private fun render(session: SessionIntimacyUi, levels: List<IntimacyLevelUi>) {
        val score = session.score.coerceAtLeast(0)
        // The current level is the first one whose half-open range [min, max) holds the score,
        // else the entry matching the session's level number, else the lowest level. For example,
        // with ranges 0-100, 100-300 and 300+, a score of 150 picks the second range.
        val curLevel = levels.firstOrNull { lv ->
            score >= lv.min && (lv.max == null || score < lv.max)
        } ?: session.levelNum?.let { n -> levels.firstOrNull { it.level == n } } ?: levels.firstOrNull()

        val curTitle = when {
            curLevel != null -> "Lv.${curLevel.level} ${curLevel.nameZh}"
            session.levelNum != null && session.levelName?.isNotBlank() == true -> "Lv.${session.levelNum} ${session.levelName}"
            session.levelNum != null -> "Lv.${session.levelNum} 亲密"
            else -> "Lv.1 亲密"
        }
        binding.tvTitle.text = curTitle

        val max = curLevel?.max
        val progressText: String
        val distanceText: String
        val ratio: Float
        // The progress is the score over the level's `max`, not measured from `min`. For example,
        // score 150 with max 300 gives "150/300", a gap of 150 and a ratio of 0.5. A score above
        // `max` (possible through the fallback picks) is clamped to `max`, giving a gap of 0 and a
        // ratio of 1.
        if (curLevel != null && max != null) {
            val cur = minOf(max, score)
            progressText = "$cur/$max"
            val diff = (max - score).coerceAtLeast(0)
            distanceText = if (diff == 0) "已达成下一等级" else "距离下一等级还差 $diff 羁绊值"
            ratio = cur.toFloat() / max.toFloat()
        } else {
            progressText = score.toString()
            distanceText = "已达最高等级"
            ratio = 1f
        }
        binding.tvProgress.text = progressText
        binding.tvDistance.text = distanceText
        // 按进度百分比切换 glassball 资源（1..45）
        applyGlassballByPercent((ratio * 100).roundToInt())

        val rows = levels.map { lv ->
            val state = when {
                // Levels below the current one count as finished, and levels above it stay locked.
                curLevel != null && lv.level < curLevel.level -> LevelStatus.Unlocked
                curLevel != null && lv.level == curLevel.level -> LevelStatus.Current
                curLevel == null && score >= lv.min -> LevelStatus.Unlocked
                else -> LevelStatus.Locked
            }
            LevelRow(
                level = lv.level,
                title = "Lv.${lv.level} ${lv.nameZh}",
                rangeText = if (lv.max == null) "${lv.min}+" else "${lv.min}-${lv.max}",
                statusText = when (state) {
                    LevelStatus.Current -> "当前"
                    LevelStatus.Unlocked -> "已完成"
                    LevelStatus.Locked -> "未解锁"
                },
                indicatorRes = when (state) {
                    LevelStatus.Current -> R.mipmap.ic_heart1
                    LevelStatus.Unlocked -> R.mipmap.ic_heart2
                    LevelStatus.Locked -> R.mipmap.ic_heart3
                },
                selected = state == LevelStatus.Current
            )
        }
        levelsAdapter.submit(rows)
    }

    private fun applyGlassballByPercent(percent: Int) {
        // Clamping makes 0% use the first frame and keeps overshoot from going past the last.
        val p = percent.coerceIn(1, 100)
        // 把 1..100 的百分比线性映射到 1..45 的资源序号
        val n = 1 + ((p - 1) * 45 / 100)
        // The index is zero-padded to three digits, for example `intimacy_glassball_023`.
        val name = String.format("intimacy_glassball_%03d", n)
        // The resource is looked up by name at runtime. A result of 0 means it was not found, and
        // the current image is then left as it is.
        val resId = resources.getIdentifier(name, "mipmap", requireContext().packageName)
        if (resId != 0) {
            binding.ivProgress.setImageResource(resId)
        }
    }

    companion object {
        private const val ARG_SID = "sid"
        private const val ARG_PARTNER_NAME = "partner_name"
        private const val ARG_PARTNER_AVATAR = "partner_avatar"

        /**
         * The three values stored here are read back in `initData`, where a blank `sid` closes the
         * sheet at once.
         */
        fun newInstance(sid: String, partnerName: String?, partnerAvatar: String?): IntimacyBottomSheetFragment {
            return IntimacyBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SID, sid)
                    putString(ARG_PARTNER_NAME, partnerName)
                    putString(ARG_PARTNER_AVATAR, partnerAvatar)
                }
            }
        }
    }
}
