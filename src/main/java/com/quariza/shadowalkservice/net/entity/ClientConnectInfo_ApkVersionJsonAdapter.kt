/*
 * Maps ClientConnectInfo.ApkVersion to and from a flat JSON object of ten fields using three
 * shared adapters: one for strings (seven fields), one for doubles (fileSize) and one for ints
 * (forceUpdate, versionCode). Keys may arrive in any order, and unknown keys are skipped. Every
 * field is required, so both an explicit null and an absent key cause an exception, and the
 * constructor runs only when all ten values are set. Writing emits all ten keys in the same order
 * as the options list.
 */
package com.quariza.shadowalkservice.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientConnectInfo_ApkVersionJsonAdapter(moshi: Moshi) : JsonAdapter<ClientConnectInfo.ApkVersion>() {
  /**
   * The position of each name is the branch number in fromJson, so adding or reordering a name
   * means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appDownloadUrl", "fileSize",
      "forceUpdate", "model", "name", "packageName", "remark", "systemVersion", "version",
      "versionCode")

  /**
   * One instance serves all seven string fields, although it was created with the first field's
   * name.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appDownloadUrl")

  /**
   * A JSON integer such as 1024 is read as 1024.0.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "fileSize")

  /**
   * Moshi's int reading rejects a fractional number such as 1.5, and a number outside the Int
   * range, instead of truncating it.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "forceUpdate")

  override fun toString(): String = buildString(50) {
       append("GeneratedJsonAdapter(").append("ClientConnectInfo.ApkVersion").append(')') }

  override fun fromJson(reader: JsonReader): ClientConnectInfo.ApkVersion {
    // Null in these locals means "not seen yet", which lets the final constructor call tell an
    // absent key from a present one.
    var appDownloadUrl: String? = null
    var fileSize: Double? = null
    var forceUpdate: Int? = null
    var model: String? = null
    var name: String? = null
    var packageName: String? = null
    var remark: String? = null
    var systemVersion: String? = null
    var version: String? = null
    var versionCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, "appDownloadUrl": null throws at once, naming the field and the reader's
        // current path.
        0 -> appDownloadUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appDownloadUrl", "appDownloadUrl", reader)
        1 -> fileSize = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fileSize", "fileSize", reader)
        2 -> forceUpdate = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("forceUpdate", "forceUpdate", reader)
        3 -> model = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("model", "model", reader)
        4 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        5 -> packageName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("packageName", "packageName", reader)
        6 -> remark = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("remark", "remark", reader)
        7 -> systemVersion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("systemVersion", "systemVersion", reader)
        8 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        // If a key appears twice, the later value overwrites the earlier one without an error.
        9 -> versionCode = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("versionCode", "versionCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so an unknown complex value does
          // not disturb the field loop.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the required fields are checked, so a missing field is
    // reported only after the full object has been consumed.
    reader.endObject()
    // For example, a JSON object without "remark" reaches this call with remark still null and
    // throws a missing-property error.
    return ClientConnectInfo.ApkVersion(
        appDownloadUrl = appDownloadUrl ?: throw Util.missingProperty("appDownloadUrl",
            "appDownloadUrl", reader),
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

  override fun toJson(writer: JsonWriter, value_: ClientConnectInfo.ApkVersion?) {
    // Nullable callers must wrap this adapter in nullSafe, because a null value is not written as
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including ones that fromJson reads with no default, so output from
    // this method can always be read back by fromJson.
    writer.beginObject()
    writer.name("appDownloadUrl")
    stringAdapter.toJson(writer, value_.appDownloadUrl)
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
