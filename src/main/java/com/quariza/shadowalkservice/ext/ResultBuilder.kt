/*
 * Holds result callbacks that a caller may override; each defaults to a no-op, so any left unset
 * are silently skipped.
 */
package com.quariza.shadowalkservice.ext

class ResultBuilder<T> {
    var onSuccess: (data: T, msg: String) -> Unit = { data: T, msg: String -> }
    var onFailed: (code: Int, msg: String) -> Unit = { code: Int, msg: String -> }
    var onError: (error: Throwable) -> Unit = { error: Throwable -> }
    var onComplete: () -> Unit = {}
}
