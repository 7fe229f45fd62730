package com.quariza.shadowalkservice.http

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that writes a Throwable as its toString text and reads text back as a Throwable
 * message.
 */
object ThrowableAdapter {
    @FromJson
    fun fromJson(string: String): Throwable {
        return Throwable(string)
    }

    @ToJson
    fun toJson(value: Throwable): String {
        return value.toString()
    }
}
