package com.quariza.shadowalkservice.ext

import com.google.gson.Gson

/**
 * One shared Gson instance serves every toJsonByGson call.
 */
public val gson: Gson = Gson()

public fun Any.toJsonByGson(): String {
    return gson.toJson(this)
}
