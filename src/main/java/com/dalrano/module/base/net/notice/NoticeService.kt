/*
 * Retrofit interface for notice calls. Each method POSTs an IdQuery body to the shared URL, is
 * tagged with a NoticeCmd, and emits the reply through an RxJava Observable, and three of them
 * reply with UserStdMsgS.
 */
package com.dalrano.module.base.net.notice

import com.lantalix.proto.IdQuery
import com.lantalix.proto.MsgTypeNumS
import com.lantalix.proto.NoticeCmd
import com.lantalix.proto.UserStdMsgS
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface NoticeService {

    /**查询用户未读消息数**/
    @CMD(NoticeCmd.QUERY_USER_MSG_SUM)
    @POST(URL)
    fun queryUserSystemMessage(@Body req: IdQuery): Observable<MsgTypeNumS>


    /**获取系统消息详情列表**/
    @CMD(NoticeCmd.QUERY_USER_MSG_DTL)
    @POST(URL)
    fun queryUserSystemMessageDetail(@Body req: IdQuery): Observable<UserStdMsgS>


    /**获取离线消息**/
    @CMD(NoticeCmd.QUERY_USER_OFFLINE_MSG)
    @POST(URL)
    fun getOfflineMessages(@Body req: IdQuery): Observable<UserStdMsgS>

    /**消息阅读反馈管理**/
    @CMD(NoticeCmd.QUERY_USER_OFFLINE_ACK)
    @POST(URL)
    fun offLineMessageAck(@Body req: IdQuery): Observable<UserStdMsgS>


    companion object {
        // Three SysService methods name this same path literally, so editing it here leaves them
        // unchanged.
        const val URL = "/club/user/"
    }
}
