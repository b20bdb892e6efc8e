/*
 * Declares the moment endpoints as a Retrofit interface. Each method POSTs its request body to the
 * one shared URL and emits the decoded reply through an RxJava Observable. Because the path never
 * varies, the MomentCmd in each CMD annotation is the only per-method marker beyond the body and
 * reply types. Unrelated operations share the IdQuery body, from deleting a moment and editing its
 * status to loading lists.
 */
package com.dalrano.module.base.net.moment

import com.lantalix.proto.CommentInfo
import com.lantalix.proto.CommentInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LikeAction
import com.lantalix.proto.MomentCmd
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentInfoS
import com.lantalix.proto.MomentMsgS
import com.lantalix.proto.UtilRet
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at run time. The Retrofit instance needs a converter for
 * these message types and an RxJava call adapter for the Observable returns.
 */
interface MomentService {

    /**发布动态*/
    @CMD(MomentCmd.PUBLISH_MOMENT_INFO)
    @POST(URL)
    fun publishMoment(@Body req: MomentInfo): Observable<MomentInfo>

    /**删除动态**/
    @CMD(MomentCmd.DEL_MOMENT)
    @POST(URL)
    fun deleteMoment(@Body req: IdQuery): Observable<UtilRet>

    /**点赞或取消动态**/
    @CMD(MomentCmd.LIKE_TO_MOMENT)
    @POST(URL)
    fun likeMoment(@Body req: LikeAction): Observable<UtilRet>



    /**获取用户个人头页面动态列表**/
    @CMD(MomentCmd.QUERY_USER_MOMENT_LIST)
    @POST(URL)
    fun queryUserMomentInfoList(@Body req: IdQuery): Observable<MomentInfoS>


    /**动态评论保存接口**/
    @CMD(MomentCmd.REPLY_TO_MOMENT)
    @POST(URL)
    fun replayToMoment(@Body req: CommentInfo): Observable<CommentInfo>


    /**获取动态评论列表**/
    @CMD(MomentCmd.QUERY_COMMENT_LIST)
    @POST(URL)
    fun queryMomentCommentList(@Body req: IdQuery): Observable<CommentInfoS>

    /**获取动态详情**/
    @CMD(MomentCmd.QUERY_MOMENT_INFO)
    @POST(URL)
    fun queryMomentInfo(@Body req: IdQuery): Observable<MomentInfo>

    /**查询推荐动态列表**/
    @CMD(MomentCmd.QUERY_ARTIFICIAL_MOMENT_LIST)
    @POST(URL)
    fun queryRecommendMomentList(@Body req: IdQuery): Observable<MomentInfoS>


    /**查询普通最新动态列表**/
    @CMD(MomentCmd.QUERY_LATEST_MOMENT_LIST)
    @POST(URL)
    fun queryNewestMomentList(@Body req: IdQuery): Observable<MomentInfoS>

    /**查询动态候补列表**/
    @CMD(MomentCmd.QUERY_CANDIDATE_MOMENT_LIST)
    @POST(URL)
    fun queryCandidateMomentList(@Body req: IdQuery): Observable<MomentInfoS>

    /**查询待审动态列表**/
    @CMD(MomentCmd.QUERY_AUDIT_MOMENT_LIST)
    @POST(URL)
    fun queryAuditMomentList(@Body req: IdQuery): Observable<MomentInfoS>


    /**查询用户动态消息汇总**/
    @CMD(MomentCmd.QUERY_USER_MOMENT_MSG)
    @POST(URL)
    fun queryUserMomentMsg(@Body req: IdQuery): Observable<MomentMsgS>


    /**管理员审核编辑动态接口**/
    @CMD(MomentCmd.EDIT_MOMENT_STATUS)
    @POST(URL)
    fun managerEditMomentState(@Body req: IdQuery): Observable<UtilRet>


    companion object {
        // This must stay a compile-time constant so @POST can take it. The leading slash makes
        // Retrofit resolve it from the host root, which drops any path in the base URL.
        const val URL = "/club/moment/"
    }
}
