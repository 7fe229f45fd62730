package com.quariza.shadowalkservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.quariza.shadowalkservice.service.PluginService
import com.quariza.shadowalkservice.utils.ClientInitializer

/**
 * Handles install and update broadcasts for the client package "com.quariza.shadowalk" and for this
 * service's own package.
 */
class ApkInstallReceiver : BroadcastReceiver() {

    /**
     * Time in milliseconds of the last client init; it starts at 0, so the first install always
     * passes the one-second check.
     */
    private var mLastInstallClientTime = 0L

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("action", intent?.action ?: "")
        if (intent?.action?.startsWith("ACTION_PACKAGE") == true) {
            Log.e("action", intent.action ?: "")
        }
        // The package name is the scheme-specific part of the data URI; it falls back to an empty
        // string, which matches neither package name.
        val packageName = intent?.data?.schemeSpecificPart ?: ""
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                // A fresh install of an update also sends ACTION_PACKAGE_REPLACED, which handles
                // it, so skipping here avoids a second init.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
                Log.e("安装了", packageName)
                if (packageName == "com.quariza.shadowalk") {
                    // Drops a repeat within 1000 ms, e.g. broadcasts at t=5000 and t=5400 run init
                    // once.
                    if (System.currentTimeMillis() - mLastInstallClientTime < 1000) return
                    mLastInstallClientTime = System.currentTimeMillis()
                    if (context != null) {
                        Log.e("启动服务", "com.quariza.shadowalk")
                        ClientInitializer.init()
                    }
                }
            }
            Intent.ACTION_PACKAGE_REPLACED -> {
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    Log.e("替换了", packageName)
                    if (packageName == "com.quariza.shadowalk") {
                        if (System.currentTimeMillis() - mLastInstallClientTime < 1000) return
                        mLastInstallClientTime = System.currentTimeMillis()
                        if (context != null) {
                            Log.e("启动服务", "com.quariza.shadowalk")
                            ClientInitializer.init()
                        }
                    } else if (packageName == "com.quariza.shadowalkservice") {
                        // After this package itself is replaced, restarts PluginService.
                        context?.startService(Intent(context, PluginService::class.java))
                    }
                }
            }
        }
    }

}
