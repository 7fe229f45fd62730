/*
 * Declares the Retrofit call that fetches the device's private-cloud connection info by serial
 * number, model and system version. When App.DEV_MANAGER is null, the sn and model defaults become
 * empty path segments.
 */
package com.quariza.shadowalkservice.net

import android.os.Build
import com.quariza.shadowalkservice.app.App
import com.quariza.shadowalkservice.net.entity.ClientConnectInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ApiService {
    companion object {
        /**
         * Kept mutable; RetrofitClient and RetrofitNoLogClient read it again on every
         * getApiService call.
         */
        var BASE_URL = "http://gateway.service.example:9027/"
    }

    /**
     * 设备信息获取
     */
    @Headers("Domain-Name:DYNAMIC_DOMAIN")
    @GET("/mdm-pda/app/public/device/privateCloud/{sn}/{model}/{systemVersion}")
    suspend fun getDevPrivateCloudBySn(
        @Path("sn") sn: String = App.DEV_MANAGER?.getDeviceId().orEmpty(),
        @Path("model") model: String = App.DEV_MANAGER?.getInternalModel().orEmpty(),
        @Path("systemVersion") systemVersion: String = "Android" + Build.VERSION.RELEASE
    ): BaseResponse<ClientConnectInfo?>

}
