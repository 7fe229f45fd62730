/*
 * Sealed result type, with factories for a success value, a failure code and message, and a thrown
 * error.
 */
package com.quariza.shadowalkservice.ext

sealed class ResultState<out T> {
    companion object {
        fun <T> onSuccess(data: T): ResultState<T> {
            return Success(
                data
            )
        }

        fun <T> onFailed(code: Int, msg: String): ResultState<T> {
            return Failed(
                code,
                msg
            )
        }

        fun <T> onAppError(error: Throwable): ResultState<T> {
            return Error(
                error
            )
        }
    }

    data class Success<out T>(val data: T) : ResultState<T>()
    /**
     * Typed as ResultState<Nothing> so that covariance lets one instance stand for any
     * ResultState<T>; the factories return it already widened.
     */
    data class Failed(val code: Int, val msg: String?) : ResultState<Nothing>()
    data class Error(val error: Throwable) : ResultState<Nothing>()
}
