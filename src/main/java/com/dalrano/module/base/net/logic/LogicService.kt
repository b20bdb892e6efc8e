/*
 * Declares the Retrofit POST calls for user-side queries and actions: records, search, music
 * lists, rankings, verification, feedback, reports and bank cards. Each method sends one request
 * object as the body and receives the parsed reply through an RxJava Observable. List queries
 * mostly take an IdQuery and return a type whose name ends in S. Text searches and the music edits
 * take a StrQuery instead. Every action that changes something returns a UtilRet, and
 * queryUserBankCard returns a single BankCard.
 */
package com.dalrano.module.base.net.logic

import com.lantalix.proto.BagItemS
import com.lantalix.proto.BankCard
import com.lantalix.proto.CheckUpgrade
import com.lantalix.proto.CheckVerifyCode
import com.lantalix.proto.CoinRecordS
import com.lantalix.proto.DrawRecordS
import com.lantalix.proto.GiftRecordS
import com.lantalix.proto.HeartRecordS
import com.lantalix.proto.IdNameVerify
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LogicCmd
import com.lantalix.proto.MusicInfoS
import com.lantalix.proto.RankUserS
import com.lantalix.proto.RewardRecordS
import com.lantalix.proto.RoomSummaryS
import com.lantalix.proto.StrQuery
import com.lantalix.proto.UpgradeInfo
import com.lantalix.proto.UserDecoS
import com.lantalix.proto.UserFeedback
import com.lantalix.proto.UserFeedbackS
import com.lantalix.proto.UserInfoS
import com.lantalix.proto.UserReport
import com.lantalix.proto.UserReportS
import com.lantalix.proto.UtilRet

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * about : user相关接口
 */
interface LogicService {
    companion object {
        /**
         * Every call here uses this path except checkUpgradeInfo, which posts to /club/system/.
         * Like that path, this one begins with a slash, so Retrofit resolves it from the host of
         * the base URL.
         */
        const val URL = "/club/user/"
    }

    /**
     *　检查是否有更新
     */
    @CMD(LogicCmd.CHECK_UPGRADE_INFO)
    @POST("/club/system/")
    fun checkUpgradeInfo(@Body req: CheckUpgrade): Observable<UpgradeInfo>

    /**
     * 发送验证码
     */
    @CMD(LogicCmd.SENDME_VERIFY_CODE)
    @POST(URL)
    fun sendVerifyCode(@Body req: IdQuery): Observable<UtilRet>

    /**
     * 检查验证码
     */
    @CMD(LogicCmd.CHECKDO_VERIFY_CODE)
    @POST(URL)
    fun checkVerifyCode(@Body req: CheckVerifyCode): Observable<UtilRet>

    /**
     * 获取提现记录
     */
    @CMD(LogicCmd.QUERY_USER_DRAW_DTLS)
    @POST(URL)
    fun queryUserDrawRecords(@Body req: IdQuery): Observable<DrawRecordS>

    /**
     * 获取赠送礼物记录
     */
    @CMD(LogicCmd.QUERY_USER_SEND_GIFTS)
    @POST(URL)
    fun getGiftSendList(@Body req: IdQuery): Observable<GiftRecordS>

    /**
     * 获取收到礼物记录
     */
    @CMD(LogicCmd.QUERY_USER_RECV_GIFTS)
    @POST(URL)
    fun getGiftReceiveList(@Body req: IdQuery): Observable<GiftRecordS>

    /**
     * 点赞
     */
    @CMD(LogicCmd.USER_GIVE_HEART)
    @POST(URL)
    fun giveLike(@Body req: IdQuery): Observable<UtilRet>

    /**
     * 获取点赞记录
     */
    @CMD(LogicCmd.QUERY_USER_WALL_HEART)
    @POST(URL)
    fun getLikeList(@Body req: IdQuery): Observable<HeartRecordS>

    /**
     * 获取收礼物列表
     */
    @CMD(LogicCmd.QUERY_USER_WALL_GIFTS)
    @POST(URL)
    fun getGiftList(@Body req: IdQuery): Observable<GiftRecordS>

    /**
     * 搜索用户
     */
    @CMD(LogicCmd.SEARCH_USER)
    @POST(URL)
    fun searchUser(@Body req: StrQuery): Observable<UserInfoS>

    /**
     * 搜索房间
     */
    @CMD(LogicCmd.SEARCH_ROOM)
    @POST(URL)
    fun searchRoom(@Body req: StrQuery): Observable<RoomSummaryS>

    /**
     * 搜索音乐
     */
    @CMD(LogicCmd.SEARCH_MUSIC)
    @POST(URL)
    fun searchMusic(@Body req: StrQuery): Observable<MusicInfoS>

    /**
     * 推荐音乐
     */
    @CMD(LogicCmd.QUERY_RECOM_MUSICS)
    @POST(URL)
    fun getRecommendMusic(@Body req: IdQuery): Observable<MusicInfoS>

    /**
     * 获取用户自定义音乐列表
     */
    @CMD(LogicCmd.QUERY_USER_MUSICS)
    @POST(URL)
    fun queryUserMusicList(@Body req: IdQuery): Observable<MusicInfoS>

