/*
 * Retrofit interface for the user center: login and account closure, profile and relation updates,
 * love letters, levels and missions, albums and invitations. Every command method posts its
 * request message to the same relative path URL. Calls therefore differ only by body type and by
 * the UserCenterCmd value in their CMD annotation, and two methods can share one command, as
 * getUserInfo and getUserInfoSync do. Most methods return an Observable. The two WeChat methods
 * are plain GETs to a URL passed per call with query parameters, returning the unparsed
 * ResponseBody for the caller to read.
 */
package com.dalrano.module.base.net.user

import com.lantalix.proto.AliInfo
import com.lantalix.proto.CheckAccount
import com.lantalix.proto.CheckVerifyCode
import com.lantalix.proto.IdQuery
import com.lantalix.proto.InviteInfo
import com.lantalix.proto.LoginState
import com.lantalix.proto.LoveLettle
import com.lantalix.proto.LoveLettleS
import com.lantalix.proto.NilProto
import com.lantalix.proto.StrQuery
import com.lantalix.proto.StrsQuery
import com.lantalix.proto.ThirdLogin
import com.lantalix.proto.UserCenterCmd
import com.lantalix.proto.UserDeco
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserInfoS
import com.lantalix.proto.UserLevel
import com.lantalix.proto.UserMission
import com.lantalix.proto.UserPage
import com.lantalix.proto.UserPair
import com.lantalix.proto.UserProhibit
import com.lantalix.proto.UserRelation
import com.lantalix.proto.UtilRet
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Bodies and results are message types rather than RequestBody or ResponseBody. The Retrofit
 * instance that creates this service must therefore carry a converter able to serialize them, and
 * Observable results need an RxJava 2 call adapter. Without these, creating the service or calling
 * a method fails at runtime.
 */
interface UserService {

//===================================================账号相关====================================

    // 验证码登录
    @CMD(value = UserCenterCmd.CHECK_VCCODE_LOGIN)
    @POST(URL)
    fun checkVerifyCodeLogin(@Body req: CheckVerifyCode): Observable<LoginState>

    // 昵称登录
    @CMD(value = UserCenterCmd.CHECK_NICKNAME_LOGIN)
    @POST(URL)
    fun checkNickNameLogin(@Body req: UserInfo): Observable<LoginState>

    /**
     * 第三方登录
     */
    @CMD(value = UserCenterCmd.THIRD_PLATFORM_LOGIN)
    @POST(URL)
    fun thirdPlatformLogin(@Body req: ThirdLogin): Observable<LoginState>

    // 凭证登录
    @CMD(value = UserCenterCmd.CHECK_TOKEN_LOGIN)
    @POST(URL)
    fun checkTokenLogin(@Body req: CheckAccount): Observable<LoginState>

    // 校验token是否有效
    @CMD(value = UserCenterCmd.CHECK_ACCOUNT_STATE)
    @POST(URL)
    fun checkAccountState(@Body req: CheckAccount): Observable<LoginState>


    /**
     * 申请账号注销
     */
    @CMD(value = UserCenterCmd.ACCOUNT_CLOSE)
    @POST(URL)
    fun requestAccountDisable(@Body req: NilProto): Observable<UtilRet>

    /**
     * 账号注销详情
     */
    @CMD(value = UserCenterCmd.CHECK_ACCOUNT_CLOSE)
    @POST(URL)
    fun submitAccountDisable(@Body req: CheckAccount): Observable<UtilRet>


//===================================================用户相关====================================

    // 修改用户基础信息
    @CMD(value = UserCenterCmd.UPDATE_USER_INFO)
    @POST(URL)
    fun updateUserInfo(@Body req: UserInfo): Observable<UtilRet>

    // 设置用户装扮信息
    @CMD(value = UserCenterCmd.UPDATE_USER_DECORATE)
    @POST(URL)
    fun updateUserDecorate(@Body req: UserDeco): Observable<UtilRet>

    // 修改用户支付宝信息
    @CMD(value = UserCenterCmd.UPDATE_USER_ALIINFO)
    @POST(URL)
    fun updateAliInfo(@Body req: AliInfo): Observable<UtilRet>

    // 屏蔽/拉黑/取消拉黑/举报用户
    @CMD(value = UserCenterCmd.UPDATE_USER_RELATION)
    @POST(URL)
    fun updateUserRelation(@Body req: UserPair): Observable<UserRelation>

    // 获取用户信息
    @CMD(value = UserCenterCmd.QUERY_USER_INFO)
    @POST(URL)
    fun getUserInfo(@Body req: IdQuery): Observable<UserInfo>

