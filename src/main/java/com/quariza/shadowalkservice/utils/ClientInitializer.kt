package com.quariza.shadowalkservice.utils

import com.quariza.shadowalkservice.app.appContext
import com.quariza.shadowalkservice.ext.launchApp

/**
 * Starts the client app "com.quariza.shadowalk".
 */
object ClientInitializer {
    fun init() {
        appContext.launchApp("com.quariza.shadowalk")
    }
}
