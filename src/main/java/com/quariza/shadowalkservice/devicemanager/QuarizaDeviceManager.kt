/*
 * Wraps the SDK DeviceManager behind IDeviceManager as one process-wide instance. init must come
 * first, because every other method reads the lateinit handle and throws
 * UninitializedPropertyAccessException before it is set. Calls that can fail at runtime are
 * wrapped, so the failures come back as false.
 */
package com.quariza.shadowalkservice.devicemanager

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.quariza.pm.IPackageInstallObserver2
import com.quariza.sdk.DeviceManager
import com.quariza.shadowalkservice.ext.logD

class QuarizaDeviceManager private constructor(): IDeviceManager {

    private lateinit var deviceManager: DeviceManager

    /**
     * Each call builds a new handle that replaces any earlier one, then runs result on the same
     * call.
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
       // true only means the SDK call did not throw; any Exception gives false.
       return try {
            deviceManager.cleanDeviceOwner(packageName)
           true
        }catch (e:Exception) {
           false
       }
    }

    override fun getDeviceId(): String = deviceManager.deviceId

    override fun getInternalModel(): String = getSettingProperty("persist.sys.metype")

    override fun installApk(apkPath: String, result: (Boolean) -> Unit) =
        try {
            deviceManager.installApplication(apkPath, false, object : IPackageInstallObserver2.Stub() {
                override fun onPackageInstalled(packageName: String?, returnCode: Int, msg: String?, extras: Bundle?) {
                    "安装结果 ${packageName}  ${returnCode} ${msg}".logD()
                    // return code 1 means the install succeeded
                    result( returnCode == 1  )
                }

            })
        } catch (e: Throwable) {
            e.printStackTrace()
            "OS does not implement this method!".logD()
            result( false  )
        }

    override fun getSettingProperty(key: String): String =
        deviceManager.getSettingProperty(key)

    override fun setSettingProperty(key: String, value: String): Boolean =
        deviceManager.setSettingProperty(key, value)

    /**
     * The varargs become a list, so ("a", "b") is passed as ["a", "b"]; any Throwable gives false.
     */
    fun setDuraSpeedWhiteList(vararg packageNames:String):Boolean {
        return try {
            deviceManager.setAppWhitList(packageNames.toMutableList())
        } catch (e: Throwable) {
            e.printStackTrace()
            "OS does not implement this method!".logD()
            false
        }
    }

    companion object {
        /**
         * The private constructor makes this the only instance, and SYNCHRONIZED creates it once
         * even when first accessed from several threads.
         */
        val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            QuarizaDeviceManager()
        }
    }


}
