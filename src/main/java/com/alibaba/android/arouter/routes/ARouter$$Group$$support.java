/*
 * Registers the three "support" routes. All keep the default priority -1 and the Integer.MIN_VALUE
 * extras, and help takes no params.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.CommonWebActivity;
import com.brilavio.echome.ui.HelpActivity;
import com.brilavio.echome.ui.ReportActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$support implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The web page route reads both title and url as String extras (code 8), and declares nothing
    // further about their values.
    atlas.put("/support/common_web", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/support/common_web", "support", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/support/help", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/support/help", "support", null, -1, -2147483648));
    // The report route takes target_type, target_id and target_name, all passed as Strings, the id
    // included.
    atlas.put("/support/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/support/report", "support", new HashMap<String, Integer>() {{put("target_name", 8); put("target_type", 8); put("target_id", 8); }}, -1, -2147483648));
  }
}
