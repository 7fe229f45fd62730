/*
 * Starts the device SDK that matches the running hardware and passes the ready IDeviceManager to
 * every registered SDKInitListener. execute checks isQuariza() and isUrovo() separately. In the
 * isUrovo() branch, usePlusSdk picks between the plus manager and the older one. Listeners are
 * told only during execute or resetUrovoDeviceManager, so they must be added before those calls.
 */
package com.quariza.shadowalkservice.devicemanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.quariza.shadowalkservice.ext.checkPackInfo
import com.quariza.shadowalkservice.ext.isQuariza
import com.quariza.shadowalkservice.ext.isUrovo
import com.quariza.shadowalkservice.ext.logD

object DeviceSdkInitializer {

    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and remove drops only
     * its first copy.
     */
    private val sdkInitListenerList = arrayListOf<SDKInitListener>()

    fun addListener(listener: SDKInitListener) {
        sdkInitListenerList.add(listener)
    }

    fun removeListener(listener: SDKInitListener) {
        sdkInitListenerList.remove(listener)
    }

    fun execute(context: Context) {

        if (isQuariza()) {

            // init gets the default no-op callback, so the notification below runs as soon as init
            // returns.
            QuarizaDeviceManager.INSTANCE.apply {
                "quariza sdk 初始化完成".logD()

                init(context)

                notifyInitResult(this)

            }
        }

        if (isUrovo()) {
            if (usePlusSdk(context)) {
                UrovoDeviceManagerPlus.INSTANCE.apply {
                    // Here listeners are notified only when this manager's init invokes the
                    // callback, not when init returns.
                    init(context) {
                        "urovo sdk plus 初始化完成".logD()
                        notifyInitResult(this)
                    }
                }
            } else {
                UrovoDeviceManager.INSTANCE.apply {
                    "urvo sdk 初始化完成".logD()
                    init(context)
                    notifyInitResult(this)
                }
            }

        }

    }

    /**
     * Re-inits the older manager and notifies listeners again, whichever SDK execute chose.
     */
    public fun resetUrovoDeviceManager (context: Context){
        UrovoDeviceManager.INSTANCE.apply {
            init(context)
            notifyInitResult(this)
        }
    }

    internal fun notifyInitResult(iDeviceManager: IDeviceManager) {
        sdkInitListenerList.forEach {
            it.onInitSuccess(iDeviceManager)
        }
    }

    /**
     * A Urovo device uses its plus SDK when the profile service is there and the API level is above
     * 29; otherwise the older SDK.
     */
    fun usePlusSdk(context: Context): Boolean = isExistDeviceManagerPlus(context) && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    @SuppressLint("QueryPermissionsNeeded")
    private fun isExistDeviceManagerPlus(context: Context): Boolean {
        // The service query runs only when checkPackInfo accepts the profile package; otherwise
        // the result is false.
        return if (context.checkPackInfo("com.obrovik.usdk.profile")) {
            hasProfileServicePlus(context)
        } else {
            false
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun hasProfileServicePlus(context: Context): Boolean {
        val intent = Intent("com.obrovik.usdkplus.profileserviceplus")
        intent.setPackage("com.obrovik.usdk.profile")
        val pm = context.packageManager
        // The intent is pinned to one package, so only its services count: one match gives size 1
        // > 0 and true, none gives false.
        val resolveInfoList = pm.queryIntentServices(
            intent,
            PackageManager.MATCH_ALL
        )
        return resolveInfoList.size > 0
    }
}
