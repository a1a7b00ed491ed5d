/*
 * Stands in for the backend's storage and its catalogues: users and tokens, the SMS outbox, characters,
 * scenarios, sessions and messages, coins, orders, gifts, stickers, voices, wordbooks and stored uploads,
 * with the seed data a new user sees. Also the JSON helpers the handlers share.
 */
package com.brilavio.echome.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Keeps the stub server's data in memory as Gson JsonObjects, held in insertion-ordered maps and
 * lists, and fills the seed catalogues, characters and scenarios in its constructor. Each seed
 * image is drawn as a solid-colour PNG and each seed sound as a sine-tone WAV, and both are stored
 * in the files map. Keys that start with an underscore hold private fields such as coins, check-in
 * claims and the pocket balance: pub drops them, and merge skips them. spend takes coins from
 * unexpired check-in claims first, then from the coin balance.
 */
final class State {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final SecureRandom RND = new SecureRandom();
    static final String OFFICIAL = "u_official";
    static final int[] CHECKIN = {10, 10, 20, 20, 30, 30, 50};

    record Upload(String type, byte[] data) {}

    long seq = 1000;
    final Map<String, String> sms = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final Map<String, JsonObject> characters = new LinkedHashMap<>();
    final Map<String, JsonObject> scenarios = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final Map<String, JsonObject> sceneSessions = new LinkedHashMap<>();
    final Map<String, JsonObject> messages = new LinkedHashMap<>();
    final Map<String, JsonObject> memories = new LinkedHashMap<>();
    final Map<String, JsonObject> dates = new LinkedHashMap<>();
    final Map<String, JsonObject> letters = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> calls = new LinkedHashMap<>();
    final Map<String, JsonObject> submissions = new LinkedHashMap<>();
    final Map<String, JsonObject> voices = new LinkedHashMap<>();
    final Map<String, JsonObject> wordbooks = new LinkedHashMap<>();
    final Map<String, JsonObject> packages = new LinkedHashMap<>();
    final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    final List<JsonObject> txs = new ArrayList<>();
    final List<JsonObject> pocket = new ArrayList<>();
    final List<JsonObject> giftRecords = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, String[]> signed = new HashMap<>();
    final List<JsonObject> skus = new ArrayList<>();
    final List<String> backgrounds = new ArrayList<>();
    final List<JsonObject> bubbles = new ArrayList<>();
    final JsonObject tags = new JsonObject();
    final String defaultAvatar;

    State() {
        defaultAvatar = png("seed/avatar_default.png", 0x9FA0E5);
        seedTags();
        seedCatalogues();
        seedCharactersAndScenarios();
    }

    // ---------- JSON helpers ----------

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static JsonObject put(JsonObject j, String k, Object v) {
        j.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        return j;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        return a;
    }

    static JsonArray arr(Object... items) { return arr(List.of(items)); }

    static String str(JsonObject j, String k) { return str(j, k, null); }

    static String str(JsonObject j, String k, String def) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    static int num(JsonObject j, String k, int def) {
        try { return j.get(k).getAsInt(); } catch (Exception e) { return def; }
    }

    static long lng(JsonObject j, String k, long def) {
        try { return j.get(k).getAsLong(); } catch (Exception e) { return def; }
    }

    static boolean bool(JsonObject j, String k, boolean def) {
        try { return j.get(k).getAsBoolean(); } catch (Exception e) { return def; }
    }

