package com.quariza.shadowalkservice.net.interceptor

import com.quariza.shadowalkservice.ext.logD
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and the code and time of its response.
 */
class RequestLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        logD("${request.method()} ${request.url()} -> ${response.code()} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
