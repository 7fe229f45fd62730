/*
 * Bundle helper that checks every given key is present; calling it with no keys yields true.
 */
package com.quariza.shadowalkservice.ext

import android.os.Bundle

fun Bundle.containsAllKeys(vararg keys: String): Boolean {
    keys.forEach {
        if (!containsKey(it)) return false
    }
    return true
}

fun Bundle.print() {
}
