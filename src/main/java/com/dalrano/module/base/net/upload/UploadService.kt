/*
 * Retrofit interface for multipart uploads and a raw file download. Each request goes to a URL
 * given per call through @Url, which is why no @POST carries a path. Observable methods emit the
 * parsed UploadInfo through an RxJava call adapter. Call methods are executed or enqueued by the
 * caller.
 */
package com.dalrano.module.base.net.upload

import com.lantalix.proto.UploadInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface UploadService {

    @Multipart
    @POST()
    fun uploadImage(@Url url: String, @Part file: List<MultipartBody.Part>): Observable<UploadInfo>

    @Multipart
    @POST()
    fun uploadImage(@Url url: String, @PartMap file: Map<String, List<MultipartBody.Part>>): Observable<UploadInfo>

    @Multipart
    @POST()
    fun uploadImageSync(@Url url: String, @Part file: List<MultipartBody.Part>): Call<UploadInfo>

    @Multipart
    @POST()
    fun uploadVideo(@Url url: String, @Part file: List<MultipartBody.Part>): Observable<UploadInfo>

    @Multipart
    @POST()
    fun uploadVoice(@Url url: String, @Part file: List<MultipartBody.Part>): Observable<UploadInfo>

    @Multipart
    @POST()
    fun uploadVoiceSync(@Url url: String, @Part file: List<MultipartBody.Part>): Call<UploadInfo>

    /**
     * Returns the unparsed body so the caller can stream or save the file itself.
     */
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

}
