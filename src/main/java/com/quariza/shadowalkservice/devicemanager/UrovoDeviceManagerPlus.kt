/*
 * Wraps a vendor DeviceManagerPlus SDK behind IDeviceManager, shared through one lazily created
 * INSTANCE. init must run first: it starts SDK initialization and, on a background thread, waits
 * for a success status before storing the manager and invoking the caller's callback. Until then
 * deviceManager is null, so the query methods fall back to empty strings or false.
 */
package com.quariza.shadowalkservice.devicemanager

import android.content.ComponentName
import android.content.Context
import android.content.pm.IPackageInstallObserver
import android.util.Log
import com.quariza.shadowalkservice.app.appContext
import com.quariza.shadowalkservice.ext.logD
import com.obrovik.framework.DeviceManagerPlus
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class UrovoDeviceManagerPlus : IDeviceManager {
    private var deviceManager: DeviceManagerPlus? = null

    override fun init(context: Context, result: () -> Unit) {
        // A one-count latch bridges the asynchronous SDK callback to the waiting thread; only a
        // SUCCESS status counts it down.
        val initSuccess = CountDownLatch(1)
        DeviceManagerPlus.initialize(appContext) { statusCode ->
            Log.e("initialize", "urovo deviceplus init result => ${statusCode == DeviceManagerPlus.STATUS.SUCCESS}")
            if (statusCode == DeviceManagerPlus.STATUS.SUCCESS) initSuccess.countDown()
        }
        // Waiting on a separate thread keeps init from blocking its caller; deviceManager is
        // assigned from that thread.
        thread {
            // result runs only once the SDK reports success, however long that takes.
            initSuccess.await()
            deviceManager = DeviceManagerPlus.get(appContext)
            result.invoke()
        }
    }

    override fun setDeviceOwner(name: ComponentName) {
        deviceManager?.setDeviceOwner(name)
    }

    override fun isDeviceOwner(packageName: String): Boolean = deviceManager?.isDeviceOwner(packageName) ?: false

    override fun getDeviceOwner(): String = deviceManager?.deviceOwner ?: ""

    /**
     * Returns true whenever the SDK call returns without throwing; before init completes, the !!
     * throws NullPointerException, which is caught and reported as false.
     */
    override fun cleanDeviceOwner(packageName: String): Boolean {
        return try {
            deviceManager!!.cleanDeviceOwner(packageName)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getDeviceId(): String = deviceManager?.deviceId ?: ""

    override fun getInternalModel(): String {
        return getSettingProperty("pwv.project")
    }

    /**
     * The elvis branch reports false when the safe call yields null, as it does before init has
     * stored a manager; any Throwable from the call is also reported as false.
     */
    override fun installApk(apkPath: String, result: (Boolean) -> Unit) {
        try {
            deviceManager?.installApplication(apkPath, false, object : IPackageInstallObserver.Stub() {
                override fun packageInstalled(pkgName: String?, returnCode: Int) {
                    logD("安装结果 $pkgName  $returnCode")
                    // a return code of 1 means the install succeeded
                    result(returnCode == 1)
                }
            }) ?: result(false)
        } catch (e: Throwable) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            result(false)
        }
    }

    override fun getSettingProperty(key: String): String = deviceManager?.getSettingProperty(key) ?: ""

    override fun setSettingProperty(key: String, value: String): Boolean {
        return deviceManager?.setSettingProperty(key, value) ?: false
    }

    companion object {
        val INSTANCE: UrovoDeviceManagerPlus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UrovoDeviceManagerPlus()
        }
    }
}
