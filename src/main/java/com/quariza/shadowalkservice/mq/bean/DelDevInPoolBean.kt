/*
 * Carries a device-deletion message that Moshi builds from JSON and that can travel between
 * Android components inside a Parcel. writeToParcel writes the four fields in declaration order
 * and createFromParcel reads them back in that same order, so any added or reordered field must be
 * changed in both places together.
 */
package com.quariza.shadowalkservice.mq.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 删除设备消息
 */
@JsonClass(generateAdapter = true)
data class DelDevInPoolBean(
    @Json(name = "msgId")
    val msgId: String,
    @Json(name = "time")
    val time: String,
    @Json(name = "timeZoneId")
    val timeZoneId: String,
    @Json(name = "type")
    val type: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeString(time)
        parcel.writeString(timeZoneId)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DelDevInPoolBean> {
        override fun createFromParcel(parcel: Parcel): DelDevInPoolBean {
            // Each readString is forced non-null, so a parcel whose layout differs from
            // writeToParcel throws here instead of building a partial bean.
            return DelDevInPoolBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DelDevInPoolBean?> {
            return arrayOfNulls(size)
        }
    }

}
