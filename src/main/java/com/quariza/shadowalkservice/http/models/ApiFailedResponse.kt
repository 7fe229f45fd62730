/*
 * Reports a failure through its own code, and a null message reads back as empty.
 */
package com.quariza.shadowalkservice.http.models

open class ApiFailedResponse<T>(val failedCode: Int, val failedMsg: String?) : ApiResponse<T>() {
    override val responseCode: Int
        get() = failedCode
    override val responseMsg: String?
        get() = failedMsg ?: ""
}
