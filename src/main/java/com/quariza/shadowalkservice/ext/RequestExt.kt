package com.quariza.shadowalkservice.ext

import androidx.lifecycle.viewModelScope
import com.quariza.shadowalkservice.base.BaseViewModel
import com.quariza.shadowalkservice.http.models.ApiErrorResponse
import com.quariza.shadowalkservice.http.models.ApiFailedResponse
import com.quariza.shadowalkservice.http.models.ApiResponse
import com.quariza.shadowalkservice.http.models.ApiSuccessResponse
import kotlinx.coroutines.launch

/**
 * Runs the call in viewModelScope and reports its outcome through the ResultBuilder: a response
 * with code 0 to onSuccess, another code to onFailed, a call that throws to onError; then
 * onComplete.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    showLoading: Boolean = false,
    builder: (ResultBuilder<T>) -> Unit
) {
    val result = ResultBuilder<T>().also(builder)
    viewModelScope.launch {
        if (showLoading) loadingLiveData.value = true
        val response: ApiResponse<T> = try {
            block().let { if (it.isSuccess) ApiSuccessResponse(it) else ApiFailedResponse(it.responseCode, it.responseMsg) }
        } catch (e: Throwable) {
            ApiErrorResponse(e)
        }
        when (response) {
            is ApiSuccessResponse -> @Suppress("UNCHECKED_CAST") result.onSuccess(response.responseData as T, response.responseMsg ?: "")
            is ApiFailedResponse -> result.onFailed(response.failedCode, response.responseMsg ?: "")
            is ApiErrorResponse -> result.onError(response.throwable)
        }
        if (showLoading) loadingLiveData.value = false
        result.onComplete()
    }
}
