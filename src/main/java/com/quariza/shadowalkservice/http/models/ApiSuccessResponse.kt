/*
 * Forwards each property to the wrapped response; a null one gives false, no data, code -1 and a
 * null message.
 */
package com.quariza.shadowalkservice.http.models

open class ApiSuccessResponse<T>(val response: ApiResponse<T>?) : ApiResponse<T>() {
    override val isSuccess: Boolean
        get() = response?.isSuccess ?: false
    override val responseData: T?
        get() = response?.responseData
    override val responseCode: Int
        get() = response?.responseCode ?: -1
    override val responseMsg: String?
        get() = response?.responseMsg
}
