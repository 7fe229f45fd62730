/*
 * Callback for upload progress, given a total and the amount done so far.
 */
package com.quariza.shadowalkservice.download

/**
 * 上传下进度监听
 */
interface UploadProgressListener {
    fun onProgress(total: Long, progress: Long)
}
