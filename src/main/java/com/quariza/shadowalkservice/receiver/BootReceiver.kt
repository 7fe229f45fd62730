package com.quariza.shadowalkservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.quariza.shadowalkservice.service.PluginService

/**
 * 广播接收器监听开机启动
 */
class BootReceiver : BroadcastReceiver() {

    private val logTag: String = "tagBootReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(logTag, "onReceive " + intent.action)
        // Only BOOT_COMPLETED starts the plugin service; other actions are just logged.
        if ("android.intent.action.BOOT_COMPLETED" == intent.action) {
            val service = Intent(context, PluginService::class.java)
            // Sets an explicit action so PluginService can tell a boot start from other starts.
            service.action = "com.quariza.shadowalkservice.PluginService"
            context.startService(service)
        }
    }
}
