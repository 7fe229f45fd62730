package com.quariza.shadowalkservice.ext

import androidx.annotation.StringRes
import com.quariza.shadowalkservice.appContext

/**
 * Needs appContext set before first use.
 */
fun getString(@StringRes idRes :Int): String {
    return appContext.getString(idRes)
}
