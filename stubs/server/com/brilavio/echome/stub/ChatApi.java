/*
 * Stands in for the backend's chat service and its LLM: 1:1 chat sessions (settings, runtime, modes, level,
 * derivative character), messages and the SSE reply stream (text, image, sticker, voice, pat, transfer,
 * receipt, gift), and plot scene sessions with their SSE create/reply/regenerate streams. The reply is
 * composed from the user's message, the character and the session, and streamed in pieces.
 */
package com.brilavio.echome.stub;

import static com.brilavio.echome.stub.State.*;
import static com.brilavio.echome.stub.StubServer.GUEST;
import static com.brilavio.echome.stub.StubServer.RAW;
import static com.brilavio.echome.stub.StubServer.USER;
import static com.brilavio.echome.stub.StubServer.fail;
import static com.brilavio.echome.stub.StubServer.poor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatApi {
    private ChatApi() { }

    static final String[][] MODES = {
        {"daily_chat", "1", "日常聊天", "像朋友一样轻松闲聊", "今天过得怎么样？", "Daily chat", "Casual talk like friends", "How was your day?"},
        {"healing", "2", "治愈陪伴", "温柔倾听与安慰", "别怕，我在这儿。", "Healing", "Gentle listening and comfort", "Don't worry, I'm here."},
        {"story_theater", "3", "剧情演绎", "沉浸式剧情互动", "（推开门）你终于来了。", "Story theater", "Immersive role play", "(opens the door) You're here."},
        {"novel", "5", "小说模式", "细腻的长篇叙事", "夜色很深，她还没睡……", "Novel", "Long, detailed narration", "The night was deep..."},
    };
    static final Object[][] LEVELS = {{1, "初识", "Stranger", 0, 49}, {2, "熟悉", "Familiar", 50, 149}, {3, "亲近", "Close", 150, 399},
        {4, "知己", "Confidant", 400, 999}, {5, "挚爱", "Beloved", 1000, null}};

    static void register(StubServer s) {
        s.on("GET", "api/v1/chat/modes", GUEST, (r, st) -> modes());
        s.on("POST", "api/v1/chat/session", USER, (r, st) -> {
            JsonObject ch = ContentApi.character(st, or(r.b("character_id"), ""));
            JsonObject ses = null;
            for (JsonObject x : st.sessions.values()) if (r.mine(x, "_uid") && str(ch, "cid").equals(str(x, "character_id"))) ses = x;
            if (ses == null) ses = newSession(st, r.user, ch);
            return o("session_id", str(ses, "sid"), "background", str(ch, "background"), "opening_remark", str(ch, "opening_remark"), "player_profile", null);
        });
        s.on("GET", "api/v1/chat/sessions", USER, (r, st) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.sessions.values()) if (r.mine(x, "_uid")) {
                JsonObject p = persona(st, x), last = last(st, str(x, "sid"), false);
                l.add(o("sid", str(x, "sid"), "session_id", str(x, "sid"), "character_id", str(x, "character_id"), "name", str(p, "name"),
                    "avatar", str(p, "avatar"), "image", str(p, "image"), "background_image", str(x, "background_image"), "is_top", bool(x, "is_top", false),
                    "last_msg_content", str(last, "content"), "last_msg_role", str(last, "role"), "update_time", str(last, "createTime", str(x, "createTime")),
                    "unread", 0, "_intimacy", num(x, "intimacy", 0)));
            }
            l.sort(Comparator.comparing((JsonObject x) -> bool(x, "is_top", false)).thenComparing(x -> str(x, "update_time")).reversed());
            // Grouped by intimacy level, as the chat tab lists them: {categories: [{name, level, sessions}]}
            Map<Object, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject x : l) {
                Object[] lv = level(x.remove("_intimacy").getAsInt());
                groups.computeIfAbsent(lv[0], k -> o("name", lv[1], "level", lv[0], "sessions", new JsonArray()))
                    .getAsJsonArray("sessions").add(x);
            }
            return o("categories", arr(new ArrayList<>(groups.values())));
        });
        s.on("GET", "api/v1/chat/session/level", USER, (r, st) -> {
            JsonObject ses = session(st, r, r.q("session_id"));
            int in = num(ses, "intimacy", 0);
            Object[] lv = level(in);
            return o("intimacy", in, "level", lv[0], "coins", st.available(r.user), "mode", str(ses, "mode"), "character_id", str(ses, "character_id"), "level_text", lv[1]);
        });
        s.on("GET", "api/v1/chat/session/{sid}", USER, (r, st) -> pick(session(st, r, r.p.get("sid")), "sid", "image", "mode", "is_top",
            "background_image", "reply_language", "bubble1", "bubble2", "bubble"));
        s.on("PUT", "api/v1/chat/session/{sid}", USER, (r, st) -> {
            JsonObject ses = session(st, r, r.p.get("sid"));
            String mode = r.b("mode");
            if (mode != null) {
                if (modeCost(mode) == 0) throw fail(400, "聊天模式不存在");
                ses.addProperty("last_mode", str(ses, "mode"));
            }
            merge(ses, r.body(), "mode", "is_top", "reply_language", "background_image", "bubble1", "bubble2", "bubble");
            if (r.body().has("reply_language")) obj(ses, "chat_settings").add("reply_language", r.body().get("reply_language"));
            return o();
        });
        s.on("DELETE", "api/v1/chat/session/{sid}", USER, (r, st) -> {
            String sid = str(session(st, r, r.p.get("sid")), "sid");
            st.sessions.remove(sid);
            st.messages.values().removeIf(m -> sid.equals(str(m, "session_id")));
            return o();
        });
        for (String part : new String[] {"chat", "memory", "profile", "ui"}) {
            s.on("GET", "api/v1/chat/session/{sid}/settings/" + part, USER, (r, st) -> obj(session(st, r, r.p.get("sid")), part + "_settings"));
            s.on("PUT", "api/v1/chat/session/{sid}/settings/" + part, USER, (r, st) -> {
                JsonObject set = obj(session(st, r, r.p.get("sid")), part + "_settings"), b = r.body();
                int max = num(b, "max_reply_count", 1);
                if (max < 1 || max > 10) throw fail(400, "回复条数为1到10条");
                for (String k : new String[] {"id", "session_id", "user_id"}) b.remove(k);
                return merge(set, b);
            });
        }
        s.on("GET", "api/v1/chat/session/{sid}/runtime", USER, (r, st) -> {
            JsonObject ses = session(st, r, r.p.get("sid")), p = persona(st, ses), last = last(st, str(ses, "sid"), false);
            JsonObject rt = pick(ses, "sid", "user_id", "character_id", "active_derivative_character_id", "intimacy", "is_top", "mode", "last_mode",
                "background_image", "reply_language", "bubble1", "bubble2", "profile_settings", "chat_settings", "memory_settings", "ui_settings");
            return merge(rt, o("avatar", str(p, "avatar"), "image", str(p, "image"), "name", str(p, "name"),
                "last_msg_content", str(last, "content"), "last_msg_role", str(last, "role")));
        });
        s.on("GET", "api/v1/chat/session/{sid}/derivative_character/edit", USER, (r, st) -> {
            JsonObject ses = session(st, r, r.p.get("sid"));
            JsonObject ch = ContentApi.character(st, str(ses, "character_id")), d = obj(ses, "_derivative");
            return o("allow_reuse", bool(ch, "allow_reuse", true), "has_derivative", d != null, "source", d != null ? "derivative" : "original",
                "source_character_id", str(ch, "cid"), "derivative_character_id", str(ses, "active_derivative_character_id"),
                "character", d != null ? d : derivativeOf(ch));
        });
        s.on("POST", "api/v1/chat/session/{sid}/derivative_character", USER, (r, st) -> {
            JsonObject ses = session(st, r, r.p.get("sid"));
            JsonObject ch = ContentApi.character(st, str(ses, "character_id")), before = obj(ses, "_derivative");
            if (!bool(ch, "allow_reuse", true)) throw fail(403, "该角色不允许二创");
            JsonObject after = merge(before != null ? before.deepCopy() : derivativeOf(ch), r.body());
            boolean changed = !after.equals(before != null ? before : derivativeOf(ch));
            if (blank(str(after, "name"))) throw fail(400, "请填写角色名称");
            String did = or(str(ses, "active_derivative_character_id"), "dc" + st.next());
            ses.add("_derivative", after);
            ses.addProperty("active_derivative_character_id", did);
            return o("allow_reuse", true, "has_derivative", true, "created", before == null, "updated", before != null && changed, "changed", changed,
                "source_character_id", str(ch, "cid"), "derivative_character_id", did, "character", after);
        });

        s.on("GET", "api/v1/chat/messages", USER, (r, st) -> msgPage(st, session(st, r, r.q("session_id")), false, r.qi("size", 40), r.q("cursor")));
        s.on("DELETE", "api/v1/chat/message/{mid}", USER, ChatApi::deleteMessage);
        s.on("DELETE", "api/v1/chat/scene_message/{mid}", USER, ChatApi::deleteMessage);
        s.on("POST", "api/v2/chat/message/image/prepare", USER, (r, st) -> {
            String url = r.b("image_url");
            if (blank(url)) throw fail(400, "图片地址为空");
            String desc = describe(st, url);
            return o("image_url", url, "msg", desc, "msg_tagged", "【图片：" + desc + "】");
        });
        s.stream("api/v2/chat/message/stream", ChatApi::chatStream);

        s.stream("api/v2/chat/scene_session/stream", ChatApi::sceneCreateStream);
        s.on("GET", "api/v1/chat/scene_sessions", USER, (r, st) -> sceneList(st, r, r.q("character_id")));
        s.on("GET", "api/v1/chat/user/scene_sessions", USER, (r, st) -> sceneList(st, r, null));
        s.on("GET", "api/v1/chat/scene_session/panel/{sid}", USER, (r, st) -> panel(st, scene(st, r, r.p.get("sid"))));
        s.on("PUT", "api/v1/chat/scene_session/player_profile", USER, (r, st) -> {
            JsonObject ss = scene(st, r, r.b("sid", "session_id", "scene_session_id"));
            JsonObject p = obj(r.body(), "player_profile");
            if (p == null || blank(str(p, "name"))) throw fail(400, "请填写角色名");
            merge(obj(ss, "player_profile"), p).addProperty("confirm", true);
            return sceneData(st, ss);
        });
        s.on("GET", "api/v1/chat/scene_session/{sid}", USER, (r, st) -> {
            JsonObject ss = scene(st, r, r.p.get("sid")), sc = st.scenarios.get(str(ss, "scenerio_id"));
            return put(pub(ss), "scene_title", str(sc, "title", ""));
        });
        s.on("DELETE", "api/v1/chat/scene_session/{sid}", USER, (r, st) -> {
            String sid = str(scene(st, r, r.p.get("sid")), "sid");
            st.sceneSessions.remove(sid);
            st.messages.values().removeIf(m -> sid.equals(str(m, "session_id")));
            return o();
        });
        s.on("GET", "api/v1/chat/scene_messages", USER, (r, st) -> msgPage(st, scene(st, r, r.q("session_id")), true, r.qi("size", 40), r.q("cursor")));
        s.stream("api/app/scene/{sid}/stream", (r, st) -> sceneStream(r, st, r.p.get("sid"), false));
        s.stream("api/app/scene/{sid}/regenerate/stream", (r, st) -> sceneStream(r, st, r.p.get("sid"), true));
        s.stream("api/v2/chat/scene_message/stream", (r, st) -> sceneStream(r, st, r.b("scene_session_id", "sceneId"), false));
        s.stream("api/v2/chat/scene_message/regenerate/stream", (r, st) -> sceneStream(r, st, r.b("scene_session_id", "sceneId"), true));
    }

    // ---------- sessions ----------

    static int modeCost(String mode) {
        if (blank(mode)) return 1;
        if (mode.equals("custom")) return 2;
        if (mode.equals("letter")) return 5;
        for (String[] m : MODES) if (m[0].equals(mode)) return Integer.parseInt(m[1]);
        return 0;
    }

    static JsonObject modes() {
        JsonObject by = new JsonObject();
        for (String[] m : MODES) by.add(m[0], o("icon", m[0], "selected", m[0].equals("daily_chat"),
            "zh", o("name", m[2], "description", m[3], "example", m[4], "badge", m[1] + "石头/条"),
            "en", o("name", m[5], "description", m[6], "example", m[7], "badge", m[1] + " coins/msg")));
        JsonArray levels = new JsonArray();
        for (Object[] l : LEVELS) levels.add(o("level", l[0], "name", o("zh-CN", l[1], "en", l[2]), "range", o("min", l[3], "max", l[4])));
        return o("chat_modes", o("langs", arr("zh", "en"), "defaultLang", "zh", "order", arr("daily_chat", "healing", "story_theater", "novel"), "modesByType", by),
            "intimacy_levels", levels, "reply_language", arr(o("id", 1, "type", "中文", "zh", "中文"), o("id", 2, "type", "English", "zh", "英文"),
                o("id", 3, "type", "日本語", "zh", "日语")), "default_reply_language", "中文");
    }

    static Object[] level(int intimacy) {
        Object[] found = LEVELS[0];
        for (Object[] l : LEVELS) if (intimacy >= (Integer) l[3]) found = l;
        return new Object[] {found[0], found[1]};
    }

    static JsonObject newSession(State st, JsonObject u, JsonObject ch) {
        String sid = "cs" + st.next(), uid = str(u, "uid");
        JsonObject ids = o("session_id", sid, "user_id", uid);
        JsonObject ses = o("sid", sid, "user_id", uid, "character_id", str(ch, "cid"), "mode", "daily_chat", "last_mode", "daily_chat", "is_top", false,
            "reply_language", "", "image", str(ch, "image"), "background_image", str(ch, "image"), "bubble1", "", "bubble2", "", "bubble", "",
            "intimacy", 0, "active_derivative_character_id", null, "createTime", now(), "_uid", uid,
            "chat_settings", merge(o("id", st.next(), "max_reply_count", 1, "allow_action_desc", true, "allow_sticker", true, "allow_pat", true,
                "allow_transfer", true, "allow_voice_message", false, "allow_inner_thought", false, "reply_language", "", "preferred_tone", "",
                "custom_prompt", "", "voice_profile_id", "male".equals(str(ch, "gender")) ? "vp_calm" : "vp_gentle", "voice_mode", "auto", "voice_enabled", false), ids),
            "memory_settings", merge(o("id", st.next(), "auto_summary_enabled", true, "summary_every_n_messages", 10, "summary_prompt", "",
                "memory_mode", "auto", "important_memory_only", false, "max_active_memories", 20), ids),
            "profile_settings", merge(o("id", st.next(), "source_type", "user", "source_profile_version", "1", "i_am_to_role", "", "role_calls_me", "",
                "my_persona", "", "is_enabled", true), ids),
            "ui_settings", merge(o("id", st.next(), "font_family", "default", "font_size_level", "standard", "line_height_ratio", 1.5, "action_symbol", "（）",
                "action_inner_visible", true, "action_outer_visible", true, "action_inner_italic", false), ids));
        st.sessions.put(sid, ses);
        ch.addProperty("run_count", num(ch, "run_count", 0) + 1);
        ch.addProperty("heat", num(ch, "heat", 0) + 1);
        if (!blank(str(ch, "opening_remark"))) addMsg(st, sid, uid, "assistant", "text", str(ch, "opening_remark"), str(ch, "opening_remark"), false);
        return ses;
    }

    static JsonObject session(State st, StubServer.Req r, String sid) {
        JsonObject ses = sid == null ? null : st.sessions.get(sid);
        if (ses == null || !r.mine(ses, "_uid")) throw fail(404, "会话不存在");
        return ses;
    }

    static JsonObject persona(State st, JsonObject ses) {
        JsonObject d = obj(ses, "_derivative");
        JsonObject ch = st.characters.get(str(ses, "character_id"));
        JsonObject p = ch == null ? o("name", "角色", "identity", "", "avatar", st.defaultAvatar) : ch.deepCopy();
        if (d != null) merge(p, d);
        return p;
    }

    static final String[] DERIVED = {"name", "avatar", "image", "opening_remark", "gender", "age", "height", "race", "sex_role", "identity", "background",
        "features", "detail_info", "appearance", "personality", "background_story", "relationships", "lifestyle", "dialogue_style",
        "skills_and_abilities", "special_traits", "custom_module", "persona", "relation"};

    static JsonObject derivativeOf(JsonObject ch) {
        JsonObject d = pick(ch, DERIVED);
        d.addProperty("prompt_summary", str(ch, "background", ""));
        JsonObject goals = obj(ch, "goals_and_motivations");
        if (goals != null) d.add("trauma_and_motivations", goals.deepCopy());
        JsonArray radar = new JsonArray();
        for (JsonElement e : list(ch, "radar_traits")) if (e.isJsonObject()) radar.add(e.deepCopy());
        d.add("radar_traits", radar);
        JsonObject ds = obj(d, "dialogue_style");
        if (ds != null) for (JsonElement e : list(ds, "style_examples")) if (!e.isJsonArray()) { ds.remove("style_examples"); break; }
        return d;
    }

    static String callName(State st, JsonObject ses) {
        return or(str(obj(ses, "profile_settings"), "role_calls_me"), str(st.users.get(str(ses, "_uid")), "username", "你"));
    }

    static String moodLine(JsonObject ses, boolean en) {
        int i = 0;
        for (int k = 0; k < MODES.length; k++) if (MODES[k][0].equals(str(ses, "mode"))) i = k;
        String[][] lines = {{"我在听，继续说吧。", "I'm listening, go on."}, {"不管发生什么，我都陪着你。", "Whatever happens, I'm with you."},
            {"那就让故事继续吧。", "Then let the story go on."}, {"我把这一刻写进了今天的故事里。", "I wrote this moment into today's story."}};
        return lines[i][en ? 1 : 0];
    }

    static String clip(String s, int n) {
        s = or(s, "").replaceAll("\\s+", " ").trim();
        return s.codePointCount(0, s.length()) <= n ? s : s.substring(0, s.offsetByCodePoints(0, n)) + "…";
    }

    // ---------- messages ----------

    static JsonObject addMsg(State st, String sid, String uid, String role, String type, String content, String tagged, boolean scene) {
        long id = st.next();
        String mid = ("user".equals(role) ? "mu" : "ma") + id + hex(3);
        JsonObject m = o("id", id, "mid", mid, "session_id", sid, "role", role, "type", type, "content", content, "content_tagged", tagged,
            "is_read", true, "user_id", uid, "createTime", now(), "updateTime", now(), "_uid", uid, "_scene", scene);
        st.messages.put(mid, m);
        return m;
    }

    static List<JsonObject> msgs(State st, String sid, boolean scene) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.messages.values()) if (sid.equals(str(m, "session_id")) && bool(m, "_scene", false) == scene) l.add(m);
        l.sort(Comparator.comparing(m -> lng(m, "id", 0)));
        return l;
    }

    static JsonObject last(State st, String sid, boolean scene) {
        List<JsonObject> l = msgs(st, sid, scene);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static JsonObject msgPage(State st, JsonObject ses, boolean scene, int size, String cursor) {
        long before = Long.MAX_VALUE;
        try { before = Long.parseLong(cursor.trim()); } catch (Exception ignored) { }
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : msgs(st, str(ses, "sid"), scene)) if (lng(m, "id", 0) < before) older.add(m);
        if (size <= 0) size = 40;
        List<JsonObject> part = older.subList(Math.max(0, older.size() - size), older.size());
        JsonArray content = new JsonArray();
        for (JsonObject m : part) content.add(pub(m));
        String next = older.size() > size ? String.valueOf(lng(part.get(0), "id", 0)) : null;
        return o("content", content, "totalElements", msgs(st, str(ses, "sid"), scene).size(), "extendData", null, "cursor", next);
    }

    static Object deleteMessage(StubServer.Req r, State st) {
        String key = r.p.get("mid");
        JsonObject m = st.messages.get(key);
        if (m == null) for (JsonObject x : st.messages.values()) if (key.equals(str(x, "id"))) m = x;
        if (m == null || !r.mine(m, "_uid")) throw fail(404, "消息不存在");
        st.messages.remove(str(m, "mid"));
        return o();
    }

    static String describe(State st, String url) {
        String key = keyOf(url);
        State.Upload u = key == null ? null : st.files.get(key);
        if (u == null) return "一张图片";
        String fmt = u.type().contains("/") ? u.type().substring(u.type().indexOf('/') + 1).toUpperCase() : "图片";
        return "一张" + fmt + "图片（" + Math.max(1, u.data().length / 1024) + "KB）";
    }

    static JsonObject tts(State st, String mid, String text) {
        int ms = Math.max(800, Math.min(8000, text.codePointCount(0, text.length()) * 180));
        return o("format", "wav", "audio_url", st.wav("tts/" + mid + ".wav", ms, 440), "duration_ms", ms, "audio_status", "ready",
            "duration_source", "tts", "audio_generated_at", epoch(), "audio_expire_at", epoch() + 86400);
    }

    // ---------- the 1:1 reply stream ----------

    static Object chatStream(StubServer.Req r, State st) throws Exception {
        JsonObject b = r.body();
        JsonObject payload = obj(b, "payload") != null ? obj(b, "payload") : obj(b, "params");
        boolean gift = "gift".equals(first(b, "message_kind")) || obj(payload, "gift") != null || obj(payload, "secret_gift_biz") != null;
        String sid = first(b, "session_id", "contactid");
        List<Object[]> frames;
        try {
            // Unlike a live model stream, the whole turn runs under the lock before emit sends the
            // first frame. That includes the coin charge and the stored messages, and the deltas
            // are fixed six-code-point slices of text that is already finished.
            synchronized (st) { frames = chatTurn(st, r, b, payload, gift, sid); }
        } catch (StubServer.Fail f) {
            frames = List.<Object[]>of(f("error", gift ? f.getMessage() : o("session_id", sid, "message", f.getMessage())));
        }
        return emit(r, frames);
    }

    static List<Object[]> chatTurn(State st, StubServer.Req r, JsonObject b, JsonObject payload, boolean giftReq, String sid) {
        JsonObject ses = session(st, r, sid), u = r.user, cs = obj(ses, "chat_settings"), p = persona(st, ses);
        String uid = r.uid(), name = str(p, "name"), call = callName(st, ses);
        String text = or(first(b, "msg", "content", "user", "text"), "");
        String tagged = first(b, "msg_tagged", "llm", "extra_content", "display_text");
        String kind = or(first(b, "message_kind", "type", "msg_type"), "text").toLowerCase();
        String image = first(b, "image_url", "media_ref");
        JsonObject voiceP = obj(payload, "voice") != null ? obj(payload, "voice") : obj(payload, "data");
        String audio = or(first(b, "audio_url"), or(first(voiceP, "audio_url", "audioUrl"), null));
        JsonObject receipt = obj(payload, "receipt");
        String action = receipt != null ? str(receipt, "action") : first(b, "action");
        String tg = or(tagged, "");
        boolean en = or(str(cs, "reply_language"), str(ses, "reply_language")).toLowerCase().startsWith("en");
        List<JsonObject> replies = new ArrayList<>();
        JsonObject um;
        String reply;
        int intimacy = 1;

        if (receipt != null || "accept".equals(action) || "reject".equals(action)) {
            JsonObject t = st.messages.get(or(str(receipt, "transfer_mid"), ""));
            if (t == null) for (JsonObject m : msgs(st, sid, false))
                if (!"user".equals(str(m, "role")) && "pending".equals(str(obj(m, "transfer"), "status"))) t = m;
            if (t == null || !sid.equals(str(t, "session_id")) || !"pending".equals(str(obj(t, "transfer"), "status"))) throw fail(400, "转账已处理");
            boolean accept = !"reject".equals(action);
            String amt = str(obj(t, "transfer"), "amount");
            long cents = Math.round(Double.parseDouble(amt) * 100);
            String label = accept ? "已收款" : "已退还";
            merge(t, o("content_tagged", "【转账:" + amt + "｜" + label + "】", "transfer", o("amount", amt, "status", accept ? "completed" : "refunded", "note", label, "title", label)));
            if (accept) st.pocketMove(u, cents, "receive", "收到" + name + "的转账", "", sid, str(t, "mid"), pick(p, "cid", "name", "avatar"));
            um = addMsg(st, sid, uid, "user", "transfer", amt, "【收款:" + amt + "｜" + label + "】", false);
            um.add("transfer", o("amount", amt, "status", accept ? "received" : "refunded", "note", label, "title", label));
            reply = accept ? "你收下了我的心意，真好。" : "好吧，那我先收回啦。";
            intimacy = accept ? 2 : 0;
        } else if (giftReq) {
            JsonObject gp = obj(payload, "gift") != null ? obj(payload, "gift") : obj(payload, "secret_gift_biz");
            String gid = or(first(gp, "gift_id", "gift_code", "code"), "");
            JsonObject g = st.gifts.get(gid);
            if (g == null) for (JsonObject x : st.gifts.values()) if (gid.equals(str(x, "code"))) g = x;
            if (g == null) throw fail(404, "礼物不存在");
            int qty = Math.max(1, num(gp, "quantity", num(gp, "count", 1))), total = qty * num(g, "price_coins", 0);
            if (!st.spend(u, total, "赠送" + str(g, "name"))) throw poor();
            um = addMsg(st, sid, uid, "user", "gift", or(text, "送给你一个" + str(g, "name")), "【礼物:" + str(g, "code") + "|" + str(g, "name") + "】", false);
            giftParts(um, g, qty);
            giftRecord(st, um, g, qty, "user_to_character", p);
            intimacy = qty * num(g, "intimacy_delta", 1);
            reply = "谢谢你送的" + str(g, "name") + (qty > 1 ? "×" + qty : "") + "！我会好好珍惜的。";
        } else if (kind.equals("transfer") || tg.startsWith("【转账:")) {
            Matcher mm = Pattern.compile("(\\d+)").matcher(tg.isEmpty() ? text : tg);
            JsonObject tp = obj(payload, "transfer") != null ? obj(payload, "transfer") : obj(payload, "data");
            int yuan = num(b, "amount", tp != null ? num(tp, "amount_cent", num(tp, "amount_cents", 0)) / 100 : mm.find() ? Integer.parseInt(mm.group(1)) : 0);
            if (yuan <= 0) throw fail(400, "请输入转账金额");
            if (lng(u, "_pocket", 0) < yuan * 100L) throw fail(400, "零钱余额不足");
            String remark = or(first(b, "remark"), or(str(tp, "remark"), ""));
            st.pocketMove(u, -yuan * 100L, "transfer_out", "转账给" + name, remark, sid, null, pick(p, "cid", "name", "avatar"));
            boolean take = bool(cs, "allow_transfer", true);
            String label = take ? "已收款" : "已退还";
            um = addMsg(st, sid, uid, "user", "transfer", String.valueOf(yuan), "【转账:" + yuan + "｜" + label + "】", false);
            um.add("transfer", o("amount", String.valueOf(yuan), "status", take ? "received" : "refunded", "note", or(remark, label), "title", label));
            if (take) {
                JsonObject rm = addMsg(st, sid, uid, "assistant", "transfer", String.valueOf(yuan), "【收款:" + yuan + "｜已收款】", false);
                rm.add("transfer", o("amount", String.valueOf(yuan), "status", "completed", "note", "已收款", "title", "已收款"));
                replies.add(rm);
            } else {
                st.pocketMove(u, yuan * 100L, "refund", name + "退还了转账", remark, sid, str(um, "mid"), pick(p, "cid", "name", "avatar"));
            }
            reply = take ? "你的心意我收下了，谢谢你。" : "这份转账我不能收，已经退给你了。";
        } else {
            if (!st.spend(u, modeCost(str(ses, "mode")), "聊天消息")) throw poor();
            if (kind.equals("pat") || kind.equals("nudge") || tg.startsWith("【拍一拍")) {
                String tag = tg.startsWith("【拍一拍") ? tg : "【拍一拍: 我拍了拍\"" + name + "\"】";
                um = addMsg(st, sid, uid, "user", "pat", tag, tag, false);
                reply = "被你拍了一下，" + call + "有什么事吗？";
                if (bool(cs, "allow_pat", true)) {
                    String back = "【拍一拍: " + name + "拍了拍\"" + call + "\"】";
                    replies.add(addMsg(st, sid, uid, "assistant", "pat", back, back, false));
                }
            } else if (kind.equals("sticker") || tg.startsWith("【表情图片:")) {
                String sn = tg.startsWith("【表情图片:") ? tg.substring(6, tg.length() - (tg.endsWith("】") ? 1 : 0)).split("\\|")[0].trim() : or(text, "表情");
                um = addMsg(st, sid, uid, "user", "sticker", sn, "【表情图片:" + sn + "】", false);
                merge(um, o("image", image, "image_url", image));
                reply = "收到你的表情「" + sn + "」，" + call + "今天心情不错嘛。";
                if (bool(cs, "allow_sticker", true)) {
                    JsonObject sticker = null;
                    for (String id : strings(list(u, "_packages"))) if (sticker == null && st.packages.containsKey(id))
                        sticker = list(st.packages.get(id), "items").get(0).getAsJsonObject();
                    if (sticker != null) {
                        JsonObject sm = addMsg(st, sid, uid, "assistant", "sticker", str(sticker, "name"), "【表情图片:" + str(sticker, "name") + "】", false);
                        merge(sm, o("image", str(sticker, "image_url"), "image_url", str(sticker, "image_url")));
                        replies.add(sm);
                    }
                }
            } else if (kind.equals("image") || tg.startsWith("【图片") || (image != null && !kind.equals("voice"))) {
                if (blank(image)) throw fail(400, "图片地址为空");
                String desc = tg.startsWith("【图片：") ? tg.substring(4, tg.length() - (tg.endsWith("】") ? 1 : 0)) : describe(st, image);
                um = addMsg(st, sid, uid, "user", "image", or(text, desc), "【图片：" + desc + "】", false);
                merge(um, o("image", image, "image_url", image));
                reply = "我看到你发的图片了，是" + desc + "。这是在哪儿拍的？";
            } else if (kind.equals("voice") || audio != null || tg.startsWith("【语音")) {
                String said = or(str(voiceP, "transcript"), tg.startsWith("【语音") ? tg.replaceFirst("^【语音[:：]", "").replaceFirst("】$", "") : "");
                if (said.equals("语音消息") || said.equals("用户发送了一段语音")) said = "";
                um = addMsg(st, sid, uid, "user", "voice", or(said, "语音消息"), "【语音：" + or(said, "语音消息") + "】", false);
                long ms = lng(voiceP, "duration_ms", lng(voiceP, "durationMs", 0));
                um.add("voice", o("format", or(str(voiceP, "format"), "m4a"), "audio_url", audio, "duration_ms", ms, "audio_status", "ready"));
                um.addProperty("text", said);
                reply = said.isEmpty() ? "你的语音我听到了，声音真好听。" : "你在语音里说「" + clip(said, 30) + "」，我听清楚了。";
            } else {
                if (text.isBlank() && tg.isBlank()) throw fail(400, "消息不能为空");
                um = addMsg(st, sid, uid, "user", "text", or(text, tg), or(tagged, text), false);
                um.addProperty("text", or(text, tg));
                reply = null;
            }
            if (reply == null) reply = en ? call + ", you said \"" + clip(text, 40) + "\". " + moodLine(ses, true)
                : call + "，你" + (text.matches(".*[？?]$") ? "问「" + clip(text, 40) + "」，让我想想……" : "说「" + clip(text, 40) + "」，") + moodLine(ses, false);
            notes(st, ses, um, text);
        }

        ses.addProperty("intimacy", num(ses, "intimacy", 0) + intimacy);
        List<JsonObject> texts = new ArrayList<>();
        String id = str(p, "identity", "");
        String head = (bool(cs, "allow_action_desc", true) ? (en ? "(" + name + " looks at " + call + ") " : "（" + name + "看向" + call + "）") : "") + reply;
        List<String> lines = new ArrayList<>(List.of(head));
        int n = Math.max(1, Math.min(3, num(cs, "max_reply_count", 1)));
        if (n >= 2) lines.add(en ? "As " + or(id, "your friend") + ", I really care about what you just told me."
            : id.isBlank() ? "说起来，" + call + "最近在忙什么呢？" : "作为" + id + "，我见过不少事，但" + call + "说的这些让我很在意。");
        String tone = str(cs, "preferred_tone", "");
        if (n >= 3) lines.add(en ? "Tell me first next time, okay?" : tone.isBlank() ? "下次也要第一时间告诉我哦。" : "（" + tone + "地）我会一直记着的。");
        if (bool(cs, "allow_inner_thought", false))
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + (en ? " (thinking: " + call + " really trusts me.)" : "（心想：" + call + "是真的很信任我吧。）"));
        for (String line : lines) texts.add(addMsg(st, sid, uid, "assistant", "text", line, line, false));
        JsonObject lastText = texts.get(texts.size() - 1);
        if (bool(cs, "allow_voice_message", false) && bool(cs, "voice_enabled", false)) {
            merge(lastText, o("type", "voice", "content_tagged", "【语音：" + str(lastText, "content") + "】"));
            lastText.add("voice", tts(st, str(lastText, "mid"), str(lastText, "content")));
        }
        replies.addAll(0, texts);
        Object[] before = level(num(ses, "intimacy", 0) - intimacy);
        if (giftReq && !before[0].equals(level(num(ses, "intimacy", 0))[0])) {
            JsonObject back = st.gifts.values().iterator().next();
            JsonObject gm = addMsg(st, sid, uid, "assistant", "gift", name + "回赠了你一个" + str(back, "name"), "【礼物:" + str(back, "code") + "|" + str(back, "name") + "】", false);
            giftParts(gm, back, 1);
            giftRecord(st, gm, back, 1, "character_to_user", p);
            replies.add(gm);
        }

        if (bool(cs, "allow_transfer", true) && !giftReq && receipt == null && text.matches(".*(红包|转账|零花钱).*")) {
            String amt = String.valueOf(5 * (Integer) level(num(ses, "intimacy", 0))[0]);
            JsonObject tm = addMsg(st, sid, uid, "assistant", "transfer", amt, "【转账:" + amt + "｜待收款】", false);
            tm.add("transfer", o("amount", amt, "status", "pending", "note", name + "的转账", "title", "次元钥匙转账"));
            replies.add(tm);
        }
        replies.sort(Comparator.comparing(m -> lng(m, "id", 0)));
        long now = System.currentTimeMillis();
        List<Object[]> frames = new ArrayList<>();
        frames.add(f("chat_status", o("type", "chat_status", "session_id", sid, "status", "queued", "timestamp", now)));
        frames.add(f("user_message", pub(um)));
        frames.add(f("chat_status", o("type", "chat_status", "session_id", sid, "status", "generating", "timestamp", now)));
        JsonArray out = new JsonArray();
        for (int i = 0; i < replies.size(); i++) {
            JsonObject m = replies.get(i);
            if ("transfer".equals(str(m, "type"))) {
                boolean rc = str(m, "content_tagged").startsWith("【收款");
                frames.add(f("assistant_preview", o("index", i + 1, "message_type", rc ? "receipt" : "transfer", "label", rc ? "已收款" : "次元钥匙转账", "content", str(m, "content"),
                    "content_tagged", str(m, "content_tagged"), "raw", str(m, "content_tagged"))));
            } else {
                String c = str(m, "content");
                for (int k = 0; k < c.length(); ) {
                    int end = c.offsetByCodePoints(k, Math.min(6, c.codePointCount(k, c.length())));
                    frames.add(f("assistant_delta", o("session_id", sid, "index", i + 1, "delta", c.substring(k, end))));
                    k = end;
                }
            }
            out.add(pub(m));
        }
        frames.add(f("result", o("session_id", sid, "user_message", pub(um), "assistant_messages", out)));
        frames.add(f("done", o("session_id", sid, "status", "done")));
        return frames;
    }

    static void giftParts(JsonObject m, JsonObject g, int qty) {
        m.addProperty("message_kind", "gift");
        m.add("gift", o("gift_id", str(g, "gift_id"), "name", str(g, "name"), "icon_url", str(g, "icon_url"), "quantity", qty));
        m.add("payload", o("gift", merge(pick(g, "gift_id", "code", "name", "icon_url", "thumb_url", "description"),
            o("quantity", qty, "unit_price_coins", num(g, "price_coins", 0), "total_price_coins", qty * num(g, "price_coins", 0)))));
    }

    static void giftRecord(State st, JsonObject m, JsonObject g, int qty, String direction, JsonObject p) {
        boolean sent = direction.equals("user_to_character");
        st.giftRecords.add(0, o("record_id", st.id("gr"), "message_mid", str(m, "mid"), "direction", direction, "direction_label", sent ? "送出" : "收到",
            "quantity", qty, "counterpart_name", str(p, "name"), "counterpart_avatar", str(p, "avatar"),
            "counterpart_text", (sent ? "送给 " : "来自 ") + str(p, "name"), "occurred_at", now(), "gift", g.deepCopy(),
            "_uid", str(m, "_uid"), "_sid", str(m, "session_id")));
    }

    static final Pattern ISO_DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})"), CN_DATE = Pattern.compile("(\\d{1,2})月(\\d{1,2})[日号]");

    static void notes(State st, JsonObject ses, JsonObject um, String text) {
        String sid = str(ses, "sid"), uid = str(ses, "_uid"), cid = str(ses, "character_id");
        Matcher a = ISO_DATE.matcher(text), c = CN_DATE.matcher(text);
        String date = a.find() ? String.format("%s-%02d-%02d", a.group(1), Integer.parseInt(a.group(2)), Integer.parseInt(a.group(3)))
            : c.find() ? String.format("%d-%02d-%02d", today().getYear(), Integer.parseInt(c.group(1)), Integer.parseInt(c.group(2))) : null;
        if (date != null) {
            String did = st.id("d");
            st.dates.put(did, o("id", st.next(), "did", did, "session_id", sid, "user_id", uid, "character_id", cid, "date", date, "content", clip(text, 60),
                "createTime", now(), "updateTime", now()));
        }
        JsonObject ms = obj(ses, "memory_settings");
        int every = num(ms, "summary_every_n_messages", 10);
        if (!bool(ms, "auto_summary_enabled", true) || every <= 0) return;
        List<String> said = new ArrayList<>();
        for (JsonObject m : msgs(st, sid, false)) if ("user".equals(str(m, "role"))) said.add(clip(str(m, "content", ""), 16));
        if (said.isEmpty() || said.size() % every != 0) return;
        String mid = st.id("mem");
        st.memories.put(mid, o("id", st.next(), "mid", mid, "session_id", sid, "user_id", uid, "character_id", cid, "title", "第" + said.size() / every + "段回忆",
            "content", "你提到：" + String.join("；", said.subList(said.size() - every, said.size())), "is_important", false, "color", "#FFB6C1",
            "image", null, "createTime", now(), "updateTime", now()));
    }

    // ---------- scene sessions ----------

    static Object[] f(String event, Object data) { return new Object[] {event, data}; }

    static Object emit(StubServer.Req r, List<Object[]> frames) throws java.io.IOException {
        StubServer.Sse sse = r.sse();
        for (Object[] x : frames) sse.send((String) x[0], x[1]);
        return RAW;
    }

    static JsonObject scene(State st, StubServer.Req r, String sid) {
        JsonObject ss = sid == null ? null : st.sceneSessions.get(sid);
        if (ss == null || !r.mine(ss, "_uid")) throw fail(404, "会话不存在");
        return ss;
    }

    static JsonObject sceneData(State st, JsonObject ss) {
        JsonObject sc = st.scenarios.get(str(ss, "scenerio_id"));
        return o("session_id", str(ss, "sid"), "scene_session_id", str(ss, "sid"), "background", str(sc, "background", ""),
            "opening_remark", str(sc, "opening_remark", ""), "player_profile", obj(ss, "player_profile"));
    }

    static JsonObject sceneList(State st, StubServer.Req r, String cid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ss : st.sceneSessions.values()) {
            if (!r.mine(ss, "_uid") || (cid != null && !cid.equals(str(ss, "character_id")))) continue;
            JsonObject sc = st.scenarios.get(str(ss, "scenerio_id")), last = last(st, str(ss, "sid"), true);
            l.add(0, o("sid", str(ss, "sid"), "scenerio_id", str(ss, "scenerio_id"), "scene_title", str(sc, "title", ""), "last_msg_content", str(last, "content"),
                "background_image", str(sc, "background_image"), "character_id", str(ss, "character_id"), "player_profile", obj(ss, "player_profile"), "unread", 0));
        }
        return r.paged(l, "size");
    }

    static Object sceneCreateStream(StubServer.Req r, State st) throws Exception {
        List<Object[]> frames = new ArrayList<>();
        synchronized (st) {
            JsonObject sc = st.scenarios.get(or(r.b("scenerio_id", "scenario_id"), ""));
            String cid = or(r.b("character_id"), "");
            if (sc == null) frames.add(f("error", o("message", "剧本不存在")));
            else {
                JsonObject ss = null;
                for (JsonObject x : st.sceneSessions.values())
                    if (r.mine(x, "_uid") && str(sc, "sid").equals(str(x, "scenerio_id")) && cid.equals(str(x, "character_id"))) ss = x;
                if (ss != null) frames.add(f("session_ready", sceneData(st, ss)));
                else {
                    String sid = "ss" + st.next();
                    JsonArray chs = list(sc, "chapters");
                    JsonObject ch = chs.size() > 0 && chs.get(0).isJsonObject() ? chs.get(0).getAsJsonObject() : null;
                    ss = o("sid", sid, "scenerio_id", str(sc, "sid"), "character_id", cid, "turn", 0, "createTime", now(), "_uid", r.uid(),
                        "location", str(obj(sc, "locations"), "name", "起点"),
                        "player_profile", o("name", str(r.user, "username"), "gender", str(r.user, "gender", ""), "sex_role", "", "birthday", str(r.user, "birthday", ""),
                            "identity", or(str(sc, "player_identity"), or(str(sc, "user_identity"), "旅人")), "personality", "", "avatar", str(r.user, "avatar"),
                            "field1", o("key", "身份", "value", or(str(sc, "player_identity"), "旅人")),
                            "field2", o("key", "目标", "value", or(str(sc, "story_goal"), str(ch, "chapter_goal", "探索"))), "confirm", false));
                    st.sceneSessions.put(sid, ss);
                    sc.addProperty("run_count", num(sc, "run_count", 0) + 1);
                    sc.addProperty("heat", num(sc, "heat", 0) + 1);
                    if (!blank(str(sc, "opening_remark"))) {
                        JsonObject m = addMsg(st, sid, r.uid(), "assistant", "assistant_reply", str(sc, "opening_remark"), null, true);
                        m.add("context_blocks", arr(o("type", "narration", "speaker", "旁白", "speaker_id", "narrator", "avatar", "", "text",
                            str(sc, "opening_remark"), "raw", str(sc, "opening_remark"))));
                        m.addProperty("finish", true);
                    }
                    frames.add(f("session_created", sceneData(st, ss)));
                    frames.add(f("player_profile_ready", sceneData(st, ss)));
                }
            }
            frames.add(f("done", o("status", "done")));
        }
        return emit(r, frames);
    }

    static JsonObject npc(State st, JsonObject ss, JsonObject sc) {
        JsonObject ch = st.characters.get(str(ss, "character_id"));
        if (ch == null) ch = st.characters.get(or(str(obj(sc, "controlled_character"), "cid"), str(obj(sc, "top_character"), "cid")));
        if (ch != null) return o("role_id", str(ch, "cid"), "name", str(ch, "name"), "avatar", str(ch, "avatar"));
        JsonObject bond = list(sc, "player_bond_characters").isEmpty() ? null : list(sc, "player_bond_characters").get(0).getAsJsonObject();
        String name = or(str(obj(sc, "controlled_character"), "character_name"), str(bond, "character_name", "神秘人"));
        return o("role_id", "npc_" + name, "name", name, "avatar", or(str(obj(sc, "controlled_character"), "character_avatar"), str(bond, "character_avatar", "")));
    }

    static Object sceneStream(StubServer.Req r, State st, String sid, boolean regen) throws Exception {
        List<Object[]> frames = new ArrayList<>();
        try {
            // As in chatStream, every frame exists before any is sent, and the deltas are
            // eight-code-point slices of finished text rather than pieces sent as a model writes
            // them.
            synchronized (st) { sceneTurn(st, r, sid, regen, frames); }
        } catch (StubServer.Fail f) {
            frames.clear();
            frames.add(f("error", o("scene_session_id", sid, "message", f.getMessage())));
        }
        return emit(r, frames);
    }

    static void sceneTurn(State st, StubServer.Req r, String sid, boolean regen, List<Object[]> frames) {
        JsonObject ss = scene(st, r, sid), sc = st.scenarios.get(str(ss, "scenerio_id"));
        if (sc == null) throw fail(404, "剧本不存在");
        JsonObject target = null, um = null;
        String content;
        if (regen) {
            target = st.messages.get(or(r.b("mid", "assistant_mid"), ""));
            if (target == null || !sid.equals(str(target, "session_id")) || !"assistant".equals(str(target, "role"))) throw fail(404, "暂无可刷新的回复");
            JsonObject prev = null;
            for (JsonObject m : msgs(st, sid, true)) if ("user".equals(str(m, "role")) && lng(m, "id", 0) < lng(target, "id", 0)) prev = m;
            content = str(prev, "content", str(sc, "opening_remark"));
        } else {
            content = r.b("content", "msg", "text");
            if (content == null) throw fail(400, "消息不能为空");
        }
        if (!st.spend(r.user, modeCost(null), regen ? "剧情重新生成" : "剧情消息")) throw poor();
        long ts = System.currentTimeMillis();
        frames.add(f("status", o("scene_session_id", sid, "session_id", sid, "status", "queued", "timestamp", ts)));
        if (!regen) {
            ss.addProperty("turn", num(ss, "turn", 0) + 1);
            um = addMsg(st, sid, r.uid(), "user", "user_message", content, null, true);
            frames.add(f("user_message", o("id", lng(um, "id", 0), "mid", str(um, "mid"), "session_id", sid, "scene_session_id", sid, "role", "user",
                "type", "user_message", "content", content, "is_read", true)));
        }
        JsonObject npc = npc(st, ss, sc), profile = obj(ss, "player_profile");
        String player = str(profile, "name", "你"), loc = str(ss, "location", "这里");
        frames.add(f("scene_roles", o("scene_session_id", sid, "roles", arr(
            o("role_id", "narrator", "type", "narrator", "name", "旁白", "avatar", "", "aliases", arr()),
            o("role_id", str(npc, "role_id"), "type", "character", "name", str(npc, "name"), "avatar", str(npc, "avatar"), "aliases", arr()),
            o("role_id", "player", "type", "player", "name", player, "avatar", str(profile, "avatar", ""), "aliases", arr("你"))))));
        frames.add(f("status", o("scene_session_id", sid, "session_id", sid, "status", "generating", "timestamp", ts)));
        int variant = num(ss, "turn", 1) + (target == null ? 0 : num(target, "_regen", 0) + 1);
        String said = clip(content, 40), theme = str(sc, "story_theme", "");
        String[] narr = {"%s，%s。%s开口道：「%s」", "%s的光线暗了一瞬，%s里只剩下%s的声音：「%s」", "在%s，%s，%s把话说得很轻：「%s」"};
        String narration = String.format(narr[variant % 3], str(sc, "title"), loc, player, said)
            + (blank(str(sc, "story_goal")) ? "" : "（目标：" + str(sc, "story_goal") + "）");
        String line = switch (theme) {
            case "mystery" -> "这件事没那么简单，我们得找到更多线索。";
            case "adventure" -> "前面的路还很长，跟紧我。";
            case "campus" -> "快上课了，我们边走边说吧。";
            case "romance" -> "……你这么说，我会当真的。";
            default -> "我在听，接着说。";
        };
        String[] open = {"%s，你是说「%s」？", "「%s」……%s，你确定吗？", "我记下了，%s。「%s」"};
        String dialogue = (variant % 3 == 1 ? String.format(open[1], said, player) : String.format(open[variant % 3], player, said)) + line;
        JsonArray blocks = arr(o("type", "narration", "speaker", "旁白", "speaker_id", "narrator", "avatar", "", "text", narration, "raw", narration),
            o("type", "dialogue", "speaker", str(npc, "name"), "speaker_id", str(npc, "role_id"), "avatar", str(npc, "avatar"), "text", dialogue, "raw", dialogue));
        JsonArray options = arr(o("key", "1", "text", "继续和" + str(npc, "name") + "交谈"), o("key", "2", "text", "仔细观察" + loc),
            o("key", "3", "text", "追问：" + clip(content, 10)));
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject bl = blocks.get(i).getAsJsonObject();
            frames.add(f("assistant_segment_start", o("scene_session_id", sid, "index", i, "type", str(bl, "type"), "speaker", str(bl, "speaker"),
                "speaker_id", str(bl, "speaker_id"), "avatar", str(bl, "avatar"))));
            String t = str(bl, "text");
            for (int k = 0; k < t.length(); ) {
                int end = t.offsetByCodePoints(k, Math.min(8, t.codePointCount(k, t.length())));
                frames.add(f("assistant_segment_delta", o("scene_session_id", sid, "index", i, "delta", t.substring(k, end))));
                k = end;
            }
            frames.add(f("assistant_segment_done", o("scene_session_id", sid, "index", i)));
        }
        frames.add(f("assistant_options", o("scene_session_id", sid, "options", options)));
        String plain = narration + "\n\n" + str(npc, "name") + "：" + dialogue;
        JsonObject am = target != null ? target : addMsg(st, sid, r.uid(), "assistant", "assistant_reply", plain, null, true);
        merge(am, o("content", plain, "context_blocks", blocks, "options", options, "finish", true, "updateTime", now()));
        if (target != null) am.addProperty("_regen", num(am, "_regen", 0) + 1);
        frames.add(f("result", o("scene_session_id", sid, "replaced_assistant_mid", target == null ? null : str(target, "mid"),
            "user_message", um == null ? null : sceneMsg(um, sid), "assistant_message", sceneMsg(am, sid))));
        frames.add(f("done", o("scene_session_id", sid, "status", "done")));
    }

    static JsonObject sceneMsg(JsonObject m, String sid) {
        return put(pick(m, "id", "mid", "session_id", "role", "type", "content", "is_read", "context_blocks", "options", "finish"), "scene_session_id", sid);
    }

    static JsonObject panel(State st, JsonObject ss) {
        JsonObject sc = st.scenarios.get(str(ss, "scenerio_id")), npc = npc(st, ss, sc), profile = obj(ss, "player_profile");
        int turn = num(ss, "turn", 0);
        List<String> events = new ArrayList<>();
        for (JsonObject m : msgs(st, str(ss, "sid"), true)) if ("user".equals(str(m, "role"))) events.add(0, "你：" + clip(str(m, "content"), 20));
        JsonArray chapters = new JsonArray();
        for (JsonElement e : list(sc, "chapters")) if (e.isJsonObject()) chapters.add(str(e.getAsJsonObject(), "title", ""));
        JsonArray bonds = new JsonArray();
        bonds.add(o("character_avatar", str(npc, "avatar"), "character_name", str(npc, "name"), "current_status", turn == 0 ? "初次见面" : "已交谈" + turn + "次",
            "identity", str(sc, "character_identity", ""), "key_attributes", arr(o("name", "好感", "type", "bar", "value", Math.min(100, 10 + 5 * turn), "max", 100)),
            "memory_fragments", arr(events.subList(0, Math.min(3, events.size())))));
        return o("scenerio_title", str(sc, "title"), "era_background", st.tagZh("era_background", str(sc, "era_background")),
            "tags", arr(st.tagZh("story_theme", str(sc, "story_theme"))), "buffs", arr(o("icon", "", "text", "第" + Math.max(1, turn) + "回合")),
            "major_events", arr(events.subList(0, Math.min(5, events.size()))),
            "current_location", o("name", str(ss, "location"), "description", str(obj(sc, "locations"), "description", str(sc, "background"))),
            "trend", o("title", "剧情走向", "streams", arr(o("category", "主线", "items", chapters))), "bond_characters", bonds, "other_roles", arr(),
            "player", o("avatar", str(profile, "avatar"), "player_name", str(profile, "name"), "current_state", turn == 0 ? "整装待发" : "行动中",
                "sub_tabs", arr("属性"), "attribute_blocks", arr(o("tab_title", "属性", "attributes", arr(
                    o("key", "体力", "type", "bar", "value", Math.max(20, 100 - 3 * turn), "max", 100),
                    o("key", "身份", "type", "text", "value", str(profile, "identity"), "max", null)))),
                "highlights", o("title", "当前目标", "description", str(sc, "story_goal"))),
            "resources", o("title", "物品", "items", arr()));
    }
}
