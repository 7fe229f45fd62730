package com.quariza.shadowalkservice.utils

import com.quariza.shadowalkservice.ext.log
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs every named task on one shared Timer thread, so a slow task delays the others and an
 * exception thrown from one task kills the Timer for all of them.
 */
object TimerUtil {
    private var mTimer: Timer? = null
    private val mTimerTaskMap = ConcurrentHashMap<String, TimerTask>()
    fun start(timerName: String, delay: Long, period: Long, task: () -> Unit) {
        // Cancels any earlier task under this name first, because a cancelled TimerTask cannot be
        // scheduled again and a fresh one must be built.
        stop(timerName)

        if (null == mTimer) {
            mTimer = Timer()
        }
        if (!mTimerTaskMap.containsKey(timerName)) {
            mTimerTaskMap[timerName] = object : TimerTask() {
                override fun run() {
                    task()
                }
            }
        }

        mTimer?.schedule(mTimerTaskMap[timerName], delay, period)
    }

    /**
     * Unlike the periodic overload, this does not stop an existing task under the same name;
     * rescheduling a task that is still registered throws IllegalStateException.
     */
    fun start(timerName: String, delay: Long, task: () -> Unit) {
        if (null == mTimer) {
            mTimer = Timer()
        }
        if (!mTimerTaskMap.containsKey(timerName)) {
            mTimerTaskMap[timerName] = object : TimerTask() {
                override fun run() {
                    "TimerUtil $timerName 执行".log()
                    task()
                }
            }
        }

        mTimer?.schedule(mTimerTaskMap[timerName], delay)
    }

    fun stop(timerName: String) {
        try {
            // Cancelling only stops future runs; a run already in progress finishes.
            mTimerTaskMap[timerName]?.cancel()
            mTimerTaskMap.remove(timerName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopAll() {
        val iter: MutableIterator<Map.Entry<String, TimerTask>> = mTimerTaskMap.iterator()
        while (iter.hasNext()) {
            val entry: Map.Entry<String, TimerTask> = iter.next()
            entry.value?.cancel()
            iter.remove()
        }
    }

    fun hasTimer(timerName: String): Boolean {
        return mTimerTaskMap.containsKey(timerName)
    }
}
