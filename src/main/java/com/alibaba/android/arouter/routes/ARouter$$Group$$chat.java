/*
 * Registers the eleven activity routes of the "chat" group. ARouter loads this table into its
 * route map when a /chat path is first requested. Every route except /chat/background carries
 * extras value 1 instead of the Integer.MIN_VALUE default. Most routes here take sid as a String
 * extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.ChatBackgroundActivity;
import com.brilavio.echome.ui.ChatBubbleActivity;
import com.brilavio.echome.ui.ChatFontSettingsActivity;
import com.brilavio.echome.ui.ChatReplyLanguageActivity;
import com.brilavio.echome.ui.CustomVoiceActivity;
import com.brilavio.echome.ui.LetterActivity;
import com.brilavio.echome.ui.MemoryActivity;
import com.brilavio.echome.ui.MemoryDetailActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.VoiceCallActivity;
import com.brilavio.echome.ui.WordbookActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // default_bg and background are both String extras here. This is the only chat route that
    // keeps the default extras value.
    atlas.put("/chat/background", RouteMeta.build(RouteType.ACTIVITY, ChatBackgroundActivity.class, "/chat/background", "chat", new HashMap<String, Integer>() {{put("default_bg", 8); put("background", 8); put("sid", 8); }}, -1, -2147483648));
    atlas.put("/chat/bubble", RouteMeta.build(RouteType.ACTIVITY, ChatBubbleActivity.class, "/chat/bubble", "chat", new HashMap<String, Integer>() {{put("role_avatar", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/chat/custom_voice", RouteMeta.build(RouteType.ACTIVITY, CustomVoiceActivity.class, "/chat/custom_voice", "chat", null, -1, 1));
    // The path is /chat/detail, but the target is RoleChatActivity. Navigation goes by the path
    // string, so the key and the path argument must stay equal.
    atlas.put("/chat/detail", RouteMeta.build(RouteType.ACTIVITY, RoleChatActivity.class, "/chat/detail", "chat", new HashMap<String, Integer>() {{put("background_image", 8); put("image", 8); put("name", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/chat/font_settings", RouteMeta.build(RouteType.ACTIVITY, ChatFontSettingsActivity.class, "/chat/font_settings", "chat", new HashMap<String, Integer>() {{put("avatar", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/chat/letter", RouteMeta.build(RouteType.ACTIVITY, LetterActivity.class, "/chat/letter", "chat", new HashMap<String, Integer>() {{put("sid", 8); }}, -1, 1));
    atlas.put("/chat/memory", RouteMeta.build(RouteType.ACTIVITY, MemoryActivity.class, "/chat/memory", "chat", new HashMap<String, Integer>() {{put("sid", 8); }}, -1, 1));
    // is_important has code 0, ARouter's boolean kind, while the other five keys use 8 (String). A
    // caller must send it with withBoolean, or the field reads its default instead.
    atlas.put("/chat/memory_detail", RouteMeta.build(RouteType.ACTIVITY, MemoryDetailActivity.class, "/chat/memory_detail", "chat", new HashMap<String, Integer>() {{put("is_important", 0); put("image", 8); put("color", 8); put("mid", 8); put("title", 8); put("content", 8); }}, -1, 1));
    atlas.put("/chat/reply_language", RouteMeta.build(RouteType.ACTIVITY, ChatReplyLanguageActivity.class, "/chat/reply_language", "chat", new HashMap<String, Integer>() {{put("sid", 8); }}, -1, 1));
    atlas.put("/chat/voice_call", RouteMeta.build(RouteType.ACTIVITY, VoiceCallActivity.class, "/chat/voice_call", "chat", new HashMap<String, Integer>() {{put("name", 8); put("avatar", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/chat/wordbook", RouteMeta.build(RouteType.ACTIVITY, WordbookActivity.class, "/chat/wordbook", "chat", null, -1, 1));
  }
}
