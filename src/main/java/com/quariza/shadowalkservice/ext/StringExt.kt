package com.quariza.shadowalkservice.ext

import com.quariza.shadowalkservice.http.toJson
import com.quariza.shadowalkservice.app.appContext
import com.orhanobut.logger.Logger
import android.widget.Toast
import androidx.annotation.StringRes
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private var TAG: String = "Quariza SWS"

/**
 * A constant false, so every log helper below never writes anything.
 */
private val isDebug: Boolean = false

public fun String.logE() {
    if (isDebug) {
        Logger.t(TAG).e (this)
    }
}

public fun String.logD() {
    if (isDebug) {
        Logger.t(TAG).d (this, *emptyArray<Any>())
    }
}

public fun String.logW() {
    if (isDebug) {
        Logger.t(TAG).w (this)
    }
}

public fun Any.log() {
    // Strings are skipped, so only non-String values are serialized to JSON.
    if (isDebug && this !is String) {
        Logger.t(TAG).e(this.toJson())
    }
}

public fun String.toast() {
    // Blank text, including only whitespace, shows no toast.
    if (this.isBlank()) {
        return
    }
    Toast.makeText(appContext, this, Toast.LENGTH_SHORT).show()
}

@Throws(NoSuchAlgorithmException::class)
public fun String.md5(): String {
    val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
    val hash: ByteArray = messageDigest.digest(toByteArray(Charsets.UTF_8))
    val sb: StringBuilder = StringBuilder(hash.size * 2)
    val size: Int = hash.size

    for (index in 0 until size) {
        val b: Byte = hash[index]
        // Negative bytes widen to ints like ffffffab, so the substring below keeps "ab".
        var str: String = Integer.toHexString(b.toInt())
        // Bytes 0..15 (and all negatives) become one digit or sign-extended, so pad to two; e.g.
        // 0x0a gives "a" then "0a".
        if (b < 16) {
            str = "0$str"
        }
        // keep the last two hex digits (drops sign extension of negative bytes)
        str = str.substring(str.length - 2)
        sb.append(str)
    }

    return sb.toString()
}

public fun getString(@StringRes idRes: Int): String {
    return appContext.getString(idRes)
}
