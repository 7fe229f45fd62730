package com.quariza.shadowalkservice.app

import android.app.Application
import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.quariza.shadowalkservice.devicemanager.DeviceSdkInitializer
import com.quariza.shadowalkservice.devmanager.IDevManager
import com.quariza.shadowalkservice.devmanager.UrovoDevManagerImpl
import com.quariza.shadowalkservice.devmanager.UrovoDevManagerNewImpl
import com.quariza.shadowalkservice.ext.isUrovo

/**
 * The application context, set when the app starts.
 */
lateinit var appContext: Context

class App : Application() {

    companion object {
        /**
         * The device manager of this device, chosen when the app starts; null on a device that is
         * not Urovo's.
         */
        var DEV_MANAGER: IDevManager? = null
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Logger.addLogAdapter(AndroidLogAdapter())
        DEV_MANAGER = if (isUrovo()) {
            if (DeviceSdkInitializer.usePlusSdk(this)) UrovoDevManagerNewImpl().init(this)
            else UrovoDevManagerImpl.instance.init(this)
        } else null
    }
}
