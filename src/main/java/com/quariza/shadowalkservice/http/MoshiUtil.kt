/*
 * Extension helpers that turn strings into objects and objects into JSON through the shared Moshi
 * instance.
 */
package com.quariza.shadowalkservice.http

import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T {
    // The Gson TypeToken only captures the full generic type of T.
    return MoshiUtils.moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(this) as T
}

fun Any.toJson(): String {
    return MoshiUtils.moshiBuild.adapter<Any>(object : TypeToken<Any>() {}.type).toJson(this) ?: ""
}
