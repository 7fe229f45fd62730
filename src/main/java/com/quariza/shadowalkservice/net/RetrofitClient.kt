/*
 * Provides a shared OkHttp client and an ApiService, with a 10-second connect timeout and
 * 30-second read and write timeouts. The builder is first wrapped by RetrofitUrlManager so that a
 * request's host can be replaced at runtime. QueryParameterInterceptor runs as an application
 * interceptor, and RequestLogInterceptor as a network interceptor that sees each request as sent.
 */
package com.quariza.shadowalkservice.net

import com.quariza.shadowalkservice.http.BaseRetrofitClient
import com.quariza.shadowalkservice.net.interceptor.QueryParameterInterceptor
import com.quariza.shadowalkservice.net.interceptor.RequestLogInterceptor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {
    private const val CONNECT_TIME_OUT: Long = 10
    private const val READ_TIME_OUT: Long = 30
    private const val WRITE_TIME_OUT: Long = 30

    override var okHttpClient: OkHttpClient = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).apply {
        connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        addInterceptor(QueryParameterInterceptor())
        addNetworkInterceptor(RequestLogInterceptor())
    }.build()

    fun getApiService(): ApiService {
        return getService(ApiService::class.java, ApiService.BASE_URL)
    }
}
