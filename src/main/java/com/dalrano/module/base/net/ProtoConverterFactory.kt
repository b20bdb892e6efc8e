package com.dalrano.module.base.net

import com.lantalix.proto.PbHead
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Wire报文转换：请求体按方法上的@CMD编进PbHead，响应体从PbHead里解出
 */
class ProtoConverterFactory(private val listener: ConverterFactoryListener) : Converter.Factory() {

    interface ConverterFactoryListener {
        fun encodeReqBase(classType: Class<*>?, cmd: Int, bytes: ByteArray?): ByteArray?
        fun decodeRetBase(classType: Class<*>?, bytes: ByteArray?): Any
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val classType = getRawType(type)
        if (!Message::class.java.isAssignableFrom(classType)) return null
        // 各业务包里都有自己的CMD注解，值是该业务的命令枚举
        val cmd = methodAnnotations.firstOrNull { it.annotationClass.java.simpleName == "CMD" }?.let {
            (it.annotationClass.java.getMethod("value").invoke(it) as WireEnum).value
        } ?: 0
        @Suppress("UNCHECKED_CAST")
        val adapter = ProtoAdapter.get(classType) as ProtoAdapter<Any>
        return Converter<Any, RequestBody> { value ->
            val bytes = listener.encodeReqBase(classType, cmd, adapter.encode(value)) ?: ByteArray(0)
            bytes.toRequestBody(MEDIA_TYPE.toMediaType())
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val classType = getRawType(type)
        if (!Message::class.java.isAssignableFrom(classType)) return null
        return Converter<ResponseBody, Any> { body ->
            val bytes = body.use { it.bytes() }
            val ret = listener.decodeRetBase(classType, bytes)
            // 用报文头里的服务器时间校准本地时间
            val svrTime = PbHead.ADAPTER.decode(bytes).svrTime
            if (svrTime > 0) (listener as? ProtoConverter)?.listener?.onServerTime(svrTime.toLong())
            ret
        }
    }

    companion object {
        private const val MEDIA_TYPE = "application/octet-stream"
    }
}
