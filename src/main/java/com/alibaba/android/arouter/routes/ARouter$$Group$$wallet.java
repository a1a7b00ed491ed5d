/*
 * Registers the five "wallet" routes. Every one carries extras value 1 rather than the
 * Integer.MIN_VALUE default, so all wallet screens fall into the same set for anything that checks
 * route extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.CheckinActivity;
import com.brilavio.echome.ui.CoinActivity;
import com.brilavio.echome.ui.PayOrderActivity;
import com.brilavio.echome.ui.TransferActivity;
import com.brilavio.echome.ui.WalletRecordsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wallet/checkin", RouteMeta.build(RouteType.ACTIVITY, CheckinActivity.class, "/wallet/checkin", "wallet", null, -1, 1));
    atlas.put("/wallet/coin", RouteMeta.build(RouteType.ACTIVITY, CoinActivity.class, "/wallet/coin", "wallet", null, -1, 1));
    // price and stone_count use code 3, ARouter's int kind, while product_id and initial_channel
    // are Strings. A caller must send the numbers with withInt, because a String or long under
    // those keys would not be read as an int.
    atlas.put("/wallet/pay_order", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/wallet/pay_order", "wallet", new HashMap<String, Integer>() {{put("price", 3); put("product_id", 8); put("initial_channel", 8); put("stone_count", 3); }}, -1, 1));
    atlas.put("/wallet/records", RouteMeta.build(RouteType.ACTIVITY, WalletRecordsActivity.class, "/wallet/records", "wallet", null, -1, 1));
    atlas.put("/wallet/transfer", RouteMeta.build(RouteType.ACTIVITY, TransferActivity.class, "/wallet/transfer", "wallet", new HashMap<String, Integer>() {{put("name", 8); put("avatar", 8); put("sid", 8); }}, -1, 1));
  }
}
