/*
 * Converts between raw request and response bytes and the PbHead envelope used on the wire.
 * encodeReqBase wraps a request body in a PbHead carrying the command number and, when a listener
 * is set, device, session token and user id. decodeRetBase reads a PbHead, returns the decoded
 * body on code 0, and otherwise throws an ApiException built from a UtilRet error body. A PbHead
 * class type skips the body step in both directions.
 */
package com.dalrano.module.base.net

import com.dalrano.base.env.ApiException
import com.orhanobut.logger.Logger
import com.squareup.wire.ProtoAdapter
import com.lantalix.proto.PbHead
import com.lantalix.proto.UtilRet

import java.util.Arrays

import okio.ByteString

class ProtoConverter(val listener: ApiInitListener?) : ProtoConverterFactory.ConverterFactoryListener {
    
    /**
     * 接口调用参数编码
     * @param classType Class<*>?
     * @param cmd Int
     * @param bytes ByteArray?
     * @return ByteArray?
     */
    override fun encodeReqBase(classType: Class<*>?, cmd: Int, bytes: ByteArray?): ByteArray? {
        // A caller that already supplies a full PbHead gets its bytes back unchanged; a null bytes
        // argument throws NullPointerException here and below.
        if (classType == PbHead::class.java) {
            // 直接返回请求参数，而不是包装后的proto body
            return bytes!!
        } else {
            /* 包装HEAD */
            val builder = PbHead.Builder()
            builder.cmd = cmd
            // 注意的是，这里并不能理解成 buf1 = buf2 这里使用了 copyOf 拷贝
            builder.pbBody = ByteString.of(*Arrays.copyOf(bytes!!, bytes.size))
            // Without a listener the head carries only cmd and body, with no device, token or uid.
            listener?.also { listener ->
                /* 获取初始化信息 */
                val dev = listener.onGetDevice()
                val uid = listener.onGetUserId()
                val token = listener.onGetSession()
                builder.dev(dev)
                builder.token(token)
                builder.uid(uid)
            }
            /* 报文编码 */
            return builder.build().encode()
        }
    }

    /**
     * 接口响应参数解码
     * @param classType Class<*>?
     * @param bytes ByteArray?
     * @return Any
     * @throws RuntimeException
     * @throws com.dalrano.base.env.ApiException
     * @throws IOException
     */
    override fun decodeRetBase(classType: Class<*>?, bytes: ByteArray?): Any {
        if (classType == null) {
            throw RuntimeException()
        }
        var out: Any?
        // 报文解码
        val adapter = ProtoAdapter.get(PbHead::class.java)
        // 校验返回结果是否为空
        if (bytes == null || bytes.isEmpty()) {
            // An empty or missing response is reported with code -3 before any decoding is tried.
            throw ApiException(-3, "ret bytes is null")
        }
        // 解析HEAD
        val head: PbHead = adapter.decode(bytes)
        out = head
        // 检查返回码
        return when (val code: Int = head.pam!!) {
            0 -> {
                if (classType != PbHead::class.java) {
                    // 解析BODY
                    out = ProtoAdapter.get(classType).decode(head.pbBody.toByteArray())
                    Logger.e("HTTP-> code:" + code + "   data:" + out)
                }
                out!!
            }
            else -> {
                // 解析错误信息
                val err: UtilRet = ProtoAdapter.get(UtilRet::class.java).decode(head.pbBody)
                val exception = ApiException(code, err.retTxt.toString())
                Logger.e("HTTP-> code:" + code + "   error:" + err)
                throw exception
            }
        }
    }
}
