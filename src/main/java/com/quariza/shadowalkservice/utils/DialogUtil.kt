/*
 * Shows system-alert dialogs from one process-wide object: a plain two-button prompt that reports
 * the choice, a progress view, a countdown that reports every tick to a callback, and a reboot
 * warning that counts down and then asks the device manager to shut down. Each dialog kind has a
 * single slot, and a new dialog of that kind dismisses its still-showing predecessor before
 * replacing it. Ticks come from TimerUtil under a string key, which is also the key used to stop
 * them. Message updates are posted to the main thread through the caller's lifecycle scope.
 */
package com.quariza.shadowalkservice.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.quariza.shadowalkservice.ICountdownCallBack
import com.quariza.shadowalkservice.IDialogCallBack
import com.quariza.shadowalkservice.R
import com.quariza.shadowalkservice.alarmtask.AlarmTaskImpl
import com.quariza.shadowalkservice.app.App
import com.quariza.shadowalkservice.app.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object DialogUtil {
    private var mNormalDialog: AlertDialog? = null
    private var mProgressDialog: AlertDialog? = null
    private var mCountdownDialog: AlertDialog? = null
    private var mRebootDialog: AlertDialog? = null

    fun showRebootDialog(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        title: String,
        message: String,
        positiveBtnTxt: String,
        negativeBtnTxt: String,
        cancelable: Boolean,
        time: Long
    ) {
        if (mRebootDialog?.isShowing == true) {
            mRebootDialog?.dismiss()
        }

        // The message is formatted first with the Long time and later with a String, so its
        // placeholder has to take both (%s does, %d would throw on the String).
        mRebootDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(String.format(message, time))
            .setCancelable(cancelable)
            .setNegativeButton(negativeBtnTxt) { dialog, _ -> dialog.dismiss()}
            .setPositiveButton(positiveBtnTxt) { dialog, _ -> dialog.dismiss() }
            .create()

        val alarm = AlarmTaskImpl(appContext)
        alarm.stop("REBOOT")

        // TYPE_SYSTEM_ALERT puts the window above other apps, and it needs the SYSTEM_ALERT_WINDOW
        // permission to be shown.
        mRebootDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        mRebootDialog?.show()

        alarm.addTask("REBOOT") { alarmTaskListener ->
            var count = 0
            // The count starts at zero each time the task body runs. With time = 3 the message
            // reads 2, 1, 0 on successive ticks.
            TimerUtil.start("REBOOT", 1000, 1000) {
                count++
                lifecycleScope.launch(Dispatchers.Main) {
                    mRebootDialog?.setMessage(String.format(message, (time-count).toString()))
                }

                // Shutdown happens on tick `time`, when the dialog reads 0.
                if (count.toLong() == time) {
                    // The timer is stopped before shutting down because the check is an exact
                    // match: once count passes time, it would never match again.
                    TimerUtil.stop("REBOOT")
                    try {
                        // If DEV_MANAGER is null the shutdown call is skipped but the listener
                        // still gets true. If shutdown throws, the listener is never called and
                        // the error is only printed.
                        App.DEV_MANAGER?.shutdown(true)
                        alarmTaskListener(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Started only after addTask has registered the body under the same key.
        alarm.start("REBOOT", 0, false)
    }

    fun showProgressDialog(context: Context, message: String, cancelable: Boolean) {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
        }


        // Inflated with no parent, so the root layout params in the XML are not applied.
        val progressBarView = LayoutInflater.from(context).inflate(R.layout.progress_bar_dialog, null)

        progressBarView.findViewById<TextView>(R.id.progress_txt).text = message

        mProgressDialog = AlertDialog.Builder(context)
            .setView(progressBarView)
            .setCancelable(cancelable)
            .setNegativeButton("") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("") { dialog, _ -> dialog.dismiss() }
            .create()

        mProgressDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        mProgressDialog?.show()
    }

    fun showCountdownDialog(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        tag: String,
        time: Int,
        title: String,
        message: String,
        positiveBtnTxt: String,
        negativeBtnTxt: String,
        cancelable: Boolean,
        callBack: ICountdownCallBack
    ) {
        if (mCountdownDialog?.isShowing == true) {
            mCountdownDialog?.dismiss()
        }

        mCountdownDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(String.format(message, time))
            .setCancelable(cancelable)
            .setNegativeButton(negativeBtnTxt) { dialog, _ -> dialog.dismiss()}
            .setPositiveButton(positiveBtnTxt) { dialog, _ -> dialog.dismiss() }
            .create()

        mCountdownDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        mCountdownDialog?.show()

        var count = 0
        TimerUtil.start("COUNT_DOWN", 0, 1000) {
            // A destroyed caller cancels its scope, so the count would never reach time.
            if (!lifecycleScope.isActive) TimerUtil.stop("COUNT_DOWN")
            lifecycleScope.launch(Dispatchers.Main) {
                // The count is changed and checked inside the main-thread coroutine, so each
                // tick's decrement, callback and finish test happen together. With time = 3 the
                // callback gets 2, 1, then 0 with finished true, and then the dialog closes.
                count ++
                mCountdownDialog?.setMessage(String.format(message, (time-count).toString()))
                callBack.onCountdown(tag, time == count, time-count)
                if (time == count) {
                    mCountdownDialog?.dismiss()
                    TimerUtil.stop("COUNT_DOWN")
                }
            }
        }
    }

    fun showNormalDialog(
        context: Context,
        tag: String,
        title: String,
        message: String,
        positiveBtnTxt: String,
        negativeBtnTxt: String,
        cancelable: Boolean,
        click: IDialogCallBack
    ) {
        if (mNormalDialog?.isShowing == true) {
            mNormalDialog?.dismiss()
        }

        mNormalDialog = AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(cancelable)
            setNegativeButton(negativeBtnTxt) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs. Negative reports false and
                // positive reports true, along with the caller's tag.
                click.onDialogClick(false, tag)
            }
            setPositiveButton(positiveBtnTxt) { dialog, _ ->
                dialog.dismiss()
                click.onDialogClick(true, tag)
            }
        }.create()

        mNormalDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        mNormalDialog?.show()

    }
}
