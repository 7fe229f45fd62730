package com.quariza.shadowalkservice.http

import com.squareup.moshi.Moshi

object MoshiUtils {
    val moshiBuild: Moshi = Moshi.Builder()
        .add(BooleanAdapter)
        .add(NullStringAdapter)
        .add(ThrowableAdapter)
        .build()
}
