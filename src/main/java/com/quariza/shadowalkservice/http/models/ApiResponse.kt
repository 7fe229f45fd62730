/*
 * Defaults describe a failure: not successful, no data, code -1, empty message; subclasses
 * override what they know.
 */
package com.quariza.shadowalkservice.http.models

open class ApiResponse<T>(open val error: Throwable? = null){

    open val isSuccess: Boolean
        get() = false

    open val responseData: T?
        get() = null

    open val responseCode: Int
        get() = -1

    open val responseMsg: String?
        get() = ""
}
