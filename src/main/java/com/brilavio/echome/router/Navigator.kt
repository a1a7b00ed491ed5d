/*
 * Maps each app screen to a fixed ARouter path string and turns typed Kotlin arguments into Bundle
 * extras, so callers never write path or key strings themselves. Almost every helper packs its
 * arguments and delegates to to(), which builds the postcard and navigates; toMainAndClear builds
 * its own postcard so it can set task flags. Nullable arguments are written only when non-null, so
 * the target screen sees a missing key rather than a null value. The login helpers read the stored
 * token from Prefs and send users without one to the login route.
 */
package com.brilavio.echome.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.util.Prefs

/** 类型安全路由导航器 */
object Navigator {
    /**
     * Shared navigation path for the helpers: a null bundle adds no extras, a supplied context is
     * passed to ARouter, and a null one uses the no-argument navigation overload.
     */
    fun to(path: String, context: Context? = null, bundle: Bundle? = null) {
        ARouter.getInstance().build(path).apply {
            // with(Bundle) attaches all of the bundle's entries to the postcard at once, so each
            // helper fills one Bundle instead of chaining withString calls.
            bundle?.let { with(it) }
        }.let {
            if (context != null) it.navigation(context) else it.navigation()
        }
    }

    // ── 主页 ────────────────────────────────────────────
    fun toMain(context: Context?, tab: Int, squareType: String) = to("/app/main", context,
        Bundle().apply { putInt("tab", tab); putString("square_type", squareType) })
    /**
     * Opens the main screen as the root of a fresh task; unlike toMain it cannot set square_type,
     * and tab is optional.
     */
    fun toMainAndClear(context: Context? = null, tab: Int? = null) {
        val post = ARouter.getInstance().build("/app/main")
        // Written only when given, so with a null tab the main screen reads its own default for
        // that key.
        tab?.let { post.withInt("tab", it) }
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair finishes every activity in
        // the current task before main starts, so Back cannot return to the screens below it.
        post.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(context)
    }

    // ── 认证 ────────────────────────────────────────────
    fun toLogin(context: Context?) = to("/auth/login", context)
    fun toVerification(context: Context?, phone: String?, inviteCode: String?) {
        // The bundle exists only when phone is non-null, so with a null phone inviteCode is
        // dropped too: (null, "ABC") opens verification with no extras at all.
        val bundle = phone?.let { Bundle().apply { putString("phone", it) } }
        if (inviteCode != null) bundle?.putString("invite_code", inviteCode)
        to("/auth/verification", context, bundle)
    }
    fun toSignupPhone(context: Context?) = to("/auth/signup_phone", context)
    fun toSignupGender(context: Context?, birthday: String?, constellation: String?) = to("/auth/signup_gender", context,
        Bundle().apply { birthday?.let { putString("birthday", it) }; constellation?.let { putString("constellation", it) } })
    fun toZodiacPicker(context: Context?) = to("/auth/zodiac_picker", context)

    // ── 角色 ────────────────────────────────────────────
    fun toCharacterCreate(context: Context? = null, editDetailJson: String? = null) {
        // Trims first so whitespace-only input counts as absent: "  {}  " is sent as "{}", while
        // "" or "   " become null and the create screen receives no edit_detail_json extra.
        val json = editDetailJson?.trim()
        val normalizedJson = if (json.isNullOrBlank()) null else json
        val bundle = normalizedJson?.let { Bundle().apply { putString("edit_detail_json", it) } }
        to("/create/character", context, bundle)
    }
    fun toCharacterConfigScenerios(context: Context?, cid: String, name: String?, avatar: String?) = to("/character/config_scenerios", context,
        Bundle().apply { putString("cid", cid); name?.let { putString("name", it) }; avatar?.let { putString("avatar", it) } })
    fun toCharacterChatSettings(context: Context?, sid: String?, characterName: String?) = to("/character/chat_settings", context,
        Bundle().apply { sid?.let { putString("sid", it) }; characterName?.let { putString("character_name", it) } })
    fun toCharacterRemix(context: Context?, sid: String?) = to("/character/remix", context,
        sid?.let { Bundle().apply { putString("sid", it) } })

    // ── 聊天和剧情 ──────────────────────────────────────
    fun toChatDetail(context: Context? = null, sid: String, name: String? = null, image: String? = null, backgroundImage: String? = null) = to("/chat/detail", context,
        Bundle().apply { putString("sid", sid); name?.let { putString("name", it) }; image?.let { putString("image", it) }; backgroundImage?.let { putString("background_image", it) } })
    fun toPlotDetail(context: Context?, sid: String) = to("/plot/detail", context,
        Bundle().apply { putString("sid", sid) })
    /**
     * Same trim-and-drop-blank handling as toCharacterCreate, but for the plot creation route.
     */
    fun toPlotCreate(context: Context? = null, editDetailJson: String? = null) {
        val json = editDetailJson?.trim()
        val normalizedJson = if (json.isNullOrBlank()) null else json
        val bundle = normalizedJson?.let { Bundle().apply { putString("edit_detail_json", it) } }
        to("/create/plot", context, bundle)
    }
    fun toPlotChat(context: Context? = null, sid: String, characterId: String? = null, name: String? = null, background: String? = null, playerProfile: String? = null) = to("/plot/chat", context,
        Bundle().apply { putString("sid", sid); characterId?.let { putString("character_id", it) }; name?.let { putString("name", it) }; background?.let { putString("background", it) }; playerProfile?.let { putString("player_profile", it) } })

