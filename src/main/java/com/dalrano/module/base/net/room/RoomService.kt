/*
 * Declares the room endpoints for Retrofit. Every method POSTs to the single URL, so the RoomCmd
 * in its CMD annotation is what sets each call apart, and the reply arrives through an RxJava
 * Observable. All methods except inviteUserInRoom send an IdQuery body, and that one sends a
 * RoomMicro. Several different commands share the RoomMicroS reply type, so a RoomMicroS value
 * alone does not show which query produced it.
 */
package com.dalrano.module.base.net.room

import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS
import com.lantalix.proto.RoomSummaryS
import com.lantalix.proto.RoomVisitS
import com.lantalix.proto.UserInfoS
import com.lantalix.proto.UserStdMsgS
import com.lantalix.proto.UtilRet
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit supplies the implementation at run time. It needs a body converter for the request
 * message types and an RxJava call adapter for the Observable returns.
 */
interface RoomService {

    /**加载热门推荐房间列表**/
    @CMD(RoomCmd.QUERY_RECOM_ROOMS)
    @POST(URL)
    fun loadRecommendRooms(@Body req: IdQuery): Observable<RoomSummaryS>



    /**加载热门房间列表 **/
    @CMD(RoomCmd.QUERY_HOT_ROOMS)
    @POST(URL)
    fun loadHotRooms(@Body req: IdQuery): Observable<RoomSummaryS>


    /**加载热门私密房列表**/
    @CMD(RoomCmd.QUERY_PRIVATE_ROOMS)
    @POST(URL)
    fun loadPrivateRooms(@Body req: IdQuery): Observable<RoomSummaryS>

    /**按频道加载房间列表*/
    @CMD(RoomCmd.QUERY_CHAN_ROOMS)
    @POST(URL)
    fun loadHotRoomsByChannel(@Body req: IdQuery): Observable<RoomSummaryS>

    /**加载随机房间列表*/
    @CMD(RoomCmd.QUERY_RANDOM_ROOMS)
    @POST(URL)
    fun loadRandomRooms(@Body req: IdQuery): Observable<RoomSummaryS>

    /**查询房间历史访客列表**/
    @CMD(RoomCmd.ROOM_QUERY_VISITER_LIST)
    @POST(URL)
    fun queryHistoryVisitorList(@Body req: IdQuery): Observable<RoomVisitS>

    /**查询同意大咪上麦的列表**/
    @CMD(RoomCmd.ROOM_QUERY_BIGMIC_INVITE)
    @POST(URL)
    fun queryMicroListFromBigMicro(@Body req: IdQuery): Observable<RoomMicroS>


    /**查询同意小咪上麦的列表**/
    @CMD(RoomCmd.ROOM_QUERY_SIMMIC_INVITE)
    @POST(URL)
    fun queryMicroListFromSmallMicro(@Body req: IdQuery): Observable<RoomMicroS>


    /**查询可邀请上麦的列表**/
    @CMD(RoomCmd.ROOM_QUERY_CAN_INVITE)
    @POST(URL)
    fun queryRoomInviteList(@Body req: IdQuery): Observable<UserInfoS>

    /**房间内邀请用户上麦服务**/
    @CMD(RoomCmd.ROOM_MGR_INVIT_INROOM)
    @POST(URL)
    fun inviteUserInRoom(@Body req: RoomMicro): Observable<UtilRet>

    /**获取房间禁屏列表**/
    @CMD(RoomCmd.ROOM_QUERY_BANNER_LIST)
    @POST(URL)
    fun queryForbidScreenList(@Body req: IdQuery): Observable<RoomMicroS>

    /**获取房间房间成员列表**/
    @CMD(RoomCmd.ROOM_QUERY_USER_LIST)
    @POST(URL)
    fun queryRoomMemberList(@Body req: IdQuery): Observable<RoomMicroS>

    /**查询用户房间信息**/
    @CMD(RoomCmd.ROOM_QUERY_USER_ROOM)
    @POST(URL)
    fun getUserRoomInfo(@Body req: IdQuery): Observable<RoomInfo>

    /**查询房间信息**/
    @CMD(RoomCmd.ROOM_QUERY_ROOM_INFO)
    @POST(URL)
    fun getRoomInfo(@Body req: IdQuery): Observable<RoomInfo>


    /**获取房间聊天记录列表**/
    @CMD(RoomCmd.ROOM_QUERY_ROOM_CHAT)
    @POST(URL)
    fun queryRoomMessageS(@Body req: IdQuery): Observable<UserStdMsgS>

    /**获取房间全部麦位用户列表**/
    @CMD(RoomCmd.ROOM_QUERY_MICRO_LIST)
    @POST(URL)
    fun queryAllMicroList(@Body req: IdQuery): Observable<RoomMicroS>



    companion object {
        // This is a compile-time constant so @POST can take it. Because it starts with a slash,
        // Retrofit resolves it against the host root and ignores any path already in the base URL.
        const val URL = "/club/room/"
    }
}