    /**
     * Blocking counterpart of getUserInfo with the same command and body. Run execute() off the
     * main thread, or use enqueue(), since Android forbids network access on the main thread.
     */
    @CMD(value = UserCenterCmd.QUERY_USER_INFO)
    @POST(URL)
    fun getUserInfoSync(@Body req: IdQuery): Call<UserInfo>

    // 获取指定用户的黑名单/黑名单/举报/关注/粉丝关系列表
    @CMD(value = UserCenterCmd.QUERY_USER_RELATION_INFO)
    @POST(URL)
    fun getRelationList(@Body req: UserPair): Observable<UserInfoS>

    // 获取用户社交详情
    @CMD(value = UserCenterCmd.QUERY_USER_PAGE)
    @POST(URL)
    fun getUserPage(@Body req: IdQuery): Observable<UserPage>

    // 禁言封号等惩罚
    @CMD(value = UserCenterCmd.PROHIBIT_USER)
    @POST(URL)
    fun prohibitUser(@Body req: UserProhibit): Observable<UtilRet>

    //===================================================婚恋相关====================================
    // 求婚
    @CMD(value = UserCenterCmd.GIFT_LETTER_TOBE_LOVER)
    @POST(URL)
    fun requestToBeLover(@Body req: LoveLettle): Observable<UtilRet>

    // 回复求婚信
    @CMD(value = UserCenterCmd.REPY_LETTER_TOBE_LOVER)
    @POST(URL)
    fun replyToBeLover(@Body req: LoveLettle): Observable<UtilRet>

    // 获取求婚信
    @CMD(value = UserCenterCmd.QUERY_THE_LOVE_LETTER)
    @POST(URL)
    fun queryLoveLetter(@Body req: IdQuery): Observable<LoveLettle>

    // 获取我的求婚信列表
    @CMD(value = UserCenterCmd.QUERY_MY_LOVE_LETTER_LIST)
    @POST(URL)
    fun queryMyLoveLetters(@Body req: IdQuery): Observable<LoveLettleS>

    // 分手
    @CMD(value = UserCenterCmd.LOVER_APART)
    @POST(URL)
    fun loverApart(@Body req: IdQuery): Observable<UtilRet>

    //===================================================用户等级相关====================================
    // 获取用户等级详情
    @CMD(value = UserCenterCmd.QUERY_USER_LEVEL)
    @POST(URL)
    fun queryUserLevel(@Body req: IdQuery): Observable<UserLevel>

    // 获取用户任务详情
    @CMD(value = UserCenterCmd.QUERY_USER_MISSION)
    @POST(URL)
    fun queryUserMission(@Body req: IdQuery): Observable<UserMission>

    //===================================================其他====================================

    //设置相册列表
    @CMD(value = UserCenterCmd.USER_SET_ALBUM)
    @POST(URL)
    fun addAndChangeUserAlbum(@Body req: StrsQuery): Observable<UtilRet>

    //删除相册
    @CMD(value = UserCenterCmd.USER_DEL_ALBUM)
    @POST(URL)
    fun deleteUserAlbum(@Body req: StrQuery): Observable<UtilRet>

    //获取我邀请人数
    @CMD(value = UserCenterCmd.QUERY_USER_INVITED)
    @POST(URL)
    fun getInviteCount(@Body req: NilProto): Observable<InviteInfo>

    //获取微信的临时凭证和id
    @GET
    fun getWeChatIdAndToken(
        @Url url: String, @Query(
            "appid"
        ) appid: String,
        @Query(
            "secret"
        ) secret: String,
        @Query(
            "grant_type"
        ) grant_type: String,
        @Query(
            "code"
        ) code: String
    ): Call<ResponseBody>

    //获取微信用户信息
    @GET
    fun getWeChatUserInfo(
        @Url url: String, @Query(
            "access_token"
        ) access_token: String,
        @Query(
            "openid"
        ) openid: String,
        @Query(
            "lang"
        ) lang: String
    ): Call<ResponseBody>

    //上传通讯录
    @CMD(value = UserCenterCmd.CHECK_TOKEN_LOGIN)
    @POST(URL)
    fun uploadContacts(@Body req: NilProto): Observable<InviteInfo>

    //邀请别人
    @CMD(value = UserCenterCmd.INVITE_SOMEONE)
    @POST(URL)
    fun invite(@Body req: StrQuery): Observable<UtilRet>

    companion object {
        // The leading slash makes Retrofit resolve this against the host of the base URL and drop
        // any path the base URL has, so a base URL ending in /api/ still yields /club/user/ at the
        // host root. Being a const, it can be used inside the @POST annotations above.
        const val URL = "/club/user/"
    }
}
