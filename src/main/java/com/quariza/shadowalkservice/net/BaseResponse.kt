/*
 * Maps the server's code/data/msg envelope onto ApiResponse: a missing code reports -1, and only
 * code 0 counts as success.
 */
package com.quariza.shadowalkservice.net

import com.quariza.shadowalkservice.http.models.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(var code: Int?, var data: T, var msg: String?) : ApiResponse<T>() {

    override val responseCode: Int
        get() = code ?: -1

    override val responseData: T
        get() = data

    override val responseMsg: String?
        get() = msg

    override val isSuccess: Boolean
        get() = code == 0
}
