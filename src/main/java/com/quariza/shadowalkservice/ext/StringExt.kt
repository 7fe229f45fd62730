/*
 * Wraps string helpers: Logger output under one tag, sent only while the debug flag is set, short
 * toasts and resource lookups through appContext, and lowercase hex MD5.
 */
package com.quariza.shadowalkservice.ext

import com.quariza.shadowalkservice.http.toJson
import com.quariza.shadowalkservice.app.appContext
import com.orhanobut.logger.Logger
import android.widget.Toast
import androidx.annotation.StringRes
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private var TAG: String = "Quariza SWS"

private val isDebug: Boolean = false

fun String.logE() {
    if (isDebug) {
        Logger.t(TAG).e(this)
    }
}

fun String.logD() {
    if (isDebug) {
        Logger.t(TAG).d(this)
    }
}

fun String.logW() {
    if (isDebug) {
        Logger.t(TAG).w(this)
    }
}

fun Any.log() {
    // Skips String receivers, so only non-string objects are logged as JSON.
    if (isDebug && this !is String) {
        Logger.t(TAG).e(this.toJson())
    }
}

fun String.toast() {
    // Blank text, including whitespace-only, shows nothing.
    if (this.isBlank()) {
        return
    }
    Toast.makeText(appContext, this, Toast.LENGTH_SHORT).show()
}

@Throws(NoSuchAlgorithmException::class)
fun String.md5(): String {
    val hash = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    val sb = StringBuilder(hash.size * 2)

    for (b in hash) {
        var str = Integer.toHexString(b.toInt())
        // Pads 0..15 to two digits, e.g. 10 gives "a" then "0a"; negatives also match, but the cut
        // below keeps only their last two digits.
        if (b < 16) {
            str = "0$str"
        }
        // keep the last two hex digits (drops sign extension of negative bytes)
        str = str.substring(str.length - 2)
        sb.append(str)
    }

    return sb.toString()
}

fun getString(@StringRes idRes: Int): String {
    return appContext.getString(idRes)
}