    static JsonObject obj(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static String first(JsonObject j, String... keys) {
        for (String k : keys) {
            String v = str(j, k);
            if (v != null && !v.isBlank()) return v.trim();
        }
        return null;
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String or(String s, String def) { return blank(s) ? def : s; }

    static JsonObject pub(JsonObject j) {
        JsonObject out = new JsonObject();
        if (j != null) for (Map.Entry<String, JsonElement> e : j.entrySet()) if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    static JsonObject pick(JsonObject j, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (j.has(k)) out.add(k, j.get(k).deepCopy());
        return out;
    }

    static JsonObject merge(JsonObject target, JsonObject src, String... allowed) {
        List<String> keys = List.of(allowed);
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getValue().isJsonNull() || e.getKey().startsWith("_")) continue;
            if (keys.isEmpty() || keys.contains(e.getKey())) target.add(e.getKey(), e.getValue().deepCopy());
        }
        return target;
    }

    static void keepShape(JsonObject j, String[] objects, String[] arrays) {
        for (String k : objects) if (j.has(k) && !j.get(k).isJsonObject()) j.remove(k);
        for (String k : arrays) if (j.has(k) && !j.get(k).isJsonArray()) j.add(k, new JsonArray());
    }

    static String now() { return OffsetDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }

    static LocalDate today() { return LocalDate.now(ZONE); }

    static long epoch() { return System.currentTimeMillis() / 1000; }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String fileUrl(String key) { return StubServer.BASE + "files/" + key; }

    static JsonObject page(List<JsonObject> items, int size, String cursor) {
        int off = 0;
        try { off = Math.max(0, Integer.parseInt(cursor.trim())); } catch (Exception ignored) { }
        if (size <= 0) size = 20;
        int end = Math.min(items.size(), off + size);
        List<JsonObject> part = off < end ? items.subList(off, end) : List.of();
        return o("content", arr(part), "totalElements", items.size(), "extendData", null, "cursor", end < items.size() ? String.valueOf(end) : null);
    }

    static List<JsonObject> slice(List<JsonObject> items, int page, int size) {
        if (size <= 0) size = 20;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + size));
    }

    long next() { return ++seq; }

    String id(String prefix) { return prefix + next() + hex(3); }

    // ---------- users, coins, pocket ----------

    JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    JsonObject createUser(String phone) {
        long n = next();
        String uid = "u" + n;
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        JsonObject u = o("id", n, "uid", uid, "account", phone, "username", "用户" + tail, "email", "", "phone", phone,
            "avatar", defaultAvatar, "birthday", "", "constellation", "", "gender", "", "MBTI", "", "label", arr(),
            "philosophical_schools", arr(), "bio", "", "personal_signature", "", "appearance_setting", "", "like_count", 0,
            "fans", 0, "status", 1, "push_enable", true, "invite_code", hex(3).toUpperCase(), "referral_code", "", "inviter", "",
            "createTime", now(), "updateTime", now(), "_coins", 0, "_claims", arr(), "_pocket", 0, "_onboarded", false,
            "_teen", o("enabled", false, "password", ""), "_packages", arr("pkg_daily"), "_stickers", arr(),
            "_wb", o("enabled", false, "display_mode", "english_with_meaning", "selected_wordbook_ids", arr("wb_daily")));
        users.put(uid, u);
        phones.put(phone, uid);
        earn(u, 100, "reward", "新用户奖励");
        pocketMove(u, 10000, "grant", "新用户零钱", "", null, null, null);
        return u;
    }

    String issueToken(String uid) {
        String t = hex(24);
        tokens.put(t, uid);
        return t;
    }

    JsonObject loginData(JsonObject u, String token, boolean first) {
        return o("expires_time", epoch() + 30L * 86400, "first_login", first, "token", token,
            "user", pick(u, "account", "avatar", "id", "invite_code", "phone", "username", "uid"));
    }

    static String weekEnd() {
        return today().with(DayOfWeek.MONDAY).plusWeeks(1).atStartOfDay().atOffset(ZONE).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    int checkinCoins(JsonObject u) {
        int sum = 0;
        String nowS = now();
        for (JsonElement e : list(u, "_claims")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "expire_at").compareTo(nowS) > 0) sum += num(c, "remaining", 0);
        }
        return sum;
    }

    int available(JsonObject u) { return num(u, "_coins", 0) + checkinCoins(u); }

    JsonObject balanceDetail(JsonObject u) {
        return o("coins", num(u, "_coins", 0), "checkin_coins", checkinCoins(u), "available_coins", available(u),
            "checkin_expire_at", checkinCoins(u) > 0 ? weekEnd() : null);
    }

    boolean spend(JsonObject u, int cost, String display) {
        if (cost <= 0) return true;
        if (available(u) < cost) return false;
        int left = cost;
        String nowS = now();
        for (JsonElement e : list(u, "_claims")) {
            JsonObject c = e.getAsJsonObject();
            if (left == 0 || str(c, "expire_at").compareTo(nowS) <= 0) continue;
            int take = Math.min(left, num(c, "remaining", 0));
            c.addProperty("remaining", num(c, "remaining", 0) - take);
            left -= take;
        }
        u.addProperty("_coins", num(u, "_coins", 0) - left);
        tx(u, cost, "consume", display);
        return true;
    }

    void earn(JsonObject u, int coins, String type, String display) {
        u.addProperty("_coins", num(u, "_coins", 0) + coins);
        tx(u, coins, type, display);
    }

    void tx(JsonObject u, int coins, String type, String display) {
        txs.add(0, o("id", next(), "coins", coins, "tx_type", type, "display", display, "createTime", now(), "updateTime", now(), "_uid", str(u, "uid")));
    }

    static String yuan(long cents) { return String.format("%d.%02d", cents / 100, Math.abs(cents % 100)); }

    JsonObject pocketMove(JsonObject u, long cents, String type, String title, String remark, String sid, String mid, JsonObject character) {
        long before = lng(u, "_pocket", 0);
        u.addProperty("_pocket", before + cents);
        JsonObject rec = o("record_id", id("pr"), "transfer_id", mid, "record_type", type, "amount_cent", cents,
            "amount_text", (cents >= 0 ? "+" : "-") + yuan(Math.abs(cents)), "balance_before_cent", before,
            "balance_after_cent", before + cents, "balance_after_text", yuan(before + cents), "title", title, "remark", remark,
            "source", sid == null ? "system" : "chat", "session_id", sid, "message_mid", mid, "character", character,
            "create_time", now(), "_uid", str(u, "uid"));
        pocket.add(0, rec);
        return rec;
    }

    boolean payOrder(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || num(order, "status", 0) == 3) return false;
        JsonObject u = users.get(str(order, "_uid"));
        if (u == null) return false;
        order.addProperty("status", 3);
        earn(u, num(order, "coins", 0), "recharge", "充值" + num(order, "coins", 0) + "石头");
        return true;
    }

    // ---------- uploads and generated media ----------

    JsonObject sign(String folder, String uid, String ext, String type) {
        String e = or(ext, "bin").substring(or(ext, "bin").lastIndexOf('.') + 1).replaceAll("\\W", "").toLowerCase();
        String ct = or(type, "application/octet-stream");
        String key = or(folder, "misc").replaceAll("[^\\w-]", "") + "/" + or(uid, "anon") + "/" + UUID.randomUUID() + "." + e;
        String sig = hex(8);
        signed.put(key, new String[] {sig, ct});
        String url = fileUrl(key);
        return o("provider", "stub", "upload_url", StubServer.BASE + "upload/" + key + "?sig=" + sig, "upload_method", "PUT",
            "upload_headers", o("Content-Type", ct), "object_key", key, "key", url, "image_url", url, "file_url", url,
            "cdn_url", url, "url", url, "oss_url", url, "bucket", "stub", "expires_in", 900);
    }

    static String keyOf(String url) {
        String prefix = StubServer.BASE + "files/";
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length()) : null;
    }

    String png(String key, int rgb) { return png(key, rgb, 96, 96); }
    String png(String key, int rgb, int w, int h) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        int len = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        files.put(key, new Upload("image/png", out.toByteArray()));
        return fileUrl(key);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    String wav(String key, int ms, int hz) {
        int rate = 8000, n = rate * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 3000));
        files.put(key, new Upload("audio/wav", b.array()));
        return fileUrl(key);
    }

    // ---------- seed data ----------

    private void seedTags() {
        String[][] groups = {
            {"created_by", "official:官方:Official", "user:用户:User"},
            {"feature", "gentle:温柔:Gentle", "cool:高冷:Cool", "cheerful:元气:Cheerful", "mysterious:神秘:Mysterious"},
            {"gender", "male:男:Male", "female:女:Female", "other:其他:Other"},
            {"gender_filter", "male:男生:Male", "female:女生:Female"},
            {"persona", "friend:朋友:Friend", "lover:恋人:Lover", "mentor:导师:Mentor"},
            {"relation", "classmate:同学:Classmate", "colleague:同事:Colleague", "neighbor:邻居:Neighbor"},
            {"role_type", "original:原创:Original", "anime:二次元:Anime", "game:游戏:Game", "film:影视:Film"},
            {"sex_role", "lead:主动:Lead", "follow:被动:Follow"},
            {"sort", "hot:最热:Hot", "new:最新:New"},
            {"era_background", "modern:现代:Modern", "ancient:古代:Ancient", "future:未来:Future"},
            {"story_theme", "romance:恋爱:Romance", "mystery:悬疑:Mystery", "adventure:冒险:Adventure", "campus:校园:Campus"},
        };
        int id = 1;
        for (String[] g : groups) {
            JsonArray a = new JsonArray();
            for (int i = 1; i < g.length; i++) {
                String[] t = g[i].split(":");
                a.add(o("id", id++, "type", t[0], "zh", t[1], "en", t[2]));
            }
            tags.add(g[0], a);
        }
    }

    String tagZh(String group, String type) {
        for (JsonElement e : list(tags, group)) if (type != null && type.equals(str(e.getAsJsonObject(), "type"))) return str(e.getAsJsonObject(), "zh");
        return or(type, "");
    }

    private void seedCatalogues() {
        int[][] sku = {{60, 6}, {300, 30}, {980, 98}, {1980, 198}};
        for (int i = 0; i < sku.length; i++) skus.add(o("id", i + 1, "coin", sku[i][0], "price", sku[i][1], "product_id", "coin_" + sku[i][0]));
        for (int i = 0; i < 4; i++) backgrounds.add(png("seed/bg_" + (i + 1) + ".png", new int[] {0x2E3A59, 0x5B4B8A, 0x3F7F6E, 0x8A4B5B}[i]));
        String[][] bb = {{"default", "默认", "Default", "#FFFFFF", "#333333"}, {"pink", "樱粉", "Pink", "#FFD6E7", "#5A2A3C"},
            {"mint", "薄荷", "Mint", "#D6F5EA", "#1F4D3D"}, {"night", "夜空", "Night", "#2E3A59", "#FFFFFF"}};
        for (String[] b : bb) bubbles.add(o("bubble_key", b[0], "file", png("seed/bubble_" + b[0] + ".png", Integer.parseInt(b[3].substring(1), 16), 36, 36),
            "dot_nine", o("stretch", o("left", 16, "top", 16, "right", 16, "bottom", 16), "padding", o("left", 12, "top", 10, "right", 12, "bottom", 10)),
            "display_name", o("en", b[2], "ja", b[1], "zh", b[1]), "display_text", o("en", b[2] + " bubble", "ja", b[1], "zh", b[1] + "气泡"),
            "bubble_color", b[3], "text_color", b[4]));
        String[][] gs = {{"rose", "玫瑰", "10", "2", "E0457B"}, {"coffee", "咖啡", "20", "3", "8B5A2B"}, {"cake", "蛋糕", "50", "6", "F4A261"},
            {"star", "星星", "99", "10", "F2C94C"}, {"ring", "戒指", "520", "52", "9B87F5"}, {"castle", "城堡", "1314", "131", "6C8EBF"}};
        for (int i = 0; i < gs.length; i++) {
            String[] g = gs[i];
            String icon = png("seed/gift_" + g[0] + ".png", Integer.parseInt(g[4], 16));
            gifts.put("g_" + g[0], o("gift_id", "g_" + g[0], "code", g[0], "name", g[1], "description", "送出一份" + g[1],
                "price_coins", Integer.parseInt(g[2]), "icon_url", icon, "thumb_url", icon, "asset_key", g[0],
                "effect", o("type", "image", "url", icon, "duration_ms", 1500), "sound_url", wav("seed/gift_" + g[0] + ".wav", 400, 660),
                "intimacy_delta", Integer.parseInt(g[3]), "sort", i + 1));
        }
        String[][] pk = {{"pkg_daily", "日常心情", "开心:F2C94C", "难过:6C8EBF", "生气:E05555", "点赞:3FA46A"},
            {"pkg_pets", "萌宠出没", "小猫:F4A261", "小狗:C08457", "兔子:F7CAD0", "仓鼠:E9C46A"}};
        for (String[] p : pk) {
            JsonArray items = new JsonArray();
            for (int i = 2; i < p.length; i++) {
                String[] s = p[i].split(":");
                String url = png("seed/" + p[0] + "_" + (i - 1) + ".png", Integer.parseInt(s[1], 16));
                items.add(o("id", p[0] + "_" + (i - 1), "name", s[0], "image_url", url, "thumb_url", url, "source", "package", "package_id", p[0], "sort", i - 1));
            }
            packages.put(p[0], o("package_id", p[0], "name", p[1], "author", "官方", "cover_url", str(items.get(0).getAsJsonObject(), "image_url"),
                "description", p[1] + "表情包", "item_count", items.size(), "items", items));
        }
        String[][] vs = {{"vp_gentle", "温柔女声", "female", "温柔"}, {"vp_bright", "元气少女", "female", "活泼"},
            {"vp_calm", "沉稳男声", "male", "沉稳"}, {"vp_warm", "温暖少年", "male", "温暖"}};
        for (int i = 0; i < vs.length; i++) voices.put(vs[i][0], o("id", i + 1, "vpid", vs[i][0], "name", vs[i][1], "voice_type", "system",
            "provider", "stub", "gender", vs[i][2], "style_tags", arr(vs[i][3]), "preview_audio_url", wav("seed/" + vs[i][0] + ".wav", 1200, 330 + 60 * i),
            "status", "ready", "is_public", true, "is_default", i == 0, "is_selectable", true));
        String[][] wb = {{"wb_daily", "日常高频词", "1200"}, {"wb_travel", "旅行口语词", "600"}, {"wb_exam", "考试核心词", "3500"}};
        for (int i = 0; i < wb.length; i++) wordbooks.put(wb[i][0], o("wbid", wb[i][0], "name", wb[i][1], "source_type", "system",
            "word_count", Integer.parseInt(wb[i][2]), "is_default", true, "status", "ready", "original_filename", null, "can_delete", false, "sort", i + 1));
    }

    private void seedCharactersAndScenarios() {
        String[][] ch = {
            {"林夏", "female", "22", "original", "gentle,cheerful", "街角咖啡店的店员", "在海边小城长大，喜欢收集客人的故事。", "欢迎光临！今天想喝点什么？", "friend", "neighbor", "follow", "ENFP", "F7A8B8"},
            {"陆沉", "male", "27", "original", "cool,mysterious", "市局刑警", "十年前的一桩悬案让他至今放不下。", "有线索就说，我在听。", "mentor", "colleague", "lead", "ISTJ", "4A5A7A"},
            {"白露", "female", "19", "anime", "cheerful", "魔法学院二年级学生", "总把咒语念错，却是学院里最努力的人。", "啊，你也是来图书馆找禁书的吗？", "friend", "classmate", "follow", "ESFP", "A8D8F0"},
            {"顾言", "male", "24", "film", "gentle,mysterious", "旧城区古董店老板", "店里每件古董都有一段他不愿细说的往事。", "这件东西，你感兴趣？", "lover", "neighbor", "lead", "INFJ", "B08D57"},
            {"Nova", "female", "21", "game", "cool", "星舰领航员", "在星际航线上长大，最熟悉的声音是引擎的轰鸣。", "领航员 Nova 就位，目的地由你决定。", "friend", "colleague", "lead", "INTP", "5BC0BE"},
        };
        List<JsonObject> made = new ArrayList<>();
        for (int i = 0; i < ch.length; i++) {
            String[] c = ch[i];
            int rgb = Integer.parseInt(c[12], 16);
            String cid = "c" + next();
            JsonObject d = o("name", c[0], "gender", c[1], "age", Integer.parseInt(c[2]), "height", c[1].equals("male") ? 182 : 165,
                "role_type", c[3], "features", arr((Object[]) c[4].split(",")), "identity", c[5], "background", c[6], "opening_remark", c[7],
                "persona", c[8], "relation", c[9], "sex_role", c[10], "race", "人类", "identity_hidden", false, "hidden_identity", "",
                "avatar", png("seed/" + cid + "_avatar.png", rgb), "image", png("seed/" + cid + "_image.png", rgb & 0xBFBFBF),
                "detail_info", o("mbti", c[11], "education", "", "hobbies_or_habits", "", "nationality_or_region", "", "strengths_and_weaknesses", ""),
                "personality", o("summary_personality", tagZh("feature", c[4].split(",")[0]), "external_personality", tagZh("feature", c[4].split(",")[0])),
                "dialogue_style", o("tone", tagZh("feature", c[4].split(",")[0]), "style_examples", arr()),
                "radar_traits", arr(o("name", "性格", "items", arr(o("key", "亲和", "value", 60 + 7 * i), o("key", "理性", "value", 80 - 9 * i)))),
                "is_public", true, "allow_reuse", true);
            made.add(saveCharacter(cid, OFFICIAL, d, "official", 1000 - 120 * i));
        }
        Object[][] sc = {
            {"雨夜侦探社", "role_play", "mystery", "modern", "城市连下七天大雨，一封没有署名的信被塞进了侦探社的门缝。", "雨声里，门铃突然响了。", "见习侦探", 1, "找出寄信人", "第一章 雨夜来信", "侦探社", "3A4A6A"},
            {"星海远航", "open_world", "adventure", "future", "人类第一次驶出银河系，舰桥上只剩你和领航员。", "跃迁倒计时开始。", "舰长", 4, "抵达新的星系", "第一章 跃迁", "舰桥", "1F3B4D"},
            {"樱花学园", "self_insert", "campus", "modern", "转学第一天，你在樱花树下捡到一本写满咒语的笔记。", "樱花落在了笔记的第一页。", "转学生", 2, "找到笔记的主人", "第一章 樱花树下", "教学楼前", "F7CAD0"},
        };
        for (int i = 0; i < sc.length; i++) {
            Object[] s = sc[i];
            JsonObject npc = made.get((Integer) s[7]);
            String sid = "s" + next();
            int rgb = Integer.parseInt((String) s[11], 16);
            JsonObject bond = o("character_name", str(npc, "name"), "character_avatar", str(npc, "avatar"), "relationship_to_player", "同伴", "initial_state", "警觉");
            JsonObject d = o("title", s[0], "scenerio_type", s[1], "story_theme", s[2], "era_background", s[3], "background", s[4],
                "opening_remark", s[5], "player_identity", s[6], "user_identity", s[6], "character_identity", str(npc, "identity"), "story_goal", s[8],
                "image", png("seed/" + sid + "_cover.png", rgb), "background_image", png("seed/" + sid + "_bg.png", rgb & 0x7F7F7F),
                "chapters", arr(o("title", s[9], "chapter_goal", s[8])), "player_bond_characters", arr(bond),
                "controlled_character", o("character_avatar", str(npc, "avatar"), "character_background", str(npc, "background"), "character_name", str(npc, "name"), "cid", str(npc, "cid")),
                "top_character", o("avatar", str(npc, "avatar"), "cid", str(npc, "cid"), "name", str(npc, "name")),
                "locations", o("name", s[10], "description", s[4]), "game_rules", "", "prompt", "", "target_turns", 30,
                "is_public", true, "is_publish", true, "allow_reuse", true);
            saveScenario(sid, OFFICIAL, d, new String[] {"苏墨白", "江离", "夏栀"}[i], 900 - 150 * i);
        }
    }

    static final String[] CHAR_OBJECTS = {"detail_info", "appearance", "personality", "background_story", "relationships",
        "goals_and_motivations", "lifestyle", "dialogue_style", "skills_and_abilities", "special_traits"};

    JsonObject saveCharacter(String cid, String author, JsonObject body, String createdBy, int heat) {
        JsonObject c = characters.get(cid);
        if (c == null) {
            c = o("id", next(), "cid", cid, "author_id", author, "author_name", author.equals(OFFICIAL) ? "官方" : authorName(author),
                "created_by", createdBy, "createTime", now(), "heat", heat, "run_count", 0, "comment_count", 0, "favorite_count", 0,
                "recommend", heat > 0 ? 1 : 0, "status", 1, "liked", false, "scenerios", arr(), "_status", "published");
            characters.put(cid, c);
        }
        merge(c, body);
        keepShape(c, CHAR_OBJECTS, new String[] {"features", "scenerios"});
        for (String k : new String[] {"role_type", "name", "gender", "identity", "background", "opening_remark"}) if (!c.has(k) || !c.get(k).isJsonPrimitive()) c.addProperty(k, "");
        if (num(c, "age", -1) < 0) c.addProperty("age", 0);
        c.addProperty("identity_hidden", bool(c, "identity_hidden", false));
        if (blank(str(c, "avatar"))) c.addProperty("avatar", defaultAvatar);
        c.addProperty("cover", str(c, "image", str(c, "avatar")));
        c.addProperty("updateTime", now());
        return c;
    }

    JsonObject saveScenario(String sid, String author, JsonObject body, String createdBy, int heat) {
        JsonObject s = scenarios.get(sid);
        if (s == null) {
            s = o("id", next(), "sid", sid, "author_id", author, "author_name", author.equals(OFFICIAL) ? "官方" : authorName(author),
                "created_by", createdBy, "createTime", now(), "heat", heat, "run_count", 0, "comment_count", 0, "favorite_count", 0,
                "recommend", heat > 0 ? 1 : 0, "character_authority", o(), "liked", false, "h5_url", "");
            scenarios.put(sid, s);
        }
        merge(s, body);
        keepShape(s, new String[] {"top_character"}, new String[] {"chapters", "player_bond_characters"});
        if (s.has("controlled_character") && !s.get("controlled_character").isJsonObject()) {
            JsonObject ch = characters.get(str(s, "controlled_character"));
            s.add("controlled_character", ch == null ? JsonNull.INSTANCE
                : o("character_avatar", str(ch, "avatar"), "character_background", str(ch, "background"), "character_name", str(ch, "name"), "cid", str(ch, "cid")));
        }
        for (String k : new String[] {"background", "background_image", "character_identity", "era_background", "image", "opening_remark",
            "prompt", "story_goal", "story_theme", "title", "user_identity", "scenerio_type", "h5_url"}) if (!s.has(k) || !s.get(k).isJsonPrimitive()) s.addProperty(k, "");
        if (blank(str(s, "user_identity"))) s.addProperty("user_identity", or(str(s, "player_identity"), ""));
        if (blank(str(s, "scenerio_type"))) s.addProperty("scenerio_type", "open_world");
        s.addProperty("target_turns", num(s, "target_turns", 30));
        s.addProperty("status", bool(s, "is_publish", true) ? 1 : 0);
        s.addProperty("updateTime", now());
        return s;
    }

    String authorName(String uid) { return str(users.get(uid), "username", ""); }

    JsonObject characterBrief(JsonObject c) {
        return pick(c, "id", "author_id", "cid", "opening_remark", "role_type", "name", "image", "cover", "avatar", "gender", "age", "height",
            "identity_hidden", "hidden_identity", "race", "sex_role", "features", "identity", "background", "heat", "run_count",
            "comment_count", "favorite_count", "recommend", "status");
    }

    JsonObject plotBrief(JsonObject s) {
        return pick(s, "author_id", "background", "background_image", "character_authority", "character_identity", "comment_count", "createTime",
            "created_by", "era_background", "favorite_count", "scenerio_type", "heat", "id", "image", "opening_remark", "prompt", "recommend",
            "run_count", "sid", "status", "story_goal", "story_theme", "target_turns", "title", "updateTime", "user_identity", "h5_url");
    }
}
