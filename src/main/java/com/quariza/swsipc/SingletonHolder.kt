/*
 * Lazily creates one shared instance from the first call's argument, with a lock-free fast path
 * and a locked second check.
 */
package com.quariza.swsipc

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Releases the creator once it has been used; arguments from later calls are
                // ignored.
                creator = null
                created
            }
        }
    }
}
