/*
 * Holds an app version message that Moshi decodes from JSON and that Android can pass between
 * components as a Parcelable. The outer bean wraps a nested ApkVersion and three scalar fields.
 * Writing puts everything into one flat parcel, with the nested fields first. Reading must take
 * the values back in exactly that order.
 */
package com.quariza.shadowalkservice.mq.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionBean(
    @Json(name = "apkVersion")
    val apkVersion: ApkVersion,
    @Json(name = "clientid")
    val clientid: String,
    @Json(name = "msgId")
    val msgId: String,
    @Json(name = "type")
    val type: Int,
) : Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them: the ApkVersion fields, then
     * clientid, msgId and type. Any added or reordered field must change both methods together.
     * The !! asserts that strings are non-null, because every string field is non-nullable.
     */
    constructor(parcel: Parcel) : this(
        ApkVersion.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested object is written inline, with no class name or null marker, so the
        // constructor reads it back through ApkVersion.CREATOR instead of readParcelable.
        apkVersion.writeToParcel(parcel, flags)
        parcel.writeString(clientid)
        parcel.writeString(msgId)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR; naming the companion this way provides it.
     */
    companion object CREATOR : Parcelable.Creator<AppVersionBean> {
        override fun createFromParcel(parcel: Parcel): AppVersionBean {
            return AppVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionBean?> {
            return arrayOfNulls(size)
        }
    }


    @JsonClass(generateAdapter = true)
    data class ApkVersion(
        /**
         * 下载链接
         */
        @Json(name = "appDownloadUrl")
        val appDownloadUrl: String,
        @Json(name = "createTime")
        val createTime: String,
        @Json(name = "dataId")
        val dataId: String,
        @Json(name = "del")
        val del: Int,
        /**
         * 文件大小
         */
        @Json(name = "fileSize")
        val fileSize: Double,
        /**
         * 更新类型
         */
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
        val versionCode: Int,
    ) : Parcelable {
        /**
         * The order is three strings, del, fileSize as a double, forceUpdate, six strings, then
         * versionCode: thirteen values that must line up with writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(appDownloadUrl)
            parcel.writeString(createTime)
            parcel.writeString(dataId)
            parcel.writeInt(del)
            parcel.writeDouble(fileSize)
            parcel.writeInt(forceUpdate)
            parcel.writeString(model)
            parcel.writeString(name)
            parcel.writeString(packageName)
            parcel.writeString(remark)
            parcel.writeString(systemVersion)
            parcel.writeString(version)
            parcel.writeInt(versionCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This is the CREATOR that the outer constructor calls directly to rebuild the nested
         * ApkVersion.
         */
        companion object CREATOR : Parcelable.Creator<ApkVersion> {
            override fun createFromParcel(parcel: Parcel): ApkVersion {
                return ApkVersion(parcel)
            }

            override fun newArray(size: Int): Array<ApkVersion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
