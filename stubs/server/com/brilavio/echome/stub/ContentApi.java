/*
 * Stands in for the backend's catalogue endpoints: characters and scenarios (browse, search, create, edit,
 * delete, share), stickers and packages, chat bubbles, voice profiles (system, custom training, session
 * settings, playback audio, speech SDK token), wordbooks, upload signing, memories, dates and letters.
 */
package com.brilavio.echome.stub;

import static com.brilavio.echome.stub.State.*;
import static com.brilavio.echome.stub.StubServer.GUEST;
import static com.brilavio.echome.stub.StubServer.USER;
import static com.brilavio.echome.stub.StubServer.fail;
import static com.brilavio.echome.stub.StubServer.poor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class ContentApi {
    private ContentApi() { }

    static void register(StubServer s) {
        s.on("GET", "api/v1/character/types", GUEST, (r, st) -> st.tags);
        s.on("GET", "api/v1/scenerio/types", GUEST, (r, st) -> st.tags);
        s.on("GET", "api/v1/characters/hot", GUEST, (r, st) -> {
            List<JsonObject> l = characters(st, c -> true, "hot");
            return arr(l.subList(0, Math.min(10, l.size())));
        });
        s.on("GET", "api/v1/character/random", GUEST, (r, st) -> {
            List<JsonObject> l = characters(st, c -> true, "hot");
            java.util.Collections.shuffle(l, RND);
            JsonArray a = new JsonArray();
            for (JsonObject c : l.subList(0, Math.min(6, l.size()))) a.add(pick(c, "avatar", "cid", "name"));
            return o("characters", a, "index", 0);
        });
        s.on("GET", "api/v1/characters", GUEST, (r, st) -> {
            String q = r.q("blurry"), role = tag(r.q("role_type")), gender = tag(r.q("gender")), feature = tag(r.q("feature"));
            List<JsonObject> l = characters(st, c -> matches(q, c, "name", "identity", "background")
                && (role == null || role.equals(str(c, "role_type"))) && (gender == null || gender.equals(str(c, "gender")))
                && (feature == null || strings(list(c, "features")).contains(feature)), r.q("sort"));
            l.replaceAll(st::characterBrief);
            return page(l, r.qi("size", 20), r.q("cursor"));
        });
        s.on("GET", "api/v1/characters/mine", USER, (r, st) -> {
            String status = tag(r.q("status")), q = r.q("blurry");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.characters.values()) {
                if (!r.mine(c, "author_id") || !matches(q, c, "name", "identity")) continue;
                if (status != null && !"bond".equals(status) && !status.equals(str(c, "_status"))) continue;
                JsonObject m = pub(c);
                m.addProperty("status", str(c, "_status"));
                m.addProperty("mbti", str(obj(c, "detail_info"), "mbti"));
                l.add(0, m);
            }
            return page(l, r.qi("size", 20), r.q("cursor"));
        });
        s.on("GET", "api/v1/character/detail/{cid}", GUEST, (r, st) -> pub(character(st, r.p.get("cid"))));
        s.on("GET", "api/v1/character/share/{cid}", USER, (r, st) -> StubServer.BASE + "api/v1/character/detail/" + str(character(st, r.p.get("cid")), "cid"));
        s.on("GET", "api/v1/character/radar/default", USER, (r, st) -> o("radar_traits", arr(
            o("name", "性格", "items", arr(o("key", "亲和", "value", 50), o("key", "理性", "value", 50), o("key", "勇气", "value", 50))),
            o("name", "能力", "items", arr(o("key", "智慧", "value", 50), o("key", "体能", "value", 50), o("key", "魅力", "value", 50))))));
        s.on("POST", "api/v1/character", USER, (r, st) -> o("cid", createCharacter(st, r, r.body())));
        s.on("POST", "api/v1/character_multi", USER, (r, st) -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : list(r.body(), "characters")) if (e.isJsonObject()) ids.add(createCharacter(st, r, e.getAsJsonObject()));
            return o("cids", ids);
        });
        s.on("PUT", "api/v1/character/{cid}", USER, (r, st) -> {
            JsonObject c = own(character(st, r.p.get("cid")), r, "author_id");
            st.saveCharacter(str(c, "cid"), r.uid(), r.body(), "user", 0);
            String status = r.q("status");
            if (!blank(status)) {
                c.addProperty("_status", status);
                c.addProperty("status", "draft".equals(status) ? 0 : 1);
            }
            return o("cid", str(c, "cid"));
        });
        s.on("DELETE", "api/v1/character/{cid}", USER, (r, st) -> {
            st.characters.remove(str(own(character(st, r.p.get("cid")), r, "author_id"), "cid"));
            return o();
        });

        s.on("GET", "api/v1/scenerios/banner", GUEST, (r, st) -> {
            List<JsonObject> l = scenarios(st, x -> true, "hot");
            l.replaceAll(State::pub);
            return arr(l.subList(0, Math.min(5, l.size())));
        });
        s.on("GET", "api/v1/scenerio/background_images", GUEST, (r, st) -> arr(st.backgrounds));
        s.on("GET", "api/v1/scenerios", GUEST, (r, st) -> {
            String q = r.q("blurry"), theme = tag(r.q("story_theme")), era = tag(r.q("era_background"));
            List<JsonObject> l = scenarios(st, x -> matches(q, x, "title", "background")
                && (theme == null || theme.equals(str(x, "story_theme")) || theme.equals(str(x, "scenerio_type")))
                && (era == null || era.equals(str(x, "era_background"))), r.q("sort"));
            l.replaceAll(st::plotBrief);
            return page(l, r.qi("size", 20), r.q("cursor"));
        });
        s.on("POST", "api/v1/scenerios/multi", GUEST, (r, st) -> {
            List<String> themes = strings(list(r.body(), "story_theme")), eras = strings(list(r.body(), "era_background"));
            List<JsonObject> l = scenarios(st, x -> (themes.isEmpty() || themes.contains(str(x, "story_theme")))
                && (eras.isEmpty() || eras.contains(str(x, "era_background"))), r.b("sort"));
            l.replaceAll(st::plotBrief);
            return page(l, num(r.body(), "size", 20), r.b("cursor"));
        });
        s.on("GET", "api/v1/scenerios/mine", USER, (r, st) -> {
            String status = tag(r.q("status")), q = r.q("blurry");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.scenarios.values()) {
                if (!r.mine(x, "author_id") || !matches(q, x, "title")) continue;
                if (status != null && !status.equals(num(x, "status", 1) == 1 ? "published" : "draft")) continue;
                l.add(0, st.plotBrief(x));
            }
            return page(l, r.qi("size", 20), r.q("cursor"));
        });
        s.on("GET", "api/v1/scenerio/detail/{sid}", GUEST, (r, st) -> pub(scenario(st, r.p.get("sid"))));
        s.on("GET", "api/v1/scenerio/share/{sid}", USER, (r, st) -> StubServer.BASE + "api/v1/scenerio/detail/" + str(scenario(st, r.p.get("sid")), "sid"));
        s.on("POST", "api/v1/scenerio", USER, (r, st) -> {
            if (blank(r.b("title"))) throw fail(400, "请填写剧本标题");
            String sid = "s" + st.next();
            st.saveScenario(sid, r.uid(), r.body(), st.authorName(r.uid()), 0);
            return o("sid", sid);
        });
        s.on("PUT", "api/v1/scenerio/{sid}", USER, (r, st) -> {
            JsonObject x = own(scenario(st, r.p.get("sid")), r, "author_id");
            st.saveScenario(str(x, "sid"), r.uid(), r.body(), "user", 0);
            return o("sid", str(x, "sid"));
        });
        s.on("DELETE", "api/v1/scenerio/{sid}", USER, (r, st) -> {
            st.scenarios.remove(str(own(scenario(st, r.p.get("sid")), r, "author_id"), "sid"));
            return o();
        });

        s.on("GET", "api/v2/sticker-packages", USER, (r, st) -> {
            List<String> added = strings(list(r.user, "_packages"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.packages.values()) l.add(put(pick(p, "package_id", "name", "author", "cover_url", "item_count"), "is_added",
                added.contains(str(p, "package_id"))).deepCopy());
            for (int i = 0; i < l.size(); i++) l.get(i).addProperty("sort", i + 1);
            int page = Math.max(1, r.qi("page", 1)), size = r.qi("page_size", 20);
            return o("package_limit", 20, "added_count", added.size(), "total", l.size(), "page", page, "page_size", size, "list", arr(slice(l, page, size)));
        });
        s.on("GET", "api/v2/sticker-packages/{id}", USER, (r, st) ->
            put(pack(st, r.p.get("id")).deepCopy(), "is_added", strings(list(r.user, "_packages")).contains(r.p.get("id"))));
        s.on("POST", "api/v2/sticker-packages/{id}/add", USER, (r, st) -> {
            JsonArray added = list(r.user, "_packages");
            if (!strings(added).contains(str(pack(st, r.p.get("id")), "package_id"))) {
                if (added.size() >= 20) throw fail(400, "表情包数量已达上限");
                added.add(r.p.get("id"));
            }
            return o();
        });
        s.on("DELETE", "api/v2/sticker-packages/{id}", USER, (r, st) -> {
            JsonArray added = list(r.user, "_packages");
            for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).getAsString().equals(r.p.get("id"))) added.remove(i);
            return o();
        });
        s.on("GET", "api/v2/stickers", USER, (r, st) -> {
            JsonArray packs = new JsonArray();
            for (String id : strings(list(r.user, "_packages"))) {
                JsonObject p = st.packages.get(id);
                if (p != null) packs.add(pick(p, "package_id", "name", "author", "cover_url", "items"));
            }
            JsonArray custom = list(r.user, "_stickers");
            return o("custom_limit", 50, "custom_count", custom.size(), "package_limit", 20, "package_count", packs.size(), "custom", custom, "packages", packs);
        });
        s.on("POST", "api/v2/stickers/custom", USER, (r, st) -> {
            String url = r.b("image_url");
            if (blank(url)) throw fail(400, "请先上传图片");
            JsonArray custom = list(r.user, "_stickers");
            if (custom.size() >= 50) throw fail(400, "自定义表情已达上限");
            JsonObject item = o("id", st.id("st"), "name", or(r.b("name"), "表情"), "image_url", url, "thumb_url", url, "source", "custom",
                "package_id", null, "sort", custom.size() + 1);
            custom.add(item);
            return item;
        });
        s.on("DELETE", "api/v2/stickers/custom/{id}", USER, (r, st) -> {
            JsonArray custom = list(r.user, "_stickers");
            for (int i = custom.size() - 1; i >= 0; i--) if (r.p.get("id").equals(str(custom.get(i).getAsJsonObject(), "id"))) custom.remove(i);
            return o();
        });
        s.on("GET", "api/v1/chats/bubbles", USER, (r, st) -> arr(st.bubbles));

        s.on("GET", "api/v1/chat/voice_profiles", USER, (r, st) -> arr(voices(st, r.uid(), null)));
        s.on("POST", "api/v1/chat/voice_profiles", USER, ContentApi::createVoice);
        s.on("POST", "api/v2/voice/profiles/custom", USER, ContentApi::createVoice);
        s.on("GET", "api/v2/voice/profiles", USER, (r, st) -> voiceSettings(st, r, ChatApi.session(st, r, r.q("session_id"))));
        s.on("PUT", "api/v2/voice/session/{sid}/settings", USER, (r, st) -> {
            JsonObject ses = ChatApi.session(st, r, r.p.get("sid"));
            JsonObject vp = st.voices.get(or(r.b("voice_profile_id"), ""));
            if (vp == null || !"ready".equals(str(vp, "status"))) throw fail(400, "音色不可用");
            JsonObject cs = obj(ses, "chat_settings");
            cs.addProperty("voice_profile_id", str(vp, "vpid"));
            if (r.body().has("voice_enabled")) cs.addProperty("voice_enabled", bool(r.body(), "voice_enabled", false));
            if (r.body().has("allow_voice_message")) cs.addProperty("allow_voice_message", bool(r.body(), "allow_voice_message", false));
            return voiceSettings(st, r, ses);
        });
        s.on("POST", "api/v2/voice/custom/upload-url", USER, (r, st) ->
            st.sign("voice_" + or(r.b("media_type", "resource_type"), "audio"), r.uid(), r.b("file_ext", "file_extension"), r.b("content_type", "mime_type")));
        s.on("POST", "api/v2/voice/profiles/custom/{vpid}/submit", USER, (r, st) -> {
            JsonObject vp = own(voice(st, r.p.get("vpid")), r, "user_id");
            if (!"draft".equals(str(vp, "status")) && !"failed".equals(str(vp, "status"))) return o("charged", false, "cost", 0, "voice_profile", pub(vp));
            String src = or(str(vp, "source_audio_url"), str(vp, "source_video_url"));
            if (keyOf(src) == null || !st.files.containsKey(keyOf(src))) {
                merge(vp, o("status", "failed", "status_message", "素材未上传"));
                return o("charged", false, "cost", 0, "voice_profile", pub(vp));
            }
            if (!st.spend(r.user, 20, "定制音色")) throw poor();
            merge(vp, o("status", "training", "status_message", "排队中", "provider_job_id", st.id("job"), "provider_job_type", "clone", "_polls", 0));
            return o("charged", true, "cost", 20, "voice_profile", pub(vp));
        });
        s.on("POST", "api/v2/voice/profiles/custom/{vpid}/refresh", USER, (r, st) -> {
            JsonObject vp = own(voice(st, r.p.get("vpid")), r, "user_id");
            if ("training".equals(str(vp, "status"))) {
                int polls = num(vp, "_polls", 0) + 1;
                vp.addProperty("_polls", polls);
                if (polls >= 2) merge(vp, o("status", "ready", "status_message", "训练完成", "is_selectable", true,
                    "provider_voice_id", "voice_" + str(vp, "vpid"), "preview_audio_url", st.wav("tts/" + str(vp, "vpid") + ".wav", 1500, 500)));
                else vp.addProperty("status_message", "训练中");
            }
            return o("charged", false, "cost", 0, "voice_profile", pub(vp));
        });
        s.on("GET", "api/v2/voice/sdk-token", USER, (r, st) -> o("provider", "stub", "scene", or(r.q("scene"), "asr"), "app_key", "stub-app-key",
            "token", hex(16), "expire_at", epoch() + 3600, "server_time", epoch(), "nls_endpoint", "ws://127.0.0.1:" + StubServer.PORT + "/nls",
            "sample_rate", 16000, "format", "pcm"));
        s.on("POST", "api/v2/voice/message/play", USER, (r, st) -> {
            String id = r.b("message_id", "mid");
            JsonObject m = id == null ? null : st.messages.get(id);
            if (m == null || !r.mine(m, "_uid")) throw fail(404, "消息不存在");
            JsonObject v = obj(m, "voice");
            if (v == null) m.add("voice", v = ChatApi.tts(st, str(m, "mid"), str(m, "content", "")));
            String key = keyOf(str(v, "audio_url"));
            State.Upload audio = key == null ? null : st.files.get(key);
            boolean inline = bool(r.body(), "prefer_inline_audio", false) && audio != null;
            return o("message_id", str(m, "mid"), "audio_url", str(v, "audio_url"), "audio_base64", inline ? Base64.getEncoder().encodeToString(audio.data()) : null,
                "generated", true, "charged", false, "duration_ms", lng(v, "duration_ms", 0), "format", "wav", "audio_status", "ready",
                "duration_source", "tts", "audio_generated_at", epoch(), "audio_expire_at", epoch() + 86400);
        });

        s.on("GET", "api/v1/wordbooks", USER, (r, st) -> {
            JsonObject set = wbSettings(st, r.user);
            List<String> sel = strings(list(set, "selected_wordbook_ids"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.wordbooks.values()) if (w.has("_uid") ? r.mine(w, "_uid") : true) l.add(put(pub(w), "is_selected", sel.contains(str(w, "wbid"))));
            return o("settings", set, "max_selected", 3, "wordbooks", arr(l));
        });
        s.on("POST", "api/v1/wordbooks/upload", USER, (r, st) -> {
            String name = r.b("name"), filename = r.b("filename"), content = r.b("content");
            if (content == null) {
                var parts = r.multipart();
                StubServer.Part n = parts.get("name"), f = parts.get("file");
                if (n != null) name = new String(n.data(), StandardCharsets.UTF_8).trim();
                if (f != null) { filename = f.filename(); content = new String(f.data(), StandardCharsets.UTF_8); }
            }
            if (content == null) throw fail(400, "请选择词书文件");
            int valid = 0, ignored = 0;
            for (String line : content.split("\\r?\\n")) {
                if (line.isBlank()) continue;
                if (line.trim().matches("[A-Za-z][A-Za-z'\\-]*([\\s,\\t].*)?")) valid++; else ignored++;
            }
            if (valid == 0) throw fail(400, "没有可用的单词");
            String wbid = st.id("wb");
            JsonObject w = o("wbid", wbid, "name", or(name, or(filename, "我的词书")), "source_type", "custom", "word_count", valid, "is_default", false,
                "status", "ready", "original_filename", filename, "can_delete", true, "sort", st.wordbooks.size() + 1, "_uid", r.uid());
            st.wordbooks.put(wbid, w);
            return o("wordbook", put(pub(w), "is_selected", false), "valid_count", valid, "ignored_count", ignored);
        });
        s.on("DELETE", "api/v1/wordbooks/custom/{wbid}", USER, (r, st) -> {
            JsonObject w = st.wordbooks.get(r.p.get("wbid"));
            if (w == null || !r.mine(w, "_uid")) throw fail(404, "词书不存在");
            st.wordbooks.remove(r.p.get("wbid"));
            JsonArray sel = list(obj(r.user, "_wb"), "selected_wordbook_ids");
            for (int i = sel.size() - 1; i >= 0; i--) if (sel.get(i).getAsString().equals(r.p.get("wbid"))) sel.remove(i);
            return o("deleted", true, "settings", wbSettings(st, r.user));
        });
        s.on("GET", "api/v1/wordbook/settings", USER, (r, st) -> wbSettings(st, r.user));
        s.on("PUT", "api/v1/wordbook/settings", USER, (r, st) -> {
            JsonObject b = r.body(), wb = obj(r.user, "_wb");
            if (b.has("selected_wordbook_ids")) {
                List<String> ids = strings(list(b, "selected_wordbook_ids"));
                if (ids.size() > 3) throw fail(400, "最多选择3本词书");
                for (String id : ids) if (!st.wordbooks.containsKey(id)) throw fail(400, "词书不存在");
            }
            String mode = str(b, "display_mode");
            if (mode != null && !mode.equals("english_only") && !mode.equals("english_with_meaning")) throw fail(400, "显示方式不支持");
            merge(wb, b, "enabled", "display_mode", "selected_wordbook_ids");
            return wbSettings(st, r.user);
        });

        s.on("GET", "api/v1/cos", USER, (r, st) -> st.sign(r.q("type"), r.uid(), or(r.q("file_ext"), ext(r.q("content_type"))), r.q("content_type")));
        s.on("POST", "api/v2/cos/upload-url", USER, (r, st) -> st.sign(r.b("type"), r.uid(), r.b("file_ext"), r.b("content_type")));

        s.on("GET", "api/v1/memories/{sid}", USER, (r, st) -> {
            ChatApi.session(st, r, r.p.get("sid"));
            String imp = r.q("important");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.memories.values())
                if (r.p.get("sid").equals(str(m, "session_id")) && (imp == null || Boolean.parseBoolean(imp) == bool(m, "is_important", false))) l.add(0, pub(m));
            return r.paged(l, "size");
        });
        s.on("PUT", "api/v1/memory/{mid}", USER, (r, st) -> {
            JsonObject m = own(st.memories.get(r.p.get("mid")), r, "user_id");
            if (blank(r.b("content"))) throw fail(400, "内容不能为空");
            merge(m, r.body(), "title", "content", "is_important", "color", "image");
            m.addProperty("updateTime", now());
            return o();
        });
        s.on("DELETE", "api/v1/memory/{mid}", USER, (r, st) -> {
            st.memories.remove(str(own(st.memories.get(r.p.get("mid")), r, "user_id"), "mid"));
            return o();
        });
        s.on("GET", "api/v1/dates/{sid}", USER, (r, st) -> {
            ChatApi.session(st, r, r.p.get("sid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.dates.values()) if (r.p.get("sid").equals(str(d, "session_id"))) l.add(pub(d));
            l.sort(Comparator.comparing(d -> str(d, "date")));
            return r.paged(l, "size");
        });
        s.on("PUT", "api/v1/date/{did}", USER, (r, st) -> {
            JsonObject d = own(st.dates.get(r.p.get("did")), r, "user_id");
            if (blank(r.b("date")) || blank(r.b("content"))) throw fail(400, "日期和内容不能为空");
            merge(d, r.body(), "date", "content");
            d.addProperty("updateTime", now());
            return o();
        });
        s.on("DELETE", "api/v1/date/{did}", USER, (r, st) -> {
            st.dates.remove(str(own(st.dates.get(r.p.get("did")), r, "user_id"), "did"));
            return o();
        });
        s.on("GET", "api/v1/letters/{sid}", USER, (r, st) -> {
            ChatApi.session(st, r, r.p.get("sid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.letters.values()) if (r.p.get("sid").equals(str(x, "session_id"))) l.add(0, pub(x));
            return put(r.paged(l, "size"), "extendData", o("cost", ChatApi.modeCost("letter")));
        });
        s.on("GET", "api/v1/letter/peek_unread/{sid}", USER, (r, st) -> {
            ChatApi.session(st, r, r.p.get("sid"));
            for (JsonObject x : st.letters.values())
                if (r.p.get("sid").equals(str(x, "session_id")) && num(x, "status", 1) == 0) {
                    x.addProperty("status", 1);
                    return pub(x);
                }
            return null;
        });
        s.on("POST", "api/v1/letter/write", USER, (r, st) -> {
            JsonObject ses = ChatApi.session(st, r, r.b("session_id", "sid"));
            String text = r.b("content");
            String name = str(ChatApi.persona(st, ses), "name");
            if (text == null) {
                // No letter of the user's own: the character writes one, for the letter price.
                if (!st.spend(r.user, ChatApi.modeCost("letter"), "信件")) throw poor();
                return pub(letter(st, r, ses, "来自" + name + "的信",
                    ChatApi.callName(st, ses) + "：\n" + ChatApi.moodLine(ses, false) + "\n—— " + name, 0));
            }
            letter(st, r, ses, or(r.b("title"), "写给" + name), text, 1);
            JsonObject reply = letter(st, r, ses, "来自" + name + "的回信",
                ChatApi.callName(st, ses) + "：\n读到你写的「" + ChatApi.clip(text, 40) + "」，我想了很久。\n" + ChatApi.moodLine(ses, false) + "\n—— " + name, 0);
            return pub(reply);
        });
    }

    static String tag(String v) { return blank(v) || v.equals("all") || v.equals("全部") ? null : v.trim(); }

    static boolean matches(String q, JsonObject o, String... keys) {
        if (blank(q)) return true;
        for (String k : keys) if (or(str(o, k), "").toLowerCase().contains(q.trim().toLowerCase())) return true;
        return false;
    }

    static Comparator<JsonObject> order(String sort) {
        return "new".equals(sort) ? Comparator.comparing((JsonObject x) -> str(x, "createTime", "")).thenComparing(x -> num(x, "id", 0)).reversed()
            : Comparator.comparing((JsonObject x) -> num(x, "heat", 0)).reversed();
    }

    static List<JsonObject> characters(State st, Predicate<JsonObject> f, String sort) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.characters.values()) if (num(c, "status", 1) == 1 && bool(c, "is_public", true) && f.test(c)) l.add(c);
        l.sort(order(sort));
        return l;
    }

    static List<JsonObject> scenarios(State st, Predicate<JsonObject> f, String sort) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.scenarios.values()) if (num(x, "status", 1) == 1 && bool(x, "is_public", true) && f.test(x)) l.add(x);
        l.sort(order(sort));
        return l;
    }

    static JsonObject character(State st, String cid) {
        JsonObject c = st.characters.get(cid);
        if (c == null) throw fail(404, "角色不存在");
        return c;
    }

    static JsonObject scenario(State st, String sid) {
        JsonObject x = st.scenarios.get(sid);
        if (x == null) throw fail(404, "剧本不存在");
        return x;
    }

    static JsonObject own(JsonObject o, StubServer.Req r, String key) {
        if (o == null) throw fail(404, "内容不存在");
        if (!r.mine(o, key)) throw fail(403, "无权操作");
        return o;
    }

    static String createCharacter(State st, StubServer.Req r, JsonObject body) {
        if (blank(str(body, "name"))) throw fail(400, "请填写角色名称");
        String cid = "c" + st.next();
        JsonObject c = st.saveCharacter(cid, r.uid(), body, "user", 0);
        if (blank(str(c, "role_type"))) c.addProperty("role_type", "original");
        return cid;
    }

    static JsonObject pack(State st, String id) {
        JsonObject p = st.packages.get(id);
        if (p == null) throw fail(404, "表情包不存在");
        return p;
    }

    static JsonObject voice(State st, String vpid) {
        JsonObject v = st.voices.get(vpid);
        if (v == null) throw fail(404, "音色不存在");
        return v;
    }

    static List<JsonObject> voices(State st, String uid, String current) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : st.voices.values()) {
            if (v.has("user_id") && !uid.equals(str(v, "user_id"))) continue;
            if (!"ready".equals(str(v, "status")) && !v.has("user_id")) continue;
            l.add(put(pub(v), "is_current", str(v, "vpid").equals(current)));
        }
        return l;
    }

    static Object createVoice(StubServer.Req r, State st) {
        String name = r.b("name");
        if (blank(name)) throw fail(400, "请填写音色名称");
        String audio = r.b("source_audio_url", "audio_url"), video = r.b("source_video_url", "video_url");
        if (audio == null && video == null) throw fail(400, "请先上传音频或视频");
        String vpid = st.id("vp");
        JsonObject v = o("id", st.next(), "vpid", vpid, "user_id", r.uid(), "name", name, "voice_type", "custom", "provider", "stub",
            "gender", r.b("gender"), "style_tags", list(r.body(), "style_tags"), "source_audio_url", audio, "source_video_url", video,
            "cover_image", r.b("cover_image"), "provider_media_ids", arr(), "status", "draft", "status_message", "待提交",
            "is_public", false, "is_default", false, "is_selectable", false);
        st.voices.put(vpid, v);
        return pub(v);
    }

    static JsonObject voiceSettings(State st, StubServer.Req r, JsonObject ses) {
        JsonObject cs = obj(ses, "chat_settings");
        String cur = or(str(cs, "voice_profile_id"), "vp_gentle");
        JsonObject vp = st.voices.get(cur);
        return o("session_id", str(ses, "sid"), "selected_voice_profile_id", cur, "current_voice_profile_id", cur,
            "voice_enabled", bool(cs, "voice_enabled", false), "allow_voice_message", bool(cs, "allow_voice_message", false),
            "voice_mode", str(cs, "voice_mode"), "profiles", arr(voices(st, r.uid(), cur)), "voice_profile", vp == null ? null : put(pub(vp), "is_current", true));
    }

    static JsonObject wbSettings(State st, JsonObject u) {
        JsonObject wb = obj(u, "_wb");
        JsonArray sel = list(wb, "selected_wordbook_ids");
        return o("enabled", bool(wb, "enabled", false), "display_mode", str(wb, "display_mode"), "selected_wordbook_ids", sel,
            "selected_count", sel.size(), "max_selected", 3);
    }

    static String ext(String contentType) {
        if (blank(contentType)) return "bin";
        String sub = contentType.substring(contentType.indexOf('/') + 1).split(";")[0].trim();
        return sub.equals("jpeg") ? "jpg" : sub.equals("mpeg") ? "mp3" : sub.replaceAll("[^\\w]", "");
    }

    static JsonObject letter(State st, StubServer.Req r, JsonObject ses, String title, String content, int status) {
        String lid = st.id("l");
        JsonObject l = o("id", st.next(), "lid", lid, "session_id", str(ses, "sid"), "user_id", r.uid(), "character_id", str(ses, "character_id"),
            "title", title, "content", content, "date", today().toString(), "excerpt", ChatApi.clip(content, 30), "weather_code", "sunny",
            "weather_text", "晴", "weather_icon", null, "status", status, "createTime", now(), "updateTime", now());
        st.letters.put(lid, l);
        return l;
    }
}
