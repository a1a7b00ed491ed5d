/*
 * Stands in for the backend's account and money endpoints: SMS sign-in, tokens and refresh, user info,
 * teen mode, invites, reports and feedback, the call-submission campaign, voice calls (plain RTC values),
 * coins, check-in, orders (unpaid until StubServer.payOrder), the chat pocket and gift catalogue/records.
 */
package com.brilavio.echome.stub;

import static com.brilavio.echome.stub.State.*;
import static com.brilavio.echome.stub.StubServer.GUEST;
import static com.brilavio.echome.stub.StubServer.OPEN;
import static com.brilavio.echome.stub.StubServer.USER;
import static com.brilavio.echome.stub.StubServer.fail;
import static com.brilavio.echome.stub.StubServer.poor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() { }

    static final String[] USER_FIELDS = {"username", "avatar", "MBTI", "constellation", "label", "philosophical_schools", "bio",
        "birthday", "gender", "personal_signature", "appearance_setting"};

    static void register(StubServer s) {
        s.on("GET", "api/v1/iso_code", OPEN, (r, st) -> {
            String[][] c = {{"+86", "CN", "🇨🇳", "China", "中国", "중국", "中国"}, {"+852", "HK", "🇭🇰", "Hong Kong", "香港", "홍콩", "中国香港"},
                {"+1", "US", "🇺🇸", "United States", "アメリカ", "미국", "美国"}, {"+81", "JP", "🇯🇵", "Japan", "日本", "일본", "日本"},
                {"+82", "KR", "🇰🇷", "South Korea", "韓国", "대한민국", "韩国"}, {"+44", "GB", "🇬🇧", "United Kingdom", "イギリス", "영국", "英国"}};
            JsonArray a = new JsonArray();
            for (String[] x : c) a.add(o("code", x[0], "iso", x[1], "flag", x[2], "names", o("en", x[3], "ja", x[4], "ko", x[5], "zh", x[6])));
            return a;
        });
        s.on("POST", "api/v1/sms_code", OPEN, (r, st) -> {
            String phone = r.b("phone");
            if (phone == null || !phone.matches("\\+?\\d{5,20}")) throw fail(400, "手机号格式不正确");
            // The six-digit code is only stored in st.sms and never delivered, whereas a real SMS
            // sign-in service texts it to the phone; login then has to match this stored value.
            st.sms.put(phone, String.format("%06d", RND.nextInt(1_000_000)));
            return o();
        });
        s.on("POST", "api/v1/login", OPEN, (r, st) -> {
            String phone = r.b("phone"), code = r.b("captcha");
            if (phone == null || code == null || !code.equals(st.sms.get(phone))) throw fail(400, "验证码错误");
            st.sms.remove(phone);
            String uid = st.phones.get(phone);
            boolean first = uid == null;
            JsonObject u = first ? st.createUser(phone) : st.users.get(uid);
            if (first && r.b("invite_code") != null) bindInviter(st, u, r.b("invite_code"));
            return st.loginData(u, st.issueToken(str(u, "uid")), first);
        });
        s.on("POST", "api/v1/login/is_first", OPEN, (r, st) -> o("is_first", !st.phones.containsKey(or(r.b("account", "phone"), ""))));
        s.on("POST", "api/v1/invite_code/check", OPEN, (r, st) -> o("checked", inviter(st, r.b("invite_code")) != null));
        s.on("GET", "api/v1/refresh", USER, (r, st) -> {
            st.tokens.remove(r.token);
            return st.loginData(r.user, st.issueToken(r.uid()), false);
        });
        s.on("DELETE", "api/v1/logout", USER, (r, st) -> {
            st.tokens.remove(r.token);
            return o();
        });
        s.on("DELETE", "api/v1/me/deletion", USER, (r, st) -> {
            String uid = r.uid();
            st.tokens.values().removeIf(uid::equals);
            st.users.remove(uid);
            st.phones.remove(str(r.user, "phone"));
            st.sessions.values().removeIf(x -> uid.equals(str(x, "_uid")));
            st.sceneSessions.values().removeIf(x -> uid.equals(str(x, "_uid")));
            st.messages.values().removeIf(x -> uid.equals(str(x, "_uid")));
            return o();
        });
        s.on("GET", "api/v1/status", USER, (r, st) -> o("first_login", !bool(r.user, "_onboarded", false)));
        s.on("GET", "api/v1/userinfo", USER, (r, st) -> put(pub(r.user), "coins", st.available(r.user)));
        s.on("PUT", "api/v1/userinfo", USER, (r, st) -> {
            JsonObject b = r.body();
            if (b.has("username") && blank(str(b, "username"))) throw fail(400, "昵称不能为空");
            merge(r.user, b, USER_FIELDS);
            r.user.addProperty("_onboarded", true);
            r.user.addProperty("updateTime", now());
            for (JsonObject c : st.characters.values()) if (r.mine(c, "author_id")) c.addProperty("author_name", str(r.user, "username"));
            return o();
        });

        s.on("GET", "api/v1/teen/status", USER, (r, st) -> teen(r.user));
        s.on("POST", "api/v1/teen/enable", USER, (r, st) -> {
            String pw = r.b("password");
            if (pw == null || !pw.matches("\\d+")) throw fail(400, "请输入数字密码");
            r.user.add("_teen", o("enabled", true, "password", pw));
            return teen(r.user);
        });
        s.on("POST", "api/v1/teen/disable", USER, (r, st) -> {
            JsonObject t = obj(r.user, "_teen");
            if (!or(r.b("password"), "").equals(str(t, "password"))) throw fail(400, "密码错误");
            t.addProperty("enabled", false);
            return teen(r.user);
        });

        s.on("GET", "api/v1/invite/code", USER, (r, st) -> pick(r.user, "invite_code", "uid", "referral_code"));
        s.on("GET", "api/v1/invite/list", USER, (r, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject u : st.users.values()) if (r.mine(u, "inviter")) mine.add(pick(u, "uid", "username", "avatar"));
            int income = 0;
            for (JsonObject t : st.txs) if (r.mine(t, "_uid") && "invite".equals(str(t, "tx_type"))) income += num(t, "coins", 0);
            return o("content", arr(slice(mine, r.qi("page", 1), r.qi("size", 20))), "totalElements", mine.size(),
                "extendData", o("total_income_coins", income, "total_invite_user", mine.size()));
        });
        s.on("POST", "api/v1/referral_code", USER, (r, st) -> {
            if (!blank(str(r.user, "inviter"))) throw fail(400, "已绑定邀请人");
            if (!bindInviter(st, r.user, r.b("referral_code"))) throw fail(400, "邀请码无效");
            return o();
        });

        s.on("GET", "api/v1/report/types", GUEST, (r, st) -> {
            String[][] t = {{"porn", "色情低俗", "Sexual content", "性的なコンテンツ"}, {"violence", "暴力血腥", "Violence", "暴力"},
                {"abuse", "辱骂攻击", "Harassment", "嫌がらせ"}, {"fraud", "诈骗广告", "Scam or spam", "詐欺・スパム"},
                {"illegal", "违法违规", "Illegal content", "違法コンテンツ"}, {"other", "其他", "Other", "その他"}};
            JsonArray a = new JsonArray();
            for (String[] x : t) a.add(o("type", x[0], "text", o("en", x[2], "jp", x[3], "zh", x[1])));
            return o("data", a);
        });
        s.on("POST", "api/v1/report", USER, (r, st) -> {
            if (blank(r.b("type")) || blank(r.b("target_id"))) throw fail(400, "请选择举报类型");
            st.reports.add(put(merge(o("kind", "report", "createTime", now()), r.body()), "_uid", r.uid()));
            return o();
        });
        s.on("POST", "api/v1/feedback", USER, (r, st) -> {
            if (blank(r.b("description"))) throw fail(400, "请填写问题描述");
            st.reports.add(put(merge(o("kind", "feedback", "createTime", now()), r.body()), "_uid", r.uid()));
            return o();
        });

        s.on("GET", "api/v1/call_submission", USER, (r, st) -> {
            JsonObject sub = st.submissions.get(r.uid());
            if (sub == null) throw fail(404, "no submission");
            return pub(sub);
        });
        s.on("POST", "api/v1/call_submission", USER, (r, st) -> {
            String url = r.b("post_url");
            if (url == null || !url.matches("(?i)https?://\\S+")) throw fail(400, "请填写正确的链接");
            st.submissions.put(r.uid(), o("id", st.next(), "cid", st.id("cs"), "user_id", r.uid(), "admin_id", null, "post_url", url,
                "review_status", "submitted", "review_remark", "", "reward_amount", 100, "reward_claimed", false, "createTime", now(), "updateTime", now()));
            return o();
        });
        s.on("GET", "api/v1/call_submission/reward/{cid}", USER, (r, st) -> {
            JsonObject sub = st.submissions.get(r.uid());
            if (sub == null || !r.p.get("cid").equals(str(sub, "cid"))) throw fail(404, "no submission");
            if (!"approved".equals(str(sub, "review_status")) || bool(sub, "reward_claimed", false)) throw fail(400, "审核通过后才能领取");
            sub.addProperty("reward_claimed", true);
            st.earn(r.user, num(sub, "reward_amount", 0), "reward", "投稿奖励");
            return o();
        });

        s.on("POST", "api/v2/call/start", USER, (r, st) -> {
            JsonObject ses = st.sessions.get(or(r.b("session_id"), ""));
            if (ses == null || !r.mine(ses, "_uid")) throw fail(404, "会话不存在");
            if (st.available(r.user) < 5) throw poor();
            String id = st.id("call");
            // No RTC service is asked for these values: the token is random hex and the app and
            // channel names are fixed or derived here. The stub call engine accepts them because
            // its join only checks that each value is non-blank.
            JsonObject call = o("call_id", id, "session_id", str(ses, "sid"), "provider", "stub", "app_id", "stub-rtc-app", "channel_id", "ch_" + id,
                "user_id", r.uid(), "agent_user_id", "agent_" + str(ses, "character_id"), "rtc_token", hex(16), "rtc_token_expire_at", epoch() + 3600,
                "agent_instance_id", "agent_" + id, "status", "active", "max_duration_seconds", 600, "_start", System.currentTimeMillis(), "_uid", r.uid());
            st.calls.put(id, call);
            return pick(call, "call_id", "provider", "app_id", "channel_id", "user_id", "agent_user_id", "rtc_token", "rtc_token_expire_at",
                "agent_instance_id", "status", "max_duration_seconds");
        });
        s.on("POST", "api/v2/call/{id}/end", USER, (r, st) -> {
            JsonObject call = call(st, r);
            if ("active".equals(str(call, "status"))) {
                int secs = (int) ((System.currentTimeMillis() - lng(call, "_start", 0)) / 1000);
                int coins = Math.min(st.available(r.user), 5 * Math.max(1, (secs + 59) / 60));
                st.spend(r.user, coins, "语音通话");
                merge(call, o("status", "ended", "duration_seconds", secs, "billed_coins", coins, "billing_status", "billed", "summary_status", "done"));
            }
            return callStatus(call);
        });
        s.on("GET", "api/v2/call/{id}", USER, (r, st) -> callStatus(call(st, r)));

        s.on("GET", "api/v1/wallet/coin/balance", USER, (r, st) -> st.available(r.user));
        s.on("GET", "api/v1/wallet/coin/balance/detail", USER, (r, st) -> put(st.balanceDetail(r.user), "checkin_claimed_today", claimedToday(r.user)));
        s.on("GET", "api/v1/wallet/balance", USER, (r, st) -> o("balance", lng(r.user, "_pocket", 0) / 100));
        s.on("GET", "api/v1/wallet/sufficient", USER, (r, st) -> {
            int cost = ChatApi.modeCost(r.q("mode"));
            if (st.available(r.user) < cost) throw poor();
            return o("sufficient", true, "cost", cost, "balance", st.available(r.user));
        });
        s.on("GET", "api/v1/wallet/transactions", USER, (r, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : st.txs) if (r.mine(t, "_uid")) mine.add(pub(t));
            return page(mine, r.qi("size", 20), r.q("cursor"));
        });
        s.on("GET", "api/v1/wallet/sku", USER, (r, st) -> o("purchase", true, "sku", arr(st.skus)));
        s.on("POST", "api/v1/wallet/payment/create", USER, (r, st) -> {
            JsonObject order = order(st, r, sku(st, "product_id", r.b("product_id")), r.b("channel"));
            return o("channel", str(order, "channel"), "order_id", str(order, "order_id"), "pay_params", payParams(order));
        });
        s.on("POST", "api/v1/wallet/recharge", USER, (r, st) -> {
            JsonObject order = order(st, r, sku(st, "id", r.b("sku_id")), r.b("channel"));
            JsonElement p = payParams(order);
            JsonObject w = p.isJsonObject() ? p.getAsJsonObject() : o();
            return o("tid", str(order, "order_id"), "channel", str(order, "channel"), "order", p.isJsonPrimitive() ? p.getAsString() : null,
                "appid", str(w, "appid"), "partnerid", str(w, "partnerId"), "prepayid", str(w, "prepayId"), "package", str(w, "package"),
                "noncestr", str(w, "nonceStr"), "timestamp", str(w, "timeStamp"), "sign", str(w, "sign"));
        });
        s.on("GET", "api/v1/wallet/order/{oid}", USER, (r, st) -> {
            JsonObject order = st.orders.get(r.p.get("oid"));
            if (order == null || !r.mine(order, "_uid")) throw fail(404, "订单不存在");
            return pub(order);
        });
        s.on("GET", "api/v1/wallet/checkin/week", USER, (r, st) -> week(st, r.user));
        s.on("POST", "api/v1/wallet/checkin/claim", USER, (r, st) -> {
            boolean already = claimedToday(r.user);
            int reward = 0;
            if (!already) {
                reward = CHECKIN[today().getDayOfWeek().getValue() - 1];
                list(r.user, "_claims").add(o("date", today().toString(), "amount", reward, "remaining", reward, "expire_at", weekEnd()));
                st.tx(r.user, reward, "checkin", "每日签到");
            }
            return o("already_claimed", already, "reward_amount", reward, "checkin_coins", st.checkinCoins(r.user),
                "balance", put(st.balanceDetail(r.user), "checkin_claimed_today", true), "week", week(st, r.user));
        });

        s.on("GET", "api/v2/pocket/balance", USER, (r, st) -> {
            long c = lng(r.user, "_pocket", 0);
            return o("balance_cent", c, "balance_text", yuan(c), "currency", "CNY");
        });
        s.on("GET", "api/v2/pocket/records", USER, (r, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : st.pocket) if (r.mine(p, "_uid")) mine.add(pub(p));
            return r.paged(mine, "page_size");
        });

        s.on("GET", "api/v2/gifts", USER, (r, st) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.gifts.values()) list.add(put(g.deepCopy(), "unit_price_coins", num(g, "price_coins", 0)));
            return o("balance", st.balanceDetail(r.user), "list", arr(list));
        });
        s.on("GET", "api/v2/gifts/records", USER, (r, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            int sent = 0, received = 0;
            for (JsonObject g : st.giftRecords) {
                if (!r.mine(g, "_uid")) continue;
                mine.add(pub(g));
                if ("user_to_character".equals(str(g, "direction"))) sent += num(g, "quantity", 1); else received += num(g, "quantity", 1);
            }
            int page = Math.max(1, r.qi("page", 1)), size = r.qi("size", 20);
            return o("list", arr(slice(mine, page, size)), "total", mine.size(), "page", page, "page_size", size, "received_count", received, "sent_count", sent);
        });
        s.on("GET", "api/v2/gifts/summary", USER, (r, st) -> {
            Map<String, JsonObject> sent = new LinkedHashMap<>(), received = new LinkedHashMap<>();
            for (JsonObject g : st.giftRecords) {
                if (!r.mine(g, "_uid") || !or(r.q("session_id"), "").equals(str(g, "_sid"))) continue;
                JsonObject gift = obj(g, "gift");
                Map<String, JsonObject> into = "user_to_character".equals(str(g, "direction")) ? sent : received;
                JsonObject sum = into.computeIfAbsent(str(gift, "gift_id"), k -> o("gift_id", k, "gift_code", str(gift, "code"), "name", str(gift, "name"),
                    "count", 0, "total_price_coins", 0, "latest_at", null, "gift", gift));
                sum.addProperty("count", num(sum, "count", 0) + num(g, "quantity", 1));
                sum.addProperty("total_price_coins", num(sum, "total_price_coins", 0) + num(g, "quantity", 1) * num(gift, "price_coins", 0));
                if (sum.get("latest_at").isJsonNull()) sum.addProperty("latest_at", str(g, "occurred_at"));
            }
            return o("sent", arr(sent.values()), "received", arr(received.values()));
        });
    }

    static JsonObject inviter(State st, String code) {
        if (blank(code)) return null;
        for (JsonObject u : st.users.values()) if (code.trim().equalsIgnoreCase(str(u, "invite_code"))) return u;
        return null;
    }

    static boolean bindInviter(State st, JsonObject u, String code) {
        JsonObject inv = inviter(st, code);
        if (inv == null || inv == u) return false;
        u.addProperty("inviter", str(inv, "uid"));
        u.addProperty("referral_code", str(inv, "invite_code"));
        st.earn(inv, 50, "invite", "邀请奖励");
        return true;
    }

    static JsonObject teen(JsonObject u) {
        boolean on = bool(obj(u, "_teen"), "enabled", false);
        return o("enabled", on, "used_seconds_today", 0, "remaining_seconds", 2400, "limit_seconds", 2400, "today", today().toString());
    }

    static JsonObject call(State st, StubServer.Req r) {
        JsonObject call = st.calls.get(r.p.get("id"));
        if (call == null || !r.mine(call, "_uid")) throw fail(404, "通话不存在");
        return call;
    }

    static JsonObject callStatus(JsonObject c) {
        return pick(c, "call_id", "session_id", "provider", "channel_id", "agent_instance_id", "status", "summary_status", "billing_status",
            "billed_coins", "duration_seconds", "error_message");
    }

    static JsonObject sku(State st, String key, String value) {
        for (JsonObject s : st.skus) if (str(s, key, "").equals(value)) return s;
        throw fail(400, "商品不存在");
    }

    static JsonObject order(State st, StubServer.Req r, JsonObject sku, String channel) {
        if (!"alipay".equals(channel) && !"wechat".equals(channel)) throw fail(400, "不支持的支付方式");
        String oid = "o" + st.next() + hex(4);
        JsonObject order = o("order_id", oid, "channel", channel, "coins", num(sku, "coin", 0), "price", num(sku, "price", 0),
            "product_id", str(sku, "product_id"), "status", 1, "createTime", now(), "_uid", r.uid());
        st.orders.put(oid, order);
        return order;
    }

    /**
     * The payment parameters carry placeholder signatures, a fixed marker for Alipay and random
     * hex for WeChat Pay, where a real payment backend signs them with merchant keys, so no
     * payment provider would accept them.
     */
    static JsonElement payParams(JsonObject order) {
        String oid = str(order, "order_id");
        if ("alipay".equals(str(order, "channel")))
            return GSON.toJsonTree("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + oid + "&total_amount=" + num(order, "price", 0) + ".00&sign=stub");
        return o("appid", "stub-wechat-app", "partnerId", "stub-partner", "prepayId", "prepay_" + oid, "package", "Sign=WXPay",
            "nonceStr", hex(8), "timeStamp", String.valueOf(epoch()), "sign", hex(16), "signType", "MD5");
    }

    static boolean claimedToday(JsonObject u) {
        for (JsonElement e : list(u, "_claims")) if (today().toString().equals(str(e.getAsJsonObject(), "date"))) return true;
        return false;
    }

    static JsonObject week(State st, JsonObject u) {
        LocalDate monday = today().with(java.time.DayOfWeek.MONDAY);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JsonArray days = new JsonArray();
        JsonObject todayClaim = null;
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            JsonObject claim = null;
            for (JsonElement e : list(u, "_claims")) if (d.toString().equals(str(e.getAsJsonObject(), "date"))) claim = e.getAsJsonObject();
            if (d.equals(today())) todayClaim = claim;
            String status = claim != null ? "claimed" : d.isBefore(today()) ? "missed" : d.equals(today()) ? "claimable" : "future";
            days.add(o("date", d.toString(), "weekday", i + 1, "label", names[i] + (d.equals(today()) ? "·今天" : ""), "status", status,
                "amount", CHECKIN[i], "remaining", claim == null ? 0 : num(claim, "remaining", 0), "expire_at", claim == null ? null : str(claim, "expire_at")));
        }
        return o("week_start_date", monday.toString(), "today", today().toString(), "today_claimed", todayClaim != null,
            "today_can_claim", todayClaim == null, "today_reward_remaining", todayClaim == null ? 0 : num(todayClaim, "remaining", 0),
            "today_reward_expire_at", todayClaim == null ? null : weekEnd(), "coins", num(u, "_coins", 0), "available_coins", st.available(u), "days", days);
    }
}
