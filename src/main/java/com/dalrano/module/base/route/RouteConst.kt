/*
 * Holds the route path strings used to find activities, fragments, dialogs and services through
 * the router. Each value has the form "/group/name", and the router treats the first segment as
 * the group the target is registered under. A caller and the target's route annotation must use
 * the identical string, so a path changed here but not at its registration can no longer be found.
 */
package com.dalrano.module.base.route

object RouteConst {
    /** browser  */
    const val BROWSER_ACTIVITY = "/browser/BrowserActivity"

    /** colliding  */
    const val DOUYIN_SHARE_ACTIVITY = "/main/DouYinShareActivity"
    /**
     * These paths share the /main group with most of the screens listed below.
     */
    const val GIFT_LIST_ACTIVITY = "/main/GiftListActivity"
    const val LIKE_LIST_ACTIVITY = "/main/LikeListActivity"
    const val WATTLE_DETAILED_ACTIVITY = "/main/WalletDetailedActivity"
    const val WATTLE_ACTIVITY = "/main/WalletActivity"
    const val SETTING_PRIVACY_ACTIVITY = "/main/SettingPrivacyActivity"
    const val SETTING_REAL_NAME_ACTIVITY = "/main/SettingRealNameActivity"
    const val SETTING_ACCOUNT_DISABLE_ACTIVITY = "/main/SettingAccountDisableActivity"
    const val SETTING_ACCOUNT_FREEZE_ACTIVITY = "/main/SettingAccountFreezeActivity"
    const val SETTING_ACCOUNT_ACTIVITY = "/main/SettingAccountActivity"
    const val SETTING_ABOUT_ACTIVITY = "/main/SettingAboutActivity"
    const val SETTING_FEEDBACK_ACTIVITY = "/main/FeedbackActivity"
    const val SETTING_ACTIVITY = "/main/SettingActivity"
    const val PROFILE_EDIT_ACTIVITY = "/main/ProfileEditActivity"
    const val RELATION_ACTIVITY = "/main/RelationActivity"
    const val PROFILE_ACTIVITY = "/main/ProfileActivity"
    const val LOVER_LETTER_ACTIVITY = "/main/LoveLetterActivity"
    /**
     * Unlike its neighbours, this path uses a short lowercase name, and lookups must match it
     * exactly.
     */
    const val BOTTLE_ACTIVITY = "/main/bottle"
    const val HOME_ACTIVITY = "/home/HomePageActivity"
    const val UPDATE_ACTIVITY = "/main/UpdateActivity"
    const val PROHIBIT_USER_ACTIVITY = "/main/ProhibitUserActivity"

    /** room  */
    const val ROOM_ACTIVITY = "/room/RoomActivity"
    const val RECORD_ROOM_ACTIVITY = "/room/RecordRoomActivity"
    /**
     * Another short lowercase path, inside the /room group.
     */
    const val ROOM_JOIN_ACTIVITY = "/room/joinroom"

    /** share  */
    const val SHARE_ACTIVITY = "/share/ShareActivity"

    /** login  */
    const val LOGIN_EDIT_INFO_ACTIVITY = "/login/LoginEditInfoActivity"
    const val LOGIN_VERIFY_CODE_ACTIVITY = "/login/LoginVerifyCodeActivity"
    const val LOGIN_ACTIVITY = "/login/LoginActivity"

    /**
     * This path is in its own /verify group, apart from the login group's verify-code path just
     * above.
     */
    const val VERIFY_CODE_ACTIVITY = "/verify/VerifyCodeActivity"

    /** video  */
    const val VIDEO_PREVIEW_ACTIVITY = "/video/VideoPreviewActivity"

    /** debug  */
    const val DEBUG_TOOL_ACTIVITY = "/debug/DebugToolActivity"

    /** push  */
    const val PUSH_ACTIVITY = "/push/AppPushActivity"

    /** 支付  */
    const val PAY_ACTIVITY = "/pay/PayActivity"

    /** 异常  */
    const val EXCEPTION_ACTIVITY = "/exception/ExceptionActivity"

    /** good_user  */
    const val FOLLOW_ACTIVITY = "/main/FollowActivity"

    /**
     * This path is in the /main group, like the follow path before it.
     */
    const val FANS_ACTIVITY = "/main/FansActivity"

    /** chat  */
    const val CHAT_ACTIVITY = "/chat/ChatActivity"
    const val CHAT_NEW_ACTIVITY = "/chat/ChatNewActivity"
    /**
     * Dialog and fragment paths are fetched from the router as instances the caller must show or
     * attach itself, rather than started as activities.
     */
    const val CHAT_DIALOG = "/chat/ChatDialog"
    const val CHAT_FRAGMENT = "/chat/ChatFragment"
    const val CHAT_SETTING_ACTIVITY = "/chat/ChatSettingActivity"
    const val CONVERSATION_ACTIVITY = "/chat/ConversationActivity"
    const val CONVERSATION_FRAGMENT = "/chat/ConversationFragment"

    /** tabfragment  */
    const val RANKING_FRAGMENT = "/main/RankingFragment"

    /**
     * A short lowercase path in the /main group.
     */
    const val RANKING_LIST_ACTIVITY = "/main/ranklist"

    /** IProvide  */
    const val ROOM_PUSH_PROVIDER = "/room/RoomPushProvider"
    const val JSON_SERVICE_IMPL = "/json/JsonServiceImpl"

}
