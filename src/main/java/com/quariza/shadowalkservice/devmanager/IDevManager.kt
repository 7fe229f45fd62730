package com.quariza.shadowalkservice.devmanager

import android.content.ComponentName
import android.content.Context

/**
 * The device manager of this device (App.DEV_MANAGER), over the vendor's SDK.
 */
interface IDevManager {

    fun init(context: Context): IDevManager

    fun setDeviceOwner(name: ComponentName)

    fun isDeviceOwner(name: String): Boolean

    fun getDeviceOwner(): String

    fun cleanDeviceOwner(name: String): Boolean

    fun getDeviceId(): String

    fun getInternalModel(): String

    fun getMeid(): String

    fun getTIDSN(): String

    fun setCurrentTime(timeStamp: Long)

    fun enableHomeKey(enable: Boolean)

    fun setLeftKeyEnabled(enable: Boolean)

    fun setRightKeyEnabled(enable: Boolean)

    fun enableStatusBar(enable: Boolean)

    fun disablePower(disable: Boolean)

    fun shutdown(reboot: Boolean)

    fun controlRecoverySystem(status: Boolean)

    fun uninstallApplication(packageName: String): Boolean

    fun getImei(slotId: Int): String

    fun setDefaultLauncher(componentName: ComponentName)

    fun removeDefaultLauncher(packageName: String): Boolean

    fun setAutoRunningApp(componentName: ComponentName, action: Int)

    fun controlBT(enable: Boolean): Boolean

    fun whiteListsAppInsert(packageName: String)

    fun whiteListAppRemove(packageName: String)

    fun controlWifi(status: Boolean): Boolean

    fun controlMobileDate(status: Boolean): Boolean

    fun saveLockPassword(pwd: String): Boolean

    fun clearLock(): Boolean

    fun installApk(apkPath: String, result: (Boolean, String) -> Unit): Boolean

    fun hasPackageName(packageName: String): Boolean

    fun getSettingProperty(key: String): String

    fun setSettingProperty(key: String, value: String): Boolean

    fun setAllowInstallApps(packageName: String, mode: Int, action: Int): Boolean

    fun checkNotSet(value: String): String

    fun queryAPN(selection: String, selectionArgs: Array<String>): String

    fun setAPN(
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
    )

    fun delAPN(selection: String, selectionArgs: Array<String>): Int
}
