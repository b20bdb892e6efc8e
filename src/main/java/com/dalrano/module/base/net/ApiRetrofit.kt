/*
 * Builds the Retrofit setup behind the API calls: an OkHttp client with timeouts, a 50 MB disk
 * cache, a logging interceptor and an interceptor adding content-type and authentication headers,
 * plus a protobuf converter and an RxJava2 call adapter. The listener from setApiInitListener is
 * read on every request by the header interceptor, but the converter gets only the value present
 * when initRetrofit runs, so it should be set before either lazy instance is built.
 */
package com.dalrano.module.base.net

import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.base.manager.InitManager

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiRetrofit {
    fun init() {
    }

    /**
     * Calls initRetrofit separately, so this proxy sits on a different Retrofit and client than
     * the retrofit property below, though both use mInterceptor.
     */
    val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        initRetrofit().create(ApiService::class.java)
    }

    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        initRetrofit()
    }

    private var apiInitListener: ApiInitListener? = null
    fun setApiInitListener(apiInitListener: ApiInitListener) {
        this.apiInitListener = apiInitListener
    }

    private val mInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Every request is marked octet-stream; with no listener set, it leaves without the
            // two authentication headers.
            val request =
                chain.request().newBuilder().addHeader("Content-Type", "application/octet-stream")
            apiInitListener?.apply {
                val userId = onGetUserId().toString()
                val session = onGetSession()
                request.addHeader("X-Authentication-Userid", userId)
                request.addHeader("X-Authentication-Token", session)
            }
            return chain.proceed(request.build())
        }

    }

    fun initRetrofit(): Retrofit {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            // Messages are dropped here, so the BASIC level yields no visible output.
            override fun log(message: String) {
            }

        })
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        val cacheFile = File(ApplicationProxy.get().getApplication().cacheDir, "cache")
        // 1024 * 1024 * 50 bytes caps the response cache at 50 MB, kept in a cache subfolder of
        // the app cache directory.
        val cache = Cache(cacheFile, 1024L * 1024 * 50)

        // Platform default certificate and hostname checks apply
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(mInterceptor)
            .cache(cache)

        val mOkHttpClient = clientBuilder.build()

        return Retrofit.Builder()
            .client(mOkHttpClient)
            .baseUrl(InitManager.get().getHttpUrl())
            .addConverterFactory(ProtoConverterFactory(ProtoConverter(apiInitListener)))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
