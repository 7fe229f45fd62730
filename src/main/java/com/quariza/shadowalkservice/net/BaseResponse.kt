package com.quariza.shadowalkservice.net

import com.gk.net.entity.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(var code: Int?, var data: T, var msg: String?) : ApiResponse<T>() {

    /**
     * A missing code is reported as -1 so callers always get an Int.
     */
    override fun getResponseCode(): Int {
        return code ?: -1
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String? {
        return msg
    }

    /**
     * Only code 0 counts as success; a null code is a failure.
     */
    override fun isSuccess(): Boolean {
        return code == 0
    }
}
