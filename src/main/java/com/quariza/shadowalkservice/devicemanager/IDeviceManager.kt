/*
 * The shared contract that listeners receive, whichever SDK backs it. Call init before the other
 * methods; init and installApk report back through callbacks.
 */
package com.quariza.shadowalkservice.devicemanager

import android.content.ComponentName
import android.content.Context

interface IDeviceManager {

    fun init(context: Context, result: () -> Unit = {})

    fun setDeviceOwner(name: ComponentName)

    fun isDeviceOwner(packageName: String): Boolean

    fun getDeviceOwner(): String

    fun cleanDeviceOwner(packageName: String): Boolean

    fun getDeviceId(): String

    fun getInternalModel(): String

    fun installApk(apkPath: String, result: (Boolean) -> Unit)

    fun getSettingProperty(key: String): String

    fun setSettingProperty(key: String, value: String): Boolean

}
