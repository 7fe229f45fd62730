/*
 * Base class for Retrofit service factories: construction builds one OkHttpClient with 30-second
 * connect, read and write timeouts, and getService wraps that client in a Retrofit instance that
 * uses the shared Moshi converter and a coroutine call adapter. A concrete subclass can be stored
 * in the companion's instance.
 */
package com.quariza.shadowalkservice.http

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class BaseRetrofitClient {

    companion object CLIENT {

        private const val TIME_OUT = 30L

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseRetrofitClient

    }

    protected open lateinit var okHttpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        okHttpClient = builder.build()
    }

    /**
     * 初始化Retrofit
     *
     * @return Service
     */
    open fun <Service> getService(serviceClass: Class<Service>, baseUrl: String): Service {
        // A new Retrofit is built on every call, but all of them share this okHttpClient.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(MoshiUtils.moshiBuild))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(serviceClass)
    }

}
