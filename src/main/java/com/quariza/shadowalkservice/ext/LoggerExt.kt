/*
 * Logger-based console logging with a default tag; when BuildConfig.DEBUG is false, every call
 * does nothing.
 */
package com.quariza.shadowalkservice.ext

import com.quariza.shadowalkservice.BuildConfig
import com.orhanobut.logger.Logger

private val isDebug = BuildConfig.DEBUG

fun isDebug(): Boolean {
    return isDebug
}

fun String.logD(tag: String = "SWP") {
    if (isDebug) Logger.t(tag).d(this)
}

fun String.logI(tag: String = "SWP") {
    if (isDebug) Logger.t(tag).i(this)
}

fun String.logE(tag: String = "SWP") {
    if (isDebug) Logger.t(tag).e(this)
}

fun String.logW(tag: String = "SWP") {
    if (isDebug) Logger.t(tag).w(this)

}

/**
 * Plain-function form for callers that have no receiver string.
 */
fun logD(msg: String) {
    msg.logD()
}
