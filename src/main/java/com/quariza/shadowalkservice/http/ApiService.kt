/*
 * Declares the Retrofit call that fetches the latest version info for one package, addressed by
 * device model, Android release and package name, and holds a mutable base address.
 */
package com.quariza.shadowalkservice.http

import android.os.Build
import com.quariza.shadowalkservice.app.App
import com.quariza.shadowalkservice.http.models.BaseResponse
import com.quariza.shadowalkservice.http.models.LatestVersionInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * The model path falls back to an empty string when App.DEV_MANAGER is null, and systemVersion
 * defaults to "Android" plus the release, e.g. "Android13".
 */
interface ApiService {

    companion object {
        var BASE_URL = "https://gateway1.service.example"
    }

    /**
     * App 应用包最新版本信息
     * @param packageName 包名
     */
    @GET("/mdm-pda/app/public/appLatestVersion/v1/{model}/{systemVersion}/{packageName}")
    @Headers("Domain-Name:DYNAMIC_DOMAIN")
    suspend fun appLatestVersion(
        @Path("model") model: String = App.DEV_MANAGER?.getInternalModel() ?: "",
        @Path("systemVersion") systemVersion: String = "Android${Build.VERSION.RELEASE}",
        @Path("packageName") packageName: String
    ): BaseResponse<LatestVersionInfo>

}
