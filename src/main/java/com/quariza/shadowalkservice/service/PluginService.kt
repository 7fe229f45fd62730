package com.quariza.shadowalkservice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.RemoteCallbackList
import com.orhanobut.logger.Logger
import com.quariza.shadowalkservice.devicemanager.DeviceSdkInitializer
import com.quariza.shadowalkservice.devicemanager.IDeviceManager
import com.quariza.shadowalkservice.devicemanager.SDKInitListener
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

    private val viewModel = ServiceViewModel()

    private val sdkInitListener = object : SDKInitListener {
        override fun onInitSuccess(iDeviceManager: IDeviceManager) {
            Logger.i("device sdk ${iDeviceManager.javaClass.simpleName}, device id ${iDeviceManager.getDeviceId()}")
        }
    }

    override fun onCreate() {
        super.onCreate()
        DeviceSdkInitializer.addListener(sdkInitListener)
        DeviceSdkInitializer.execute(this)
        viewModel.registerEnableLiveData.observeForever { Logger.i("register enable: $it") }
        viewModel.hqConnectConfigLiveData.observeForever { Logger.i("HQ connect config: $it") }
        viewModel.hqHostReachableLiveData.observeForever { Logger.i("HQ host reachable: $it") }
        viewModel.checkHqHostConnectInfo.observeForever { Logger.i("HQ host connect info: $it") }
        viewModel.getHQDevConfig()
        viewModel.checkHQHost()
    }

    override fun onDestroy() {
        DeviceSdkInitializer.removeListener(sdkInitListener)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
