/*
 * Registers the single "square" route, /square/search to SearchActivity. It takes a String param
 * named type and carries extras value 1 instead of the Integer.MIN_VALUE default.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$square implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/square/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/square/search", "square", new HashMap<String, Integer>() {{put("type", 8); }}, -1, 1));
  }
}
