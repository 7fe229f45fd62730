/*
 * Version metadata read from JSON; every field has a default, so absent keys fall back to empty
 * strings or zero.
 */
package com.quariza.shadowalkservice.http.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LatestVersionInfo(
    val name: String = "",

    val packageName: String = "",

    val version: String = "",

    val versionCode: Int = 0,

    val model: String = "",

    val forceUpdate: Int = 0,

    val appDownloadUrl: String = "",

    val systemVersion: String = "",

    val fileSize: Double = 0.0,

    val remark: String = "",

    /*客户代码*/
    val customerCode: String = ""
)
