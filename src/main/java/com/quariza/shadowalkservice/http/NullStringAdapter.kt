/*
 * Moshi adapter that reads a JSON null as an empty string and consumes the null token.
 */
package com.quariza.shadowalkservice.http

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object NullStringAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): String {
        return if (reader.peek() !== JsonReader.Token.NULL) {
            reader.nextString()!!
        } else {
            reader.nextNull<Any>()
            ""
        }
    }
}
