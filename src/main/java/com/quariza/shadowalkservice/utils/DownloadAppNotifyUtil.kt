/*
 * Shows the progress of an app-update download as one status-bar notification with id 1, held in a
 * single shared instance. init must run first. It builds the notification at 0% and, on Android O
 * and later, registers a silent low-importance channel. notifyProgress then rebuilds and re-posts
 * from the same builder. downSuccess swaps in a fresh builder with no progress bar and posts it
 * under the same id, so it replaces the progress view, and cancel removes it. Every call reaches
 * the builder and manager through safe calls, so a method called before init posts nothing.
 */
package com.quariza.shadowalkservice.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.StringUtils
import com.quariza.shadowalkservice.R

class DownloadAppNotifyUtil {
    /**
     * Created in init and replaced in downSuccess. notifyProgress changes whichever builder is
     * current, so progress calls made after downSuccess would put a bar back on the completion
     * notification.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notifyManager: NotificationManager? = null
    private var notification: Notification? = null
    /**
     * Used as both the channel id and the user-visible channel name passed to NotificationChannel.
     */
    private val channelId = "app_update"

    companion object {
        /**
         * Created lazily on first access, so every caller shares the builder and manager that init
         * sets up.
         */
        val instance: DownloadAppNotifyUtil by lazy { DownloadAppNotifyUtil() }
    }

    fun init(context: Context) {
        notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A max of 100 with indeterminate set to false makes later progress values read as
        // percentages. setAutoCancel(false) keeps a tap from dismissing the notification.
        builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(StringUtils.getString(R.string.downloading))
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                context.resources,
                                R.mipmap.ic_launcher
                        )
                )
                .setAutoCancel(false)
                .setContentText(String.format(StringUtils.getString(R.string.update), "0%"))
                .setProgress(100, 0, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                    NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableLights(false) //Turn on/off lights
            notificationChannel.lightColor = Color.BLUE //Light color
            notificationChannel.setShowBadge(false) //Whether to display the prompt mark on the desktop.
            notificationChannel.setSound(null, null)
            // Whether to vibrate
            notificationChannel.enableVibration(false)
            // Creating a channel whose id already exists does not add a second one, so repeated
            // init or downSuccess calls reuse one channel.
            notifyManager?.createNotificationChannel(notificationChannel)
        }else{
            // Before O there is no channel, so the sound is cleared on the notification itself.
            builder?.setSound(null,AudioManager.STREAM_NOTIFICATION)
        }
        notification = builder?.build()
        // Posting with id 1 replaces any notification this class posted earlier under that id.
        notifyManager?.notify(1, notification)
    }

    fun notifyProgress(progress: Int) {
        // Expects 0 to 100 to match the max set in init. For 42, the bar shows 42 of 100 and "42%"
        // is formatted into the update string.
        builder?.setProgress(100, progress, false)
        builder?.setContentText(String.format(StringUtils.getString(R.string.update), "$progress%"))
        notification = builder?.build()
        notifyManager?.notify(1, notification)
    }

    fun downSuccess(context: Context) {
        // A new builder is made instead of reusing the old one, so the progress bar and the
        // downloading title are dropped from what is posted.
        builder = NotificationCompat.Builder(context, channelId)
        builder?.setSmallIcon(R.mipmap.ic_launcher)
        builder?.setLargeIcon(
                BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                )
        )
        builder?.setContentTitle(StringUtils.getString(R.string.download_complete))
        builder?.setContentText(StringUtils.getString(R.string.background_installing))
        builder?.setAutoCancel(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                    NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableLights(false) //Turn on/off lights
            notificationChannel.lightColor = Color.BLUE //Light color
            notificationChannel.setShowBadge(false) //Whether to display the prompt mark on the desktop.
            notificationChannel.setSound(null, null)
            // Whether to vibrate
            notificationChannel.enableVibration(false)
            notifyManager?.createNotificationChannel(notificationChannel)
        }else{
            builder?.setSound(null,AudioManager.STREAM_NOTIFICATION)
        }
        notification = builder?.build()
        // Uses the same id 1 as the progress notification, so it is replaced in place rather than
        // shown twice.
        notifyManager?.notify(1, notification)
    }

    fun cancel() {
        // Removes whichever notification currently holds id 1, progress or completion.
        notifyManager?.cancel(1)
    }
}
