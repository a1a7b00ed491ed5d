/*
 * Registers the three activity routes of the "gift" group: cabinet, records and shop. None of them
 * takes autowired params. All carry extras value 1 rather than the Integer.MIN_VALUE default, so
 * anything that checks a route's extras treats the three alike.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.GiftCabinetActivity;
import com.brilavio.echome.ui.GiftRecordsActivity;
import com.brilavio.echome.ui.GiftShopActivity;

import java.util.Map;

public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gift/cabinet", RouteMeta.build(RouteType.ACTIVITY, GiftCabinetActivity.class, "/gift/cabinet", "gift", null, -1, 1));
    atlas.put("/gift/records", RouteMeta.build(RouteType.ACTIVITY, GiftRecordsActivity.class, "/gift/records", "gift", null, -1, 1));
    atlas.put("/gift/shop", RouteMeta.build(RouteType.ACTIVITY, GiftShopActivity.class, "/gift/shop", "gift", null, -1, 1));
  }
}
