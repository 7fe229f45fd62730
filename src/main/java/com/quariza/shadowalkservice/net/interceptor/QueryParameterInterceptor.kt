package com.quariza.shadowalkservice.net.interceptor

import com.quariza.shadowalkservice.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's version to the query of every request.
 */
class QueryParameterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
            .addQueryParameter("versionCode", BuildConfig.VERSION_CODE.toString())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
