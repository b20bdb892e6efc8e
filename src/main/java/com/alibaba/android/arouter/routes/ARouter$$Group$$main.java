/*
 * Fills the route map for the main group with twenty-three entries, each pairing a path with a
 * RouteMeta that records route type, destination class, path and group. ARouter reaches this class
 * through the group index written by ARouter$$Root$$module_main, and calls loadInto when a main
 * path is first navigated. Because atlas is a Map, a repeated path key would replace the earlier
 * entry, so each path here must stay unique.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "main", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * atlas is the shared path-to-metadata map passed in by the caller; this method only adds to it
   * and keeps no state of its own.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the class are path, group, a null parameter-type map, priority -1 and an
    // extra value of Integer.MIN_VALUE; every entry in this group uses the same three trailing
    // values.
    atlas.put("/main/ProfileActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.profile.ProfileActivity.class, "/main/ProfileActivity", "main", null, -1, -2147483648));
    atlas.put("/main/ProfileEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.profile.ProfileEditActivity.class, "/main/ProfileEditActivity", "main", null, -1, -2147483648));
    atlas.put("/main/UpdateActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.update.UpdateActivity.class, "/main/UpdateActivity", "main", null, -1, -2147483648));
    atlas.put("/main/RelationActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.relation.RelationActivity.class, "/main/RelationActivity", "main", null, -1, -2147483648));
    atlas.put("/main/FollowActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.relation.FollowActivity.class, "/main/FollowActivity", "main", null, -1, -2147483648));
    atlas.put("/main/FansActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.relation.FansActivity.class, "/main/FansActivity", "main", null, -1, -2147483648));
    // The only FRAGMENT route in this group; navigating here returns a fragment object for the
    // caller to attach, while every other entry starts an activity.
    atlas.put("/main/RankingFragment", RouteMeta.build(RouteType.FRAGMENT, com.dalrano.module.main.ranking.RankingFragment.class, "/main/RankingFragment", "main", null, -1, -2147483648));
    // The path uses the lowercase name ranklist rather than the class name, so callers must use
    // this exact string to reach RankingActivity.
    atlas.put("/main/ranklist", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.ranking.RankingActivity.class, "/main/ranklist", "main", null, -1, -2147483648));
    atlas.put("/main/LikeListActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.profile.like.LikeListActivity.class, "/main/LikeListActivity", "main", null, -1, -2147483648));
    atlas.put("/main/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.wallet.WalletActivity.class, "/main/WalletActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingRealNameActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingRealNameActivity.class, "/main/SettingRealNameActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingAccountFreezeActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingAccountFreezeActivity.class, "/main/SettingAccountFreezeActivity", "main", null, -1, -2147483648));
    atlas.put("/main/LoveLetterActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.profile.lover.LoveLetterActivity.class, "/main/LoveLetterActivity", "main", null, -1, -2147483648));
    atlas.put("/main/GiftListActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.profile.gift.GiftListActivity.class, "/main/GiftListActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingPrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingPrivacyActivity.class, "/main/SettingPrivacyActivity", "main", null, -1, -2147483648));
    // SettingActivity and the other Setting entries come from the setting package, but their paths
    // carry no sub-folder, only the main group prefix.
    atlas.put("/main/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingActivity.class, "/main/SettingActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingAccountDisableActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingAccountDisableActivity.class, "/main/SettingAccountDisableActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingAccountActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingAccountActivity.class, "/main/SettingAccountActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SettingAboutActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingAboutActivity.class, "/main/SettingAboutActivity", "main", null, -1, -2147483648));
    atlas.put("/main/ProhibitUserActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.audit.prohibit.ProhibitUserActivity.class, "/main/ProhibitUserActivity", "main", null, -1, -2147483648));
    // The path and class names differ here: the feedback path resolves to SettingFeedbackActivity.
    atlas.put("/main/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.setting.SettingFeedbackActivity.class, "/main/FeedbackActivity", "main", null, -1, -2147483648));
    // This path name does not match its class; navigating to it opens PickerUserForShareActivity
    // from the share package.
    atlas.put("/main/DouYinShareActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.share.PickerUserForShareActivity.class, "/main/DouYinShareActivity", "main", null, -1, -2147483648));
    // Another lowercase path, bottle, resolves to BottleActivity; lookups are exact,
    // case-sensitive string matches on the key.
    atlas.put("/main/bottle", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.bottle.BottleActivity.class, "/main/bottle", "main", null, -1, -2147483648));
  }
}
