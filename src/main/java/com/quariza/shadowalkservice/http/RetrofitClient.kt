/*
 * Builds one shared OkHttp client that uses the platform's default TLS trust, fixed timeouts, a
 * query-parameter interceptor and a network logging interceptor, with the builder wrapped by
 * RetrofitUrlManager. getApiService hands that setup to the inherited getService together with a
 * base URL. Properties initialise in declaration order, so trustManager and sslContext exist
 * before buildOkhttpClient reads them.
 */
package com.quariza.shadowalkservice.http

import com.quariza.shadowalkservice.http.interceptor.QueryParameterInterceptor
import com.quariza.shadowalkservice.http.interceptor.RequestLogInterceptor
import com.quariza.shadowalkservice.utils.CacheUtil
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {
    private const val READ_TIME_OUT = 30L

    private const val WRITE_TIME_OUT = 30L

    private const val CONNECT_TIME_OUT = 10L

    // Checks client and server certificates against the platform's default trust store
    val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null keystore makes the factory load the platform default.
            init(null as KeyStore?)
            // first() throws if the factory offers no X509 manager.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        // Null key managers send no client certificate, and a null random source uses the default.
        init(null, arrayOf(trustManager), null)
    }

    override var okHttpClient: OkHttpClient = buildOkhttpClient()

    private fun buildOkhttpClient(): OkHttpClient {
        val okHttpBuilder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
            .sslSocketFactory(sslContext.socketFactory, trustManager)

        okHttpBuilder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        // Application interceptors run once per call; network interceptors see every network
        // request, including redirects.
        okHttpBuilder.addInterceptor(QueryParameterInterceptor())
        okHttpBuilder.addNetworkInterceptor(RequestLogInterceptor())
        ConnectionPool(5, 30, TimeUnit.SECONDS)
        return okHttpBuilder.build()
    }

    fun getApiService(): ApiService {
        // The cache is read on every call, so a newly stored domain applies to the next service; a
        // missing or blank value falls back to BASE_URL.
        val dynamicDomain = CacheUtil.getString("DYNAMIC_DOMAIN").takeIf {
            !it.isNullOrBlank()
        } ?: ApiService.BASE_URL
        return getService(ApiService::class.java, dynamicDomain)
    }
}
