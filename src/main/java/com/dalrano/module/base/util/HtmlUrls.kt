/*
 * Holds fixed web page addresses for the privacy agreement, the user agreement and the permission
 * request agreement.
 */
package com.dalrano.module.base.util

/**
 * HTML 地址工具类。
 */
object HtmlUrls {

    val privacy_agreement = "http://www.app-site.example/agreement/privacy_agreement.html" // 隐私协议

    val user_agreement = "http://www.app-site.example/agreement/user_agreement.html"  //用户协议

    val permission_agreement = "http://www.app-site.example/android/android.html"  //权限申请协议

}
