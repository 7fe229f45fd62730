/*
 * Moshi adapter that reads Boolean fields leniently from JSON strings, real booleans or any other
 * token.
 */
package com.quariza.shadowalkservice.http

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object BooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        // String.toBoolean yields true only for "true" in any letter case, so "yes" or "1" read as
        // false.
        return if (reader.peek() == JsonReader.Token.STRING) {
            try {
                reader.nextString().toBoolean()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else if (reader.peek() == JsonReader.Token.BOOLEAN) {
            reader.nextBoolean()
        } else {
            // The value is skipped, so the reader moves past that token.
            reader.skipValue()
            false
        }
    }
}
