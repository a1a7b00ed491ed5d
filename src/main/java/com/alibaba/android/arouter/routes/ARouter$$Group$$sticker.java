/*
 * Registers the two "sticker" routes, both with the Integer.MIN_VALUE default extras. The shop
 * takes no params, and package_detail takes package_id as a String that must be sent under that
 * exact key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.StickerPackageDetailActivity;
import com.brilavio.echome.ui.StickerShopActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sticker implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sticker/package_detail", RouteMeta.build(RouteType.ACTIVITY, StickerPackageDetailActivity.class, "/sticker/package_detail", "sticker", new HashMap<String, Integer>() {{put("package_id", 8); }}, -1, -2147483648));
    atlas.put("/sticker/shop", RouteMeta.build(RouteType.ACTIVITY, StickerShopActivity.class, "/sticker/shop", "sticker", null, -1, -2147483648));
  }
}
