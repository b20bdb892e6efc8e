/*
 * Holds string key names, two base addresses and integer codes shared by the module as
 * compile-time constants.
 */
package com.dalrano.module.base

object DouYinConst {

    const val EXCEPTION = "exception"
    const val INFO = "info"
    const val PAGE= "page"
    const val TITLE = "title"
    const val ID = "id"
    const val TYPE = "type"
    const val UPDATE_INFO = "update_info"
    const val USER_HEAD = "userHead"
    const val USER_ID = "userId"
    const val USER_INFO = "userInfo"
    const val IMAGE_URL = "image_url"
    const val WEB_URL = "web_url"
    const val ROOM_ID = "room_id"
    const val MOMENT = "moment"
    const val SHOW_TOOLBAR = "show_toolbar"
    const val VERIFY_TYPE = "verify_type"
    const val URL = "url"
    const val PUSH_CONTENT = "pushContent"
    const val SUMMARY = "summary"
    const val CREATE_ROOM = "createRoom"
    const val JOIN_ROOM = "joinRoom"
    const val PAY_GOODS_INFO = "payGoodsInfo"

    /**
     * The two addresses differ only by an explicit port 80, which is the HTTP default, so both
     * reach the same host and port.
     */
    const val HTTP_URL = "http://api.sample-host.example"
    const val HTTP_DEV_URL = "http://api.sample-host.example:80"

    const val VERIFY_TYPE_REQUEST = 1101

    /**
     * The four JOIN_FROM codes below are distinct values, 0 to 3, that go with this key.
     */
    const val JOIN_FROM = "joinFrom"
    const val JOIN_FROM_NORMAL = 0
    const val JOIN_FROM_CREATE = 1
    const val JOIN_FROM_RANDOM = 2
    const val JOIN_FROM_INVITE = 3

}
