package com.quariza.shadowalkservice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.RemoteCallbackList
import com.quariza.swsipc.ISwsService
import com.quariza.swsipc.ISwsServiceCallback

/**
 * Started at boot and bound by the clients (SwsServiceProxy) with the action
 * "com.quariza.shadowalkservice.PluginService".
 */
class PluginService : Service() {

    val callbackList = RemoteCallbackList<ISwsServiceCallback>()

    private val binder = object : ISwsService.Stub() {
        override fun registerCallback(callback: ISwsServiceCallback?) {
            callbackList.register(callback)
        }

        override fun unregisterCallback(callback: ISwsServiceCallback?) {
            callbackList.unregister(callback)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
