/*
 * Registers the two "plot" routes. /plot/chat takes five String params and carries extras value 1.
 * /plot/detail takes only sid and keeps the Integer.MIN_VALUE default extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.PlotDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$plot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // player_profile and character_id are String params like the rest. Each key's spelling must
    // match the name the activity autowires.
    atlas.put("/plot/chat", RouteMeta.build(RouteType.ACTIVITY, PlotChatActivity.class, "/plot/chat", "plot", new HashMap<String, Integer>() {{put("player_profile", 8); put("background", 8); put("name", 8); put("character_id", 8); put("sid", 8); }}, -1, 1));
    atlas.put("/plot/detail", RouteMeta.build(RouteType.ACTIVITY, PlotDetailActivity.class, "/plot/detail", "plot", new HashMap<String, Integer>() {{put("sid", 8); }}, -1, -2147483648));
  }
}
