/*
 * A generic message envelope with a typed payload and id, time, type and device-id fields, all
 * nullable.
 */
package com.quariza.shadowalkservice.mq.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasePad2MqMsg<T>(
    @Json(name = "msgId") val msgId: String?,
    @Json(name = "data") var data: T?,
    @Json(name = "time") val time: String?,
    @Json(name = "type") val type: Int?,
    @Json(name = "devicesId") val devicesId: String? = "",
)
