/*
 * Registers the three onboarding routes, whose param sets nest. mbti takes birthday, constellation
 * and gender. experience_tendency adds mbti, and philosophy_school adds experience_label. Every
 * key is code 8 (String), and every route keeps the default priority and Integer.MIN_VALUE extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.ExperienceTendencyActivity;
import com.brilavio.echome.ui.MbtiActivity;
import com.brilavio.echome.ui.PhilosophySchoolActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$onboarding implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/onboarding/experience_tendency", RouteMeta.build(RouteType.ACTIVITY, ExperienceTendencyActivity.class, "/onboarding/experience_tendency", "onboarding", new HashMap<String, Integer>() {{put("birthday", 8); put("constellation", 8); put("gender", 8); put("mbti", 8); }}, -1, -2147483648));
    atlas.put("/onboarding/mbti", RouteMeta.build(RouteType.ACTIVITY, MbtiActivity.class, "/onboarding/mbti", "onboarding", new HashMap<String, Integer>() {{put("birthday", 8); put("constellation", 8); put("gender", 8); }}, -1, -2147483648));
    // A caller reaching this route must forward all five values, since each one is read from the
    // intent by its key; a renamed key here would leave that field unset.
    atlas.put("/onboarding/philosophy_school", RouteMeta.build(RouteType.ACTIVITY, PhilosophySchoolActivity.class, "/onboarding/philosophy_school", "onboarding", new HashMap<String, Integer>() {{put("birthday", 8); put("constellation", 8); put("gender", 8); put("mbti", 8); put("experience_label", 8); }}, -1, -2147483648));
  }
}
