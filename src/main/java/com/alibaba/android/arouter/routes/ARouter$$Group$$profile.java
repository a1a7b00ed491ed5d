/*
 * Registers the ten activity routes of the "profile" group. Only call_support and teen_mode carry
 * extras value 1; the other eight keep the Integer.MIN_VALUE default. Just two routes declare
 * params: my_creation takes a String named type, and teen_mode takes a boolean named force_lock.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brilavio.echome.ui.BloggerRecruitmentActivity;
import com.brilavio.echome.ui.CallSupportActivity;
import com.brilavio.echome.ui.ContactUsActivity;
import com.brilavio.echome.ui.DeleteAccountActivity;
import com.brilavio.echome.ui.DraftBoxActivity;
import com.brilavio.echome.ui.EditProfileActivity;
import com.brilavio.echome.ui.InviteActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.SettingsActivity;
import com.brilavio.echome.ui.TeenModeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/profile/blogger_recruitment", RouteMeta.build(RouteType.ACTIVITY, BloggerRecruitmentActivity.class, "/profile/blogger_recruitment", "profile", null, -1, -2147483648));
    atlas.put("/profile/call_support", RouteMeta.build(RouteType.ACTIVITY, CallSupportActivity.class, "/profile/call_support", "profile", null, -1, 1));
    atlas.put("/profile/contact_us", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/profile/contact_us", "profile", null, -1, -2147483648));
    atlas.put("/profile/delete_account", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/profile/delete_account", "profile", null, -1, -2147483648));
    atlas.put("/profile/draft_box", RouteMeta.build(RouteType.ACTIVITY, DraftBoxActivity.class, "/profile/draft_box", "profile", null, -1, -2147483648));
    // The path is /profile/edit, but the target is EditProfileActivity. Callers navigate by the
    // path, so changing this key breaks every caller that uses it.
    atlas.put("/profile/edit", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/profile/edit", "profile", null, -1, -2147483648));
    atlas.put("/profile/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/profile/invite", "profile", null, -1, -2147483648));
    // type is declared as a String (code 8), so a caller that puts an int extra under this key
    // would not fill the field.
    atlas.put("/profile/my_creation", RouteMeta.build(RouteType.ACTIVITY, MyCreationActivity.class, "/profile/my_creation", "profile", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/profile/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/profile/settings", "profile", null, -1, -2147483648));
    // force_lock has code 0, ARouter's boolean kind, so it must be passed with withBoolean. If it
    // is absent, the field stays at its default.
    atlas.put("/profile/teen_mode", RouteMeta.build(RouteType.ACTIVITY, TeenModeActivity.class, "/profile/teen_mode", "profile", new HashMap<String, Integer>() {{put("force_lock", 0); }}, -1, 1));
  }
}
