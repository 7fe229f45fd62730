/*
 * Forwards each IDevManager operation to a DeviceManagerPlus object that init obtains and stores
 * in a single field. Until init has run that field is null, so every forwarding method skips the
 * call and returns its default: "" for strings, false for lookups, and true for most "control" and
 * "set" methods whose success means only that no error was thrown. Most methods turn
 * NoSuchMethodError into a log line and the default. A few catch Exception or Throwable instead,
 * and some interface members are stubs that return fixed values. The companion object holds one
 * lazily created shared instance.
 */
package com.quariza.shadowalkservice.devmanager

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.IPackageInstallObserver
import android.os.Build

import com.quariza.shadowalkservice.ext.logD
import com.obrovik.framework.DeviceManagerPlus

/**
 * 乌龙盒设备管理
 */
class UrovoDevManagerNewImpl : IDevManager {
    /**
     * Null until init succeeds; each method reads it with a safe call, so uninitialized use does
     * nothing instead of throwing.
     */
    private var mDevManager: DeviceManagerPlus? = null

    /**
     * Synchronized and idempotent: after the first successful call, later calls return at once, so
     * the framework is initialized only once per instance even with concurrent callers.
     */
    @Synchronized
    override fun init(context: Context): IDevManager {
        if (mDevManager != null) {
            return this
        }
        DeviceManagerPlus.initialize(context) { }
        mDevManager = DeviceManagerPlus.get(context)
        return this
    }

