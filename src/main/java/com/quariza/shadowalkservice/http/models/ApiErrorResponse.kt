/*
 * Holds a thrown error; all other properties keep the base failure defaults.
 */
package com.quariza.shadowalkservice.http.models

open class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(throwable)
