package com.quariza.shadowalkservice.net.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
	 * 校准时间
	 * */
@JsonClass(generateAdapter = true)
data class AlignTimeBean(
    @Json(name = "time") val time: String,
    @Json(name = "timeZoneId") val timeZoneId: String,
    val timestamp: Long
)
