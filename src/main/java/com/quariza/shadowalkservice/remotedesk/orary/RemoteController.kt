package com.quariza.shadowalkservice.remotedesk.orary

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.brivatia.sunlogin.plugin.ScreenCapture5

/**
 * Hands the screen-capture consent to the remote desktop SDK and starts the capture.
 */
object RemoteController {
    fun startCapture(activity: Activity, data: Intent, manager: MediaProjectionManager) {
        ScreenCapture5.initResultData(data, manager)
        ScreenCapture5.initDisplayInfo(DisplayInfoFactory(activity.applicationContext))
        ScreenCapture5.getInstance().startCapture()
    }
}
