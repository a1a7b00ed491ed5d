/*
 * Maps each top-level route group name to the class that fills in that group's routes, so ARouter
 * can load a group's table only when a path in it is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key is a path's first segment, so a path such as "/wallet/x" resolves through the
    // "wallet" entry. A new group needs both its own class and a line here, or its paths are not
    // found.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("auth", ARouter$$Group$$auth.class);
    routes.put("character", ARouter$$Group$$character.class);
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("create", ARouter$$Group$$create.class);
    routes.put("gift", ARouter$$Group$$gift.class);
    routes.put("onboarding", ARouter$$Group$$onboarding.class);
    routes.put("plot", ARouter$$Group$$plot.class);
    routes.put("profile", ARouter$$Group$$profile.class);
    routes.put("square", ARouter$$Group$$square.class);
    routes.put("sticker", ARouter$$Group$$sticker.class);
    routes.put("support", ARouter$$Group$$support.class);
    routes.put("wallet", ARouter$$Group$$wallet.class);
  }
}
