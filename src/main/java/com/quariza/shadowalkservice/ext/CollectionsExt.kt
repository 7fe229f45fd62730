/*
 * Copies a list element by element into a new nullable array of equal size.
 */
package com.quariza.shadowalkservice.ext

inline fun <reified T : Any> List<T>.toArray(): Array<T?> {
    val result: Array<T?> = arrayOfNulls<T>(size)
    var i = 0
    for (item in this) {
        result[i] = item
        i++
    }

    return result
}