    /**
     * 获取新用户
     */
    @CMD(LogicCmd.QUERY_FRESH_USERS)
    @POST(URL)
    fun queryNewUser(@Body req: IdQuery): Observable<UserInfoS>

    /**
     * 获取背包列表
     */
    @CMD(LogicCmd.QUERY_USER_BAG_GIFTS)
    @POST(URL)
    fun queryUserPackageList(@Body req: IdQuery): Observable<BagItemS>

    /**
     * 获取用户反馈列表
     */
    @CMD(LogicCmd.QUERY_USER_FEEDBACK)
    @POST(URL)
    fun queryUserFeedBack(@Body req: IdQuery): Observable<UserFeedbackS>

    /**
     * 获取推荐用户
     */
    @CMD(LogicCmd.QUERY_RECOM_USERS)
    @POST(URL)
    fun getRecommendUserList(@Body req: IdQuery): Observable<UserInfoS>

    /**
     * 获取在线用户表
     */
    @CMD(LogicCmd.QUERY_ONLINE_USERS)
    @POST(URL)
    fun queryOnlineUser(@Body req: IdQuery): Observable<UserInfoS>

    /**
     * 用户装扮列表
     */
    @CMD(LogicCmd.QUERY_USER_DECO_LIST)
    @POST(URL)
    fun queryUserDecorate(@Body req: IdQuery): Observable<UserDecoS>

    /**
     * 查询周排行榜和月排行榜信息
     */
    @CMD(LogicCmd.QUERY_PERIOD_RANK_LIST)
    @POST(URL)
    fun queryPeriodRankList(@Body req: IdQuery): Observable<RankUserS>

    /**
     * 房间周排行和月排行榜单
     */
    @CMD(LogicCmd.QUERY_ROOM_PEROID_RANK_LIST)
    @POST(URL)
    fun queryRoomPeriodRankList(@Body req: IdQuery): Observable<RankUserS>

    /**
     * Sends the card to bind in the same BankCard type that queryUserBankCard returns and
     * unBindUserBankCard sends, and replies only with a UtilRet.
     */
    @CMD(LogicCmd.BIND_USER_BANK_CARD)
    @POST(URL)
    fun bindUserBankCard(@Body req: BankCard): Observable<UtilRet>

    /**
     * Takes a StrQuery rather than an IdQuery, the same request type as deleteUserMusic. The music
     * list itself is read back through queryUserMusicList.
     */
    @CMD(LogicCmd.USER_ADD_MUSIC)
    @POST(URL)
    fun addUserMusic(@Body req: StrQuery): Observable<UtilRet>

    /**
     * Paired with addUserMusic: both take a StrQuery and return a UtilRet rather than a
     * MusicInfoS, so the current list comes from queryUserMusicList.
     */
    @CMD(LogicCmd.USER_DEL_MUSIC)
    @POST(URL)
    fun deleteUserMusic(@Body req: StrQuery): Observable<UtilRet>

    /**
     * Reads report records as a UserReportS. Reports themselves are filed through reportUser,
     * which sends a single UserReport.
     */
    @CMD(LogicCmd.QUERY_USER_REPORT)
    @POST(URL)
    fun queryUserReport(@Body req: IdQuery): Observable<UserReportS>

    /**
     * Sends the IdNameVerify request as the body and reports the outcome through a UtilRet, the
     * same reply type as checkVerifyCode.
     */
    @CMD(LogicCmd.USER_IDNAME_VERIVY)
    @POST(URL)
    fun userIdNameVerify(@Body req: IdNameVerify): Observable<UtilRet>

    /**
     * 金币记录
     */
    @CMD(LogicCmd.QUERY_USER_COIN_DTLS)
    @POST(URL)
    fun getCoinHistory(@Body req: IdQuery): Observable<CoinRecordS>

    /**
     * 用户反馈
     */
    @CMD(LogicCmd.USER_FEEDBACK)
    @POST(URL)
    fun feedBack(@Body req: UserFeedback): Observable<UtilRet>

    /**
     * 举报用户
     */
    @CMD(LogicCmd.USER_REPORT_SOMEONE)
    @POST(URL)
    fun reportUser(@Body req: UserReport): Observable<UtilRet>

    /**
     * 获取当前用户奖励列表
     */
    @CMD(LogicCmd.QUERY_USER_REWARD_LIST)
    @POST(URL)
    fun queryUserRewardList(@Body req: IdQuery): Observable<RewardRecordS>

    /**
     * 查询用户银行卡
     */
    @CMD(LogicCmd.QUERY_USER_BANK_CARD)
    @POST(URL)
    fun queryUserBankCard(@Body req: IdQuery): Observable<BankCard>

    /**
     * Takes a full BankCard, not an IdQuery, just as bindUserBankCard does. Both calls post to URL
     * with the same body type, so only the CMD value separates unbinding from binding.
     */
    @CMD(LogicCmd.UNBIND_USER_BANK_CARD)
    @POST(URL)
    fun unBindUserBankCard(@Body req: BankCard): Observable<UtilRet>
}
