/*
 * Adapts the platform DeviceManager to IDeviceManager for the older SDK path and for
 * resetUrovoDeviceManager. init must run first, since every method reads the lateinit handle. Its
 * install observer reports only the package and the return code.
 */
package com.quariza.shadowalkservice.devicemanager

import android.content.ComponentName
import android.content.Context
import android.content.pm.IPackageInstallObserver
import android.device.DeviceManager
import com.quariza.shadowalkservice.ext.logD

class UrovoDeviceManager : IDeviceManager{

    private lateinit var deviceManager: DeviceManager

    /**
     * Re-running init, as resetUrovoDeviceManager does, swaps in a new handle before result runs.
     */
    override fun init(context: Context, result: () -> Unit) {
        deviceManager = DeviceManager()
        result()
    }

    override fun setDeviceOwner(name: ComponentName) {
        deviceManager.setDeviceOwner(name)
    }

    override fun isDeviceOwner(packageName: String): Boolean = deviceManager.isDeviceOwner(packageName)

    override fun getDeviceOwner(): String = deviceManager.deviceOwner

    override fun cleanDeviceOwner(packageName: String): Boolean {
       return try {
            // Any Exception from the SDK call maps to false; otherwise the result is true.
            deviceManager.cleanDeviceOwner(packageName)
           true
        }catch (e:Exception) {
           false
       }
    }

    override fun getDeviceId(): String = deviceManager.deviceId

    override fun getInternalModel(): String = getSettingProperty("pwv.project")


    override fun installApk(apkPath: String, result:(Boolean)->Unit) {
        // A Throwable thrown by the call itself is caught and reported as result(false).
        try {
            deviceManager.installApplication(apkPath, false, object : IPackageInstallObserver.Stub(){
                override fun packageInstalled(packageName: String?, returnCode: Int) {
                    "安装结果 $packageName  $returnCode".logD()
                    // return code 1 means the install succeeded
                    result( returnCode == 1  )
                }

            })
        } catch (e: Throwable) {
            e.printStackTrace()
            "OS does not implement this method!".logD()
            result( false  )
        }
    }

    override fun getSettingProperty(key: String): String =
        deviceManager.getSettingProperty(key)

    override fun setSettingProperty(key: String, value: String): Boolean =
        deviceManager.setSettingProperty(key, value)


    companion object {
        // The constructor is public, so INSTANCE is the shared copy but not the only possible one.
        val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            UrovoDeviceManager()
        }
    }

}
