/*
 * Context helpers that start another package's launch activity or a service addressed by package
 * and action, and report whether a package is installed.
 */
package com.quariza.shadowalkservice.ext

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun Context.launchApp(packageName: String) {
    // 使用startActivity可以直接跳转无需判断是否安装，也无需指定启动Activity
    packageManager.getLaunchIntentForPackage(packageName)?.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }?.let { startActivity(it) }
}

fun Context.launchService(packageName: String, action: String) {
    val intent = Intent().apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        setPackage(packageName)
        this.action = action
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

fun Context.checkPackInfo(packageName: String): Boolean {
    val packageInfo: PackageInfo? = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
    // False only when the lookup threw NameNotFoundException.
    return packageInfo != null
}