    // ── 搜索 ────────────────────────────────────────────
    fun toSearch(context: Context?, type: String) = to("/square/search", context,
        Bundle().apply { putString("type", type) })

    // ── 我的 ────────────────────────────────────────────
    fun toEditProfile(context: Context?) = to("/profile/edit", context)
    fun toWalletRecords(context: Context?) = to("/wallet/records", context)
    fun toGiftRecords(context: Context?) = to("/gift/records", context)
    fun toCheckin(context: Context? = null) = to("/wallet/checkin", context)
    fun toDraftBox(context: Context?) = to("/profile/draft_box", context)
    fun toCallSupport(context: Context? = null) = to("/profile/call_support", context)
    fun toHelp(context: Context?) = to("/support/help", context)
    fun toContactUs(context: Context?) = to("/profile/contact_us", context)
    fun toBloggerRecruitment(context: Context?) = to("/profile/blogger_recruitment", context)
    fun toTeenMode(context: Context?) = to("/profile/teen_mode", context)
    fun toDeleteAccount(context: Context?) = to("/profile/delete_account", context)
    fun toSettings(context: Context?) = to("/profile/settings", context)
    fun toCommonWeb(context: Context?, url: String, title: String) = to("/support/common_web", context,
        Bundle().apply { putString("url", url); putString("title", title) })

    // ── 礼物和聊天设置 ──────────────────────────────────
    fun toGiftCabinet(context: Context? = null, sid: String? = null) = to("/gift/cabinet", context,
        sid?.let { Bundle().apply { putString("sid", it) } })
    fun toStickerShop(context: Context?) = to("/sticker/shop", context)
    /**
     * avatar is put inside the sid branch, so it is sent only when sid is non-null; a null sid
     * sends no extras even if avatar is given.
     */
    fun toChatFontSettings(context: Context?, sid: String?, avatar: String?) = to("/chat/font_settings", context,
        sid?.let { Bundle().apply { putString("sid", it); avatar?.let { a -> putString("avatar", a) } } })
    fun toChatReplyLanguage(context: Context?, sid: String) = to("/chat/reply_language", context,
        Bundle().apply { putString("sid", sid) })
    fun toCustomVoice(context: Context?) = to("/chat/custom_voice", context)

    // ── 引导流程 ────────────────────────────────────────
    fun toExperienceTendency(context: Context? = null, birthday: String? = null, constellation: String? = null, gender: String? = null, mbti: String? = null, philosophySchool: String? = null) = to("/onboarding/experience_tendency", context,
        Bundle().apply { birthday?.let { putString("birthday", it) }; constellation?.let { putString("constellation", it) }; gender?.let { putString("gender", it) }; mbti?.let { putString("mbti", it) }; philosophySchool?.let { putString("philosophy_school", it) } })
    fun toMbti(context: Context?, birthday: String?, constellation: String?, gender: String?) = to("/onboarding/mbti", context,
        Bundle().apply { birthday?.let { putString("birthday", it) }; constellation?.let { putString("constellation", it) }; gender?.let { putString("gender", it) } })
    fun toPhilosophySchool(context: Context?, birthday: String?, constellation: String?, gender: String?, mbti: String?, experienceLabel: String?) = to("/onboarding/philosophy_school", context,
        Bundle().apply { birthday?.let { putString("birthday", it) }; constellation?.let { putString("constellation", it) }; gender?.let { putString("gender", it) }; mbti?.let { putString("mbti", it) }; experienceLabel?.let { putString("experience_label", it) } })

    // ── 角色功能 ────────────────────────────────────────
    fun toWordbook(context: Context?) = to("/chat/wordbook", context)
    fun toMyPersona(context: Context?, sid: String?, characterName: String?) = to("/character/my_persona", context,
        Bundle().apply { sid?.let { putString("sid", it) }; characterName?.let { putString("character_name", it) } })
    fun toMemorySettings(context: Context?, sid: String?, characterName: String?) = to("/character/memory_settings", context,
        Bundle().apply { sid?.let { putString("sid", it) }; characterName?.let { putString("character_name", it) } })
    fun toVoiceSettings(context: Context?, sid: String?, characterName: String?) = to("/character/voice_settings", context,
        Bundle().apply { sid?.let { putString("sid", it) }; characterName?.let { putString("character_name", it) } })
    fun toReport(context: Context?, targetType: String, targetId: String, targetName: String) = to("/support/report", context,
        Bundle().apply { putString("target_type", targetType); putString("target_id", targetId); putString("target_name", targetName) })

    // ── 登录检查 ────────────────────────────────────────
    /** 检查登录状态，未登录则跳转登录页并返回 false */
    fun requireLogin(context: Context?): Boolean {
        // Returns true without navigating when logged in; otherwise opens the login route and
        // returns false, so a caller can write if (!requireLogin(ctx)) return.
        return if (isLoggedIn()) true else { toLogin(context); false }
    }

    fun isLoggedIn(): Boolean {
        // A missing key yields the "" default, which counts as logged out; any non-empty stored
        // string counts as logged in, with no validity check here. A stored null makes the elvis
        // throw NullPointerException instead of returning false.
        val token = Prefs.sp.getString("token", "")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        return token.isNotEmpty()
    }
}
