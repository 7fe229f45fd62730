/*
 * Maps the client connection JSON onto Kotlin types with Moshi-generated adapters: an optional app
 * version record and a required broker connection config. The config is also Parcelable, so it can
 * travel inside Android intents or bundles, and it defines value equality over all nine of its
 * fields.
 */
package com.quariza.shadowalkservice.net.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter throws when a required non-null key such as HQconnectConfig is
 * missing, while an absent ApkVersion key falls back to null.
 */
@JsonClass(generateAdapter = true)
data class ClientConnectInfo(
    @Json(name = "ApkVersion")
    val apkVersion: ApkVersion? = null,
    @Json(name = "HQconnectConfig")
    val hQconnectConfig: HQconnectConfig
) {
    @JsonClass(generateAdapter = true)
    data class ApkVersion(
        @Json(name = "appDownloadUrl")
        val appDownloadUrl: String,
        @Json(name = "fileSize")
        val fileSize: Double,
        @Json(name = "forceUpdate")
        val forceUpdate: Int,
        @Json(name = "model")
        val model: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "packageName")
        val packageName: String,
        @Json(name = "remark")
        val remark: String,
        @Json(name = "systemVersion")
        val systemVersion: String,
        @Json(name = "version")
        val version: String,
        @Json(name = "versionCode")
        val versionCode: Int
    )

    /**
     * The two gateway fields get an empty string only when their keys are absent; an explicit JSON
     * null stays null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HQconnectConfig(
        @Json(name = "HQGateway")
        val hQGateway: String? = "",
        @Json(name = "privateCloudGateway")
        val privateCloudGateway: String? = "",
        @Json(name = "HQactive")
        val hQactive: String,
        @Json(name = "HQclientid")
        val hQclientid: String,
        @Json(name = "HQmqHostUrl")
        val hQmqHostUrl: String,
        @Json(name = "HQtopicPrefix")
        val hQtopicPrefix: String,
        @Json(name = "HQusername")
        val hQusername: String,
        @Json(name = "privateCloud")
        val privateCloud: Int,
        @Json(name = "subscribeTopicInfo")
        val subscribeTopicInfo: MutableList<String>
    ):Parcelable {
        /**
         * Fields are compared in declaration order and the first mismatch returns false;
         * subscribeTopicInfo uses list equality, so topic order and duplicates matter.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as HQconnectConfig

            if (hQGateway != other.hQGateway) return false
            if (privateCloudGateway != other.privateCloudGateway) return false
            if (hQactive != other.hQactive) return false
            if (hQclientid != other.hQclientid) return false
            if (hQmqHostUrl != other.hQmqHostUrl) return false
            if (hQtopicPrefix != other.hQtopicPrefix) return false
            if (hQusername != other.hQusername) return false
            if (privateCloud != other.privateCloud) return false
            if (subscribeTopicInfo != other.subscribeTopicInfo) return false

            return true
        }

        /**
         * Folds the same fields as equals with the usual multiply-by-31 step; a null gateway adds
         * 0, as an empty string does, so the two collide while equals still tells them apart.
         * Mutating subscribeTopicInfo after the config is used as a hash key changes its hash.
         */
        override fun hashCode(): Int {
            var result = hQGateway?.hashCode() ?: 0
            result = 31 * result + (privateCloudGateway?.hashCode() ?: 0)
            result = 31 * result + hQactive.hashCode()
            result = 31 * result + hQclientid.hashCode()
            result = 31 * result + hQmqHostUrl.hashCode()
            result = 31 * result + hQtopicPrefix.hashCode()
            result = 31 * result + hQusername.hashCode()
            result = 31 * result + privateCloud
            result = 31 * result + subscribeTopicInfo.hashCode()
            return result
        }
    }
}