    /**
     * Device-owner mode is opened before the owner is set; both calls sit in one try, so if the
     * first is missing the second is not attempted.
     */
    override fun setDeviceOwner(name: ComponentName) {
        try {
            mDevManager?.openDeviceOwner()
            mDevManager?.setDeviceOwner(name)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    /**
     * Returns false both when the manager is null and when the OS lacks the method.
     */
    override fun isDeviceOwner(name: String): Boolean {
        var isDeviceOwner = false
        try {
            isDeviceOwner = mDevManager?.isDeviceOwner(name) ?: false

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return isDeviceOwner
    }

    override fun getDeviceOwner(): String {
        var deviceOwner = ""
        try {
            deviceOwner = mDevManager?.deviceOwner ?: ""

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return deviceOwner
    }

    /**
     * Returns true as soon as no Exception is thrown, including when the manager is null and
     * nothing was called.
     */
    override fun cleanDeviceOwner(name: String): Boolean {
        return try {
            mDevManager?.cleanDeviceOwner(name)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getDeviceId(): String {
        var deviceId = ""
        try {
            deviceId = mDevManager?.deviceId ?: ""

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return deviceId
    }

    /**
     * Reads the "pwv.project" key through getSettingProperty below, so it inherits that method's
     * "" fallback.
     */
    override fun getInternalModel(): String {
        return getSettingProperty("pwv.project")
    }

    override fun getMeid(): String {
        var meid = ""
        try {
            meid = mDevManager?.deviceId ?: ""

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return meid
    }

    /**
     * Same pattern as getDeviceId: the property value, or "" when uninitialized or unsupported.
     */
    override fun getTIDSN(): String {
        var tidsn = ""
        try {
            tidsn = mDevManager?.tidsn ?: ""

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return tidsn
    }

    override fun setCurrentTime(timeStamp: Long) {
        try {
            mDevManager?.setCurrentTime(timeStamp)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun enableHomeKey(enable: Boolean) {
        try {
            mDevManager?.enableHomeKey(enable)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun setLeftKeyEnabled(enable: Boolean) {
        try {
            mDevManager?.setLeftKeyEnabled(enable)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun setRightKeyEnabled(enable: Boolean) {
        try {
            mDevManager?.setRightKeyEnabled(enable)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    /**
     * The reboot flag is passed straight through; nothing else is done here.
     */
    override fun shutdown(reboot: Boolean) {
        try {
            mDevManager?.shutdown(reboot)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun controlRecoverySystem(status: Boolean) {
        try {
            mDevManager?.controlRecoverySystem(status)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    /**
     * The framework's boolean is returned as is; a null manager or a missing method gives false.
     */
    override fun uninstallApplication(packageName: String): Boolean {
        var result = false
        try {
            result = mDevManager?.uninstallApplication(packageName) ?: false

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    /**
     * The slot index goes unchanged to the framework.
     */
    override fun getImei(slotId: Int): String {
        var imei = ""
        try {
            // The framework is queried only below API level 30 (R). For example, on SDK 29 the
            // IMEI for slotId is fetched, while on SDK 30 or later the method returns "" without
            // calling anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                imei = mDevManager?.getImei(slotId) ?: ""
            }
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return imei
    }

    override fun setDefaultLauncher(componentName: ComponentName) {
        try {
            mDevManager?.setDefaultLauncher(componentName)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }
    
    override fun removeDefaultLauncher(packageName: String): Boolean {
        var result = false
        try {
            result = mDevManager?.removeDefaultLauncher(packageName) ?: false

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
        return result
    }

    override fun setAutoRunningApp(componentName: ComponentName, action: Int) {
        try {
            mDevManager?.setAutoRunningApp(componentName, action)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    /**
     * Success means only that no NoSuchMethodError occurred. With a null manager the safe call
     * yields null and the method still returns true.
     */
    override fun controlBT(enable: Boolean): Boolean {
        return try {
            mDevManager?.controlBT(enable)
            true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Adds the package to the framework's whitelist, then calls the framework's
     * setAllowInstallApps with mode 0 and action 1. Because both calls are in one try, a missing
     * first method also skips the second.
     */
    override fun whiteListsAppInsert(packageName: String) {
        try {
            mDevManager?.whiteListsAppInsert(packageName)
            mDevManager?.setAllowInstallApps(packageName, 0, 1)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    /**
     * Mirror of whiteListsAppInsert: removes the package, then calls setAllowInstallApps with mode
     * 0 and action 2.
     */
    override fun whiteListAppRemove(packageName: String) {
        try {
            mDevManager?.whiteListAppRemove(packageName)
            mDevManager?.setAllowInstallApps(packageName, 0, 2)

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
        }
    }

    override fun controlWifi(status: Boolean): Boolean {
        return try {
            mDevManager?.controlWifi(status)
            true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    override fun controlMobileDate(status: Boolean): Boolean {
        return try {
            mDevManager?.controlMobileDate(status)
            true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Stub: returns "" whatever the input, without touching the framework.
     */
    override fun checkNotSet(value: String): String {
        return ""
    }

    override fun disablePower(disable: Boolean) {
        //todo 专有功能，Urovo暂不支持
    }

    /**
     * Empty: the status bar state is left unchanged.
     */
    override fun enableStatusBar(enable: Boolean) {
    }

    /**
     * Empty: no APN is written and none of the parameters are used.
     */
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

    /**
     * Stub: returns -1 without querying anything.
     */
    override fun delAPN(selection: String, selectionArgs: Array<String>): Int {
        return -1
    }

    /**
     * Stub: returns "" for any selection.
     */
    override fun queryAPN(selection: String, selectionArgs: Array<String>): String {
        return ""
    }

    /**
     * Stores the password with numeric quality from DevicePolicyManager; true means the call did
     * not throw NoSuchMethodError.
     */
    override fun saveLockPassword(pwd: String): Boolean {
        return try {
            mDevManager?.saveLockPassword(pwd, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC)
            true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Catches Throwable, so an OS without the method gives false as well.
     */
    override fun clearLock(): Boolean {
        // With a null manager nothing is cleared, yet the method still returns true.
        return try {
            mDevManager?.clearLock()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * The returned boolean is the framework's answer to starting the install, or false if
     * uninitialized or an Exception is thrown. The final outcome arrives separately through the
     * result callback.
     */
    override fun installApk(apkPath: String, result: (Boolean, String) -> Unit): Boolean {
        return try {
            // The false argument is passed to the framework unchanged; the observer stub receives
            // the install outcome.
            mDevManager?.installApplication(apkPath, false, object : IPackageInstallObserver.Stub() {
                override fun packageInstalled(packageName: String?, returnCode: Int) {
                    // Return code 0 is reported as success. For example, returnCode 0 with package
                    // "a.b" gives result(true, "a.b"), and a null package name is reported as "".
                    result(returnCode == 0, packageName ?: "")
                }

            }) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Stub: always true, and the framework is not called. Whitelist changes reach the framework's
     * version of this call through whiteListsAppInsert and whiteListAppRemove instead.
     */
    override fun setAllowInstallApps(packageName: String, mode: Int, action: Int): Boolean {
        return true
    }

    /**
     * Catches Exception rather than only NoSuchMethodError; any caught failure or a null manager
     * gives false.
     */
    override fun hasPackageName(packageName: String): Boolean {
        return try {
            mDevManager?.hasPackageName(packageName) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Key lookup with a "" fallback for a null manager, a null result or any caught Exception.
     * getInternalModel depends on this fallback.
     */
    override fun getSettingProperty(key: String): String {
        return try {
            mDevManager?.getSettingProperty(key) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            ""
        }
    }

    /**
     * Returns true when the call completes without an Exception, including the uninitialized case
     * where nothing is written.
     */
    override fun setSettingProperty(key: String, value: String): Boolean {
        return try {
            mDevManager?.setSettingProperty(key, value)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            logD("OS does not implement this method!")
            false
        }
    }

    /**
     * Shared instance created on first access. Kotlin's lazy is synchronized by default, so only
     * one instance is built, but callers must still call init on it before any forwarding takes
     * effect.
     */
    companion object {
        val instance: UrovoDevManagerNewImpl by lazy {
            UrovoDevManagerNewImpl()
        }
    }
}
