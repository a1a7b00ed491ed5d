/*
 * Registers the eight activity routes of the "character" group into ARouter's route map. Most
 * entries declare the intent extras their activity expects, keyed by name with a type code, so
 * autowiring knows how to read each one. A route with null params gets no autowired values. Every
 * route here except /character/detail carries extras value 1 rather than the Integer.MIN_VALUE
 * default, which sets them apart for anything that checks a route's extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.CharacterChatSettingsActivity;
import com.brilavio.echome.ui.CharacterConfigSceneriosActivity;
import com.brilavio.echome.ui.CharacterDetailActivity;
import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.MemorySettingsActivity;
import com.brilavio.echome.ui.MyPersonaActivity;
import com.brilavio.echome.ui.RemixEditActivity;
import com.brilavio.echome.ui.VoiceSettingsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$character implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/character/chat_settings", RouteMeta.build(RouteType.ACTIVITY, CharacterChatSettingsActivity.class, "/character/chat_settings", "character", new HashMap<String, Integer>() {{put("character_name", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/character/config_scenerios", RouteMeta.build(RouteType.ACTIVITY, CharacterConfigSceneriosActivity.class, "/character/config_scenerios", "character", new HashMap<String, Integer>() {{put("name", 8); put("avatar", 8); put("cid", 8); }}, -1, 1));
    // Unlike the rest of this group, the detail route keeps the default extras value. All five of
    // its params are code 8, ARouter's String kind, so callers pass them with withString.
    atlas.put("/character/detail", RouteMeta.build(RouteType.ACTIVITY, CharacterDetailActivity.class, "/character/detail", "character", new HashMap<String, Integer>() {{put("preview_detail_json", 8); put("background", 8); put("name", 8); put("cid", 8); put("sid", 8); }}, -1, -2147483648));
    atlas.put("/character/memory_settings", RouteMeta.build(RouteType.ACTIVITY, MemorySettingsActivity.class, "/character/memory_settings", "character", new HashMap<String, Integer>() {{put("character_name", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/character/my_persona", RouteMeta.build(RouteType.ACTIVITY, MyPersonaActivity.class, "/character/my_persona", "character", new HashMap<String, Integer>() {{put("character_name", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/character/remix", RouteMeta.build(RouteType.ACTIVITY, CharacterRemixActivity.class, "/character/remix", "character", new HashMap<String, Integer>() {{put("sid", 8); }}, -1, 1));
    // With no params map, this route autowires nothing into RemixEditActivity, while its neighbour
    // /character/remix takes sid.
    atlas.put("/character/remix_edit", RouteMeta.build(RouteType.ACTIVITY, RemixEditActivity.class, "/character/remix_edit", "character", null, -1, 1));
    atlas.put("/character/voice_settings", RouteMeta.build(RouteType.ACTIVITY, VoiceSettingsActivity.class, "/character/voice_settings", "character", new HashMap<String, Integer>() {{put("character_name", 8); put("sid", 8); }}, -1, 1));
  }
}
