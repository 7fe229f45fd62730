package com.quariza.shadowalkservice.utils

import com.quariza.shadowalkservice.ext.log
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs every named task on one shared Timer thread, so a slow task delays the others. An
 * exception thrown from a task is printed, so the Timer goes on for the others.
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
                    try {
                        task()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        mTimer?.schedule(mTimerTaskMap[timerName], delay, period)
    }

    /**
     * Like the periodic overload, this first stops an existing task under the same name, since a
     * TimerTask runs only once.
     */
    fun start(timerName: String, delay: Long, task: () -> Unit) {
        stop(timerName)

        if (null == mTimer) {
            mTimer = Timer()
        }
        if (!mTimerTaskMap.containsKey(timerName)) {
            mTimerTaskMap[timerName] = object : TimerTask() {
                override fun run() {
                    "TimerUtil $timerName 执行".log()
                    try {
                        task()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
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
