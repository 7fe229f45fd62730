/*
 * Writes a string to Logan under its LogType code, then flushes it immediately.
 */
package com.quariza.shadowalkservice.ext

import com.dianping.logan.Logan

fun String.logan(logType: LogType = LogType.NORMAL) {
    Logan.w(this, logType.toInt())
    Logan.f()
}
