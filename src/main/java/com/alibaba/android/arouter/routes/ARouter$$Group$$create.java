/*
 * Registers the two activity routes of the "create" group, /create/character and /create/plot.
 * Neither declares autowired params, and both keep default priority -1 and the Integer.MIN_VALUE
 * default extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.PlotCreateActivity;
import com.brilavio.echome.ui.create.CharacterCreateActivity;

import java.util.Map;

public class ARouter$$Group$$create implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CharacterCreateActivity lives in a ui.create subpackage, unlike the other targets; the route
    // path does not depend on where the class lives.
    atlas.put("/create/character", RouteMeta.build(RouteType.ACTIVITY, CharacterCreateActivity.class, "/create/character", "create", null, -1, -2147483648));
    atlas.put("/create/plot", RouteMeta.build(RouteType.ACTIVITY, PlotCreateActivity.class, "/create/plot", "create", null, -1, -2147483648));
  }
}
