package com.quariza.shadowalkservice.app

import android.app.Application
import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

/**
 * The application context, set when the app starts.
 */
lateinit var appContext: Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Logger.addLogAdapter(AndroidLogAdapter())
    }
}
