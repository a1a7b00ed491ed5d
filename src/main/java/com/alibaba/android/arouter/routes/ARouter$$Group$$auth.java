/*
 * Fills ARouter's route map with the five activity routes of the "auth" group. ARouter calls
 * loadInto the first time a path in this group is requested. Each map key must equal the path
 * passed to RouteMeta.build, because lookups go by the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.LoginActivity;
import com.brilavio.echome.ui.SignupGenderActivity;
import com.brilavio.echome.ui.SignupPhoneActivity;
import com.brilavio.echome.ui.VerificationActivity;
import com.brilavio.echome.ui.ZodiacPickerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -1 is ARouter's default priority, and -2147483648 (Integer.MIN_VALUE) is its default extras
    // value, so this route carries no extras flag.
    atlas.put("/auth/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/auth/login", "auth", null, -1, -2147483648));
    // The params map lists the intent extras that autowiring injects, each with a type code; 8 is
    // ARouter's String kind.
    atlas.put("/auth/signup_gender", RouteMeta.build(RouteType.ACTIVITY, SignupGenderActivity.class, "/auth/signup_gender", "auth", new HashMap<String, Integer>() {{put("birthday", 8); put("constellation", 8); }}, -1, -2147483648));
    atlas.put("/auth/signup_phone", RouteMeta.build(RouteType.ACTIVITY, SignupPhoneActivity.class, "/auth/signup_phone", "auth", null, -1, -2147483648));
    atlas.put("/auth/verification", RouteMeta.build(RouteType.ACTIVITY, VerificationActivity.class, "/auth/verification", "auth", new HashMap<String, Integer>() {{put("phone", 8); put("invite_code", 8); }}, -1, -2147483648));
    atlas.put("/auth/zodiac_picker", RouteMeta.build(RouteType.ACTIVITY, ZodiacPickerActivity.class, "/auth/zodiac_picker", "auth", null, -1, -2147483648));
  }
}
