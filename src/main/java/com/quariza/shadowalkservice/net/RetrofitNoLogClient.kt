/*
 * Builds the same client as RetrofitClient, with the same timeouts, RetrofitUrlManager wrapping
 * and query-parameter interceptor, but without the request-logging interceptor. Its getApiService
 * returns an ApiService against ApiService.BASE_URL whose calls bypass that logging.
 */
package com.quariza.shadowalkservice.net

import com.quariza.shadowalkservice.http.BaseRetrofitClient
import com.quariza.shadowalkservice.net.interceptor.QueryParameterInterceptor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient

object RetrofitNoLogClient : BaseRetrofitClient() {
    private const val CONNECT_TIME_OUT: Long = 10
    private const val READ_TIME_OUT: Long = 30
    private const val WRITE_TIME_OUT: Long = 30

    override var okHttpClient: OkHttpClient = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).apply {
        connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        addInterceptor(QueryParameterInterceptor())
    }.build()

    fun getApiService(): ApiService {
        return getService(ApiService::class.java, ApiService.BASE_URL)
    }
}
