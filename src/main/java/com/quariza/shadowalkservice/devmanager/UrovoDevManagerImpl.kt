/*
 * Adapts the vendor android.device.DeviceManager to the IDevManager interface by turning each
 * interface call into one or two calls on a shared DeviceManager, held by a single lazily created
 * instance. Callers must get instance and call init before anything else, because every method
 * reads the lateinit mDevManager that init assigns. Most methods wrap the vendor call in a try
 * block that catches NoSuchMethodError, which the runtime raises when the device's framework lacks
 * that method; they log it and return a fallback such as an empty string or false. A few methods
 * catch Exception or Throwable instead, and some overrides return fixed values without calling the
 * vendor API.
 */
package com.quariza.shadowalkservice.devmanager

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.IPackageInstallObserver
import android.device.DeviceManager
import android.os.Build
import com.quariza.shadowalkservice.ext.logD

/**
 * The private constructor leaves the companion's instance as the only way to get an object, so all
 * callers share one mDevManager.
 */
class UrovoDevManagerImpl private constructor() : IDevManager {

    /**
     * Assigned only in init. Reading it earlier throws UninitializedPropertyAccessException, which
     * the NoSuchMethodError handlers do not catch; the handlers that catch Exception or Throwable
     * turn it into their fallback value.
     */
    private lateinit var mDevManager: DeviceManager

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first reads still build exactly one
         * UrovoDevManagerImpl.
         */
        val instance: UrovoDevManagerImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UrovoDevManagerImpl() }
    }

    /**
     * Replaces mDevManager with a fresh DeviceManager on every call and returns this so calls can
     * be chained, e.g. instance.init(context).getDeviceId().
     */
    override fun init(context: Context): IDevManager {
        mDevManager = DeviceManager()
        return this
    }

    override fun setDeviceOwner(name: ComponentName) {
        try {
            mDevManager.setDeviceOwner(name)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun isDeviceOwner(name: String): Boolean {
        var isDeviceOwner = false
        try {
            isDeviceOwner = mDevManager.isDeviceOwner(name)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return isDeviceOwner
    }

    override fun getDeviceOwner() : String {
        var owner = ""
        try {
            // A null owner becomes an empty string, so callers get "" both when there is no owner
            // and when the method is missing.
            owner = mDevManager.deviceOwner ?: ""
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return owner
    }

    override fun cleanDeviceOwner(name: String): Boolean {
        // Starts true and turns false on any Exception, without logging. An Error such as
        // NoSuchMethodError is not an Exception, so it passes on to the caller.
        var isCleanDeviceOwner = true
        try {
            mDevManager.cleanDeviceOwner(name)
        } catch (exception: Exception) {
            isCleanDeviceOwner = false
        }
        return isCleanDeviceOwner
    }

    override fun getDeviceId(): String {
        var deviceId = ""
        try {
            deviceId = mDevManager.deviceId
        }catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return deviceId
    }

    override fun getInternalModel(): String {
        // Delegates to getSettingProperty, so any failure there comes back as its empty-string
        // fallback.
        return getSettingProperty("pwv.project")
    }

    override fun getMeid(): String {
        var meid = ""
        try {
            // Reads the same deviceId property that getDeviceId reads.
            meid = mDevManager.deviceId
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return meid
    }

    override fun getTIDSN(): String {
        var tidsn = ""
        try {
            tidsn = mDevManager.tidsn
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return tidsn
    }

    override fun setCurrentTime(timeStamp: Long) {
        try {
            mDevManager.setCurrentTime(timeStamp)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun enableHomeKey(enable: Boolean) {
        try {
            mDevManager.enableHomeKey(enable)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun setLeftKeyEnabled(enable: Boolean) {
        try {
            mDevManager.setLeftKeyEnabled(enable)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun setRightKeyEnabled(enable: Boolean) {
        try {
            mDevManager.setRightKeyEnabled(enable)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun enableStatusBar(enable: Boolean) {
    }

    override fun disablePower(disable: Boolean) {
    }

    override fun shutdown(reboot: Boolean) {
        try {
            mDevManager.shutdown(reboot)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun controlRecoverySystem(status: Boolean) {
        try {
            mDevManager.controlRecoverySystem(status)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun uninstallApplication(packageName: String): Boolean {
        var result = false
        try {
            // Returns the vendor's own boolean, or false when the method is missing.
            result = mDevManager.uninstallApplication(packageName)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun getImei(slotId: Int): String {
        var imei = ""
        try {
            // On API 30 (R) and later the vendor call is skipped. For example, SDK_INT 29 queries
            // getImei(slotId), while SDK_INT 30 returns "" at once.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return imei
            }
            imei = mDevManager.getImei(slotId)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return imei
    }

    override fun setDefaultLauncher(componentName: ComponentName) {
        try {
            mDevManager.setDefaultLauncher(componentName)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun removeDefaultLauncher(packageName: String): Boolean {
        var result = false
        try {
            // Returns the vendor's boolean, or false when the method is missing.
            result = mDevManager.removeDefaultLauncher(packageName)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

   override fun setAutoRunningApp(componentName: ComponentName, action: Int) {
        try {
            mDevManager.setAutoRunningApp(componentName, action)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun controlBT(enable: Boolean): Boolean {
        // true only means the vendor call ran without NoSuchMethodError; the outcome of the vendor
        // method itself is never read.
        var result = true
        try {
            mDevManager.controlBT(enable)
        } catch (noSuchMethodError: NoSuchMethodError) {
            result = false
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun whiteListsAppInsert(packageName: String) {
        try {
            // Makes two vendor calls in order: the whitelist insert, then the vendor's
            // setAllowInstallApps with mode 0 and action 1. This is the DeviceManager method, not
            // this class's own override. If the first call throws, the second never runs.
            mDevManager.whiteListsAppInsert(packageName)
            mDevManager.setAllowInstallApps(packageName, 0, 1)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun whiteListAppRemove(packageName: String) {
        try {
            mDevManager.whiteListAppRemove(packageName)
            // Mirrors whiteListsAppInsert but passes action 2 after removing the whitelist entry;
            // the same skip-on-throw order applies.
            mDevManager.setAllowInstallApps(packageName, 0, 2)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun controlWifi(status: Boolean): Boolean {
        // Follows the same rule as controlBT: true means only that the call was made.
        var result = true
        try {
            mDevManager.controlWifi(status)
        } catch (noSuchMethodError: NoSuchMethodError) {
            result = false
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun controlMobileDate(status: Boolean): Boolean {
        // Follows the same rule as controlBT: true means only that the call was made.
        var result = true
        try {
            mDevManager.controlMobileDate(status)
        } catch (noSuchMethodError: NoSuchMethodError) {
            result = false
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun saveLockPassword(pwd: String): Boolean {
        var result = true
        try {
            // Passes DevicePolicyManager's numeric password quality with pwd. The result follows
            // the controlBT rule.
            mDevManager.saveLockPassword(pwd, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC)
        } catch (noSuchMethodError: NoSuchMethodError) {
            result = false
            noSuchMethodError.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun clearLock(): Boolean {
        var result = true
        try {
            // Catches any Throwable, so a missing method and other failures return false, while
            // still logging the missing-method text.
            mDevManager.clearLock()
        } catch (exception: Throwable) {
            result = false
            exception.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun installApk(apkPath: String, result: (Boolean, String) -> Unit) : Boolean {
        var isSuccess = false
        try {
            // isSuccess is the value installApplication returns straight away, while the install
            // outcome arrives separately through the observer. If an Exception escapes the call,
            // isSuccess stays false and result is never invoked.
            isSuccess = mDevManager.installApplication(
                apkPath,
                false,
                object : IPackageInstallObserver.Stub() {
                    override fun packageInstalled(packageName: String?, returnCode: Int) {
                        // Reports success only for returnCode 0: 0 gives (true, pkg) and any other
                        // code gives (false, pkg). A null packageName becomes "".
                        result(returnCode == 0, packageName ?: "")
                    }
                })

        } catch (exception: Exception) {
            exception.printStackTrace()
            logD("OS does not implement this method!")
        }
        return isSuccess
    }

    override fun hasPackageName(packageName: String): Boolean {
        var hasPackage = false
        try {
            // Catches Exception, so a thrown Exception yields false. An Error raised here is not
            // caught and reaches the caller.
            hasPackage = mDevManager.hasPackageName(packageName)
        } catch (exception: Exception) {
            exception.printStackTrace()
            logD("OS does not implement this method!")
        }
        return hasPackage
    }

    override fun getSettingProperty(key: String): String {
        var settingProp = ""
        try {
            // Catches Exception and then returns "". Callers such as getInternalModel cannot tell
            // a failed read from an empty value.
            settingProp = mDevManager.getSettingProperty(key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            logD("OS does not implement this method!")
        }
        return settingProp
    }

    override fun setSettingProperty(key: String, value: String): Boolean {
        // Starts true and becomes false only if setSettingProperty throws an Exception, which is
        // also logged.
        var isSet = true
        try {
            mDevManager.setSettingProperty(key, value)
        } catch (exception: Exception) {
            exception.printStackTrace()
            logD("OS does not implement this method!")
            isSet = false
        }
        return isSet
    }

    // Not Implemented
    override fun setAllowInstallApps(packageName: String, mode: Int, action: Int): Boolean {
        return true
    }

    override fun checkNotSet(value: String): String {
        return ""
    }

    override fun queryAPN(selection: String, selectionArgs: Array<String>): String {
        return ""
    }

    override fun setAPN(
        name: String,
        proxy: String,
        port: Int,
        user: String,
        password: String,
        mmsc: String,
        mcc: String,
        mnc: String,
        mmsproxy: String,
        mmsport: String,
        authType: Int,
        type: String,
        protocol: String,
        bearer: Int,
        roamingProtocol: String,
        current: Boolean
    ) {

    }

    override fun delAPN(selection: String, selectionArgs: Array<String>): Int {
        return -1
    }
}
