/*
 * Log categories, each carrying a fixed integer code that is handed to the Logan writer.
 */
package com.quariza.shadowalkservice.ext

enum class LogType(private val value: Int) {
    NORMAL(1),
    BEHAVIOR(2),
    NET(3),
    CRASH(4),
    PAGE_JUMP(5),
    MQTT(6),
    CLICK_EVENT(7);

    fun toInt(): Int {
        return value
    }

    companion object {
        private val allValues: Array<LogType> = values()

        /**
         * Indexes by declaration position, so n must be in 0..6 or the array access throws.
         */
        fun fromOrdinal(n: Int): LogType = allValues[n]

        /**
         * Looks up by code; an unknown code such as 9 falls back to NORMAL.
         */
        fun fromInt(n: Int): LogType {
            for(logType in allValues) {
                if(logType.value == n) {
                    return logType
                }
            }
            return NORMAL
        }
    }
}
