/*
 * Serializes any object to JSON through one shared Gson instance.
 */
package com.quariza.shadowalkservice.ext

import com.google.gson.Gson

val gson: Gson = Gson()

fun Any.toJsonByGson(): String {
    return gson.toJson(this)
}
