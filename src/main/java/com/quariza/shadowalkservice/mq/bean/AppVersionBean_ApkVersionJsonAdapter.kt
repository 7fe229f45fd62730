/*
 * Converts AppVersionBean.ApkVersion values to and from JSON objects that must carry all thirteen
 * fields. Reading walks the object's names and matches each one by index against a fixed name
 * table. Each value is parsed with one of three shared String, Int or Double adapters, and an
 * explicit JSON null is rejected at once. After the object closes, any field that never appeared
 * raises a missing-property error. Writing emits the same thirteen names in table order, and the
 * delegate adapters are fetched once from the Moshi instance and reused for every call.
 */
package com.quariza.shadowalkservice.mq.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionBean_ApkVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionBean.ApkVersion>() {
    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson; for example "fileSize" is at index 4 and lands in branch 4. Reordering the names
     * without renumbering the branches would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appDownloadUrl", "createTime",
        "dataId", "del", "fileSize", "forceUpdate", "model", "name", "packageName", "remark",
        "systemVersion", "version", "versionCode")

    /**
     * One adapter serves all nine string fields; the trailing name is passed to Moshi only as a
     * label for lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appDownloadUrl")

    /**
     * Shared by the three integer fields del, forceUpdate and versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "del")

    /**
     * fileSize is the only field read as a double.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "fileSize")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AppVersionBean.ApkVersion").append(')') }

    /**
     * Each local starts as null and also acts as a "seen" flag, because an explicit null throws
     * immediately; a value can only stay null if its name never appeared. A repeated name
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AppVersionBean.ApkVersion {
        reader.beginObject()
        var appDownloadUrl: String? = null
        var createTime: String? = null
        var dataId: String? = null
        var del: Int? = null
        var fileSize: Double? = null
        var forceUpdate: Int? = null
        var model: String? = null
        var name: String? = null
        var packageName: String? = null
        var remark: String? = null
        var systemVersion: String? = null
        var version: String? = null
        var versionCode: Int? = null
        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 for a name that is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    appDownloadUrl = stringAdapter.fromJson(reader)
                    // Rejecting null here reports a present-but-null value separately from an
                    // absent one, which is caught later by missingProperty.
                    if (appDownloadUrl == null) {
                        throw Util.unexpectedNull("appDownloadUrl", "appDownloadUrl",
                            reader)
                    }
                }
                1 -> {
                    createTime = stringAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                }
                2 -> {
                    dataId = stringAdapter.fromJson(reader)
                    if (dataId == null) {
                        throw Util.unexpectedNull("dataId", "dataId", reader)
                    }
                }
                3 -> {
                    del = intAdapter.fromJson(reader)
                    if (del == null) {
                        throw Util.unexpectedNull("del", "del", reader)
                    }
                }
                4 -> {
                    fileSize = doubleAdapter.fromJson(reader)
                    if (fileSize == null) {
                        throw Util.unexpectedNull("fileSize", "fileSize", reader)
                    }
                }
                5 -> {
                    forceUpdate = intAdapter.fromJson(reader)
                    if (forceUpdate == null) {
                        throw Util.unexpectedNull("forceUpdate", "forceUpdate", reader)
                    }
                }
                6 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                7 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                8 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) {
                        throw Util.unexpectedNull("packageName", "packageName", reader)
                    }
                }
                9 -> {
                    remark = stringAdapter.fromJson(reader)
                    if (remark == null) {
                        throw Util.unexpectedNull("remark", "remark", reader)
                    }
                }
                10 -> {
                    systemVersion = stringAdapter.fromJson(reader)
                    if (systemVersion == null) {
                        throw Util.unexpectedNull("systemVersion", "systemVersion", reader)
                    }
                }
                11 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                12 -> {
                    versionCode = intAdapter.fromJson(reader)
                    if (versionCode == null) {
                        throw Util.unexpectedNull("versionCode", "versionCode", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // Arguments are evaluated in order, so only the first absent field in this list is
        // reported; for example, JSON lacking both "del" and "version" fails naming "del".
        return AppVersionBean.ApkVersion(
            appDownloadUrl = appDownloadUrl ?: throw Util.missingProperty("appDownloadUrl",
                "appDownloadUrl", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                reader),
            dataId = dataId ?: throw Util.missingProperty("dataId", "dataId", reader),
            del = del ?: throw Util.missingProperty("del", "del", reader),
            fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
            forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate",
                reader),
            model = model ?: throw Util.missingProperty("model", "model", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            packageName = packageName ?: throw Util.missingProperty("packageName", "packageName",
                reader),
            remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
            systemVersion = systemVersion ?: throw Util.missingProperty("systemVersion",
                "systemVersion", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode",
                reader)
        )
    }

    /**
     * Every field is written without conditions, in the same order as the options table, so the
     * output always contains all thirteen names.
     */
    override fun toJson(writer: JsonWriter, value_: AppVersionBean.ApkVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appDownloadUrl")
        stringAdapter.toJson(writer, value_.appDownloadUrl)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("dataId")
        stringAdapter.toJson(writer, value_.dataId)
        writer.name("del")
        intAdapter.toJson(writer, value_.del)
        writer.name("fileSize")
        doubleAdapter.toJson(writer, value_.fileSize)
        writer.name("forceUpdate")
        intAdapter.toJson(writer, value_.forceUpdate)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("remark")
        stringAdapter.toJson(writer, value_.remark)
        writer.name("systemVersion")
        stringAdapter.toJson(writer, value_.systemVersion)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("versionCode")
        intAdapter.toJson(writer, value_.versionCode)
        writer.endObject()
    }

}
