/*
 * Maps the server's code, data and msg JSON envelope onto ApiResponse, with a missing code reading
 * as -1.
 */
package com.quariza.shadowalkservice.http.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    var code: Int?,
    var data: T?,
    var msg: String?
) : ApiResponse<T>() {
    override val responseCode: Int
        get() = this.code ?: -1
    override val responseMsg: String?
        get() = this.msg
    override val responseData: T?
        get() = this.data
    /**
     * Success means code is exactly 0, so a null code counts as failure.
     */
    override val isSuccess: Boolean
        get() = this.code == 0
}
