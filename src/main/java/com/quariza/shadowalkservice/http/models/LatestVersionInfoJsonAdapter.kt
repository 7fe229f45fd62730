/*
 * Maps a LatestVersionInfo to and from a JSON object with eleven named fields. Reading goes field
 * by field through three shared value adapters while a bitmask records which names appeared. When
 * every field was seen, the model's own constructor is called directly. Otherwise a constructor
 * that takes the mask plus a marker is looked up once by reflection, cached, and reused so that
 * missing fields get the class's defaults. Writing always emits all eleven fields in one fixed
 * order.
 */
package com.quariza.shadowalkservice.http.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LatestVersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LatestVersionInfo>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "packageName", "version",
      "versionCode", "model", "forceUpdate", "appDownloadUrl", "systemVersion", "fileSize",
      "remark", "customerCode")

  /**
   * This one adapter reads and writes all eight string fields; intAdapter covers versionCode and
   * forceUpdate, and doubleAdapter covers fileSize.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "versionCode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "fileSize")

  /**
   * Filled on the first partial read. Two threads may both look it up, but they store the same
   * constructor, so the race does no harm.
   */
  @Volatile
  private var constructorRef: Constructor<LatestVersionInfo>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LatestVersionInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): LatestVersionInfo {
    var name: String? = null
    var packageName: String? = null
    var version: String? = null
    // Int and Double locals start at zero rather than null, so the reflective constructor call
    // below always receives non-null boxes it can unbox.
    var versionCode: Int? = 0
    var model: String? = null
    var forceUpdate: Int? = 0
    var appDownloadUrl: String? = null
    var systemVersion: String? = null
    var fileSize: Double? = 0.0
    var remark: String? = null
    var customerCode: String? = null
    // Starts with all bits set. Each field that is read clears its own bit (name bit 0 through
    // customerCode bit 10), and a bit left set asks for that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // A JSON null here fails at once, so an explicit null is an error while a missing key
            // only falls back to the default.
            throw Util.unexpectedNull("name", "name", reader)
          }
          // Clears bit 0, the bit for name.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          packageName = stringAdapter.fromJson(reader)
          if (packageName == null) {
            throw Util.unexpectedNull("packageName", "packageName", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          version = stringAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          versionCode = intAdapter.fromJson(reader)
          if (versionCode == null) {
            throw Util.unexpectedNull("versionCode", "versionCode", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          model = stringAdapter.fromJson(reader)
          if (model == null) {
            throw Util.unexpectedNull("model", "model", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          forceUpdate = intAdapter.fromJson(reader)
          if (forceUpdate == null) {
            throw Util.unexpectedNull("forceUpdate", "forceUpdate", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          appDownloadUrl = stringAdapter.fromJson(reader)
          if (appDownloadUrl == null) {
            throw Util.unexpectedNull("appDownloadUrl", "appDownloadUrl", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          systemVersion = stringAdapter.fromJson(reader)
          if (systemVersion == null) {
            throw Util.unexpectedNull("systemVersion", "systemVersion", reader)
          }
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          fileSize = doubleAdapter.fromJson(reader)
          if (fileSize == null) {
            throw Util.unexpectedNull("fileSize", "fileSize", reader)
          }
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          remark = stringAdapter.fromJson(reader)
          if (remark == null) {
            throw Util.unexpectedNull("remark", "remark", reader)
          }
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          customerCode = stringAdapter.fromJson(reader)
          if (customerCode == null) {
            throw Util.unexpectedNull("customerCode", "customerCode", reader)
          }
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eleven low bits are cleared only when every field was read. Example: if only name and
    // version appear, mask is 0xfffffffa, so the default-filling constructor is used instead.
    return if (mask == 0xfffff800.toInt()) {
      LatestVersionInfo(
          name = name!!,
          packageName = packageName!!,
          version = version!!,
          versionCode = versionCode!!,
          model = model!!,
          forceUpdate = forceUpdate!!,
          appDownloadUrl = appDownloadUrl!!,
          systemVersion = systemVersion!!,
          fileSize = fileSize!!,
          remark = remark!!,
          customerCode = customerCode!!
      )
    } else {
      // Reached whenever at least one field was missing from the object.
      val localConstructor: Constructor<LatestVersionInfo> = this.constructorRef ?:
          kotlin.run {
        // The eleven field types in declaration order, then the Int mask and the marker type that
        // identify the default-filling constructor.
        val constructorTypes = arrayOf(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Double::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        LatestVersionInfo::class.java.getDeclaredConstructor(*constructorTypes).also {
          this.constructorRef = it
        }
      }
      // Unread strings are passed as null; the set bits in mask make the constructor replace them
      // with defaults.
      localConstructor.newInstance(
          name,
          packageName,
          version,
          versionCode,
          model,
          forceUpdate,
          appDownloadUrl,
          systemVersion,
          fileSize,
          remark,
          customerCode,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LatestVersionInfo?) {
    // A null value cannot be written as an object, so the caller must wrap this adapter to allow
    // nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all fields unconditionally, in the same order as options.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("versionCode")
    intAdapter.toJson(writer, value_.versionCode)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("forceUpdate")
    intAdapter.toJson(writer, value_.forceUpdate)
    writer.name("appDownloadUrl")
    stringAdapter.toJson(writer, value_.appDownloadUrl)
    writer.name("systemVersion")
    stringAdapter.toJson(writer, value_.systemVersion)
    writer.name("fileSize")
    doubleAdapter.toJson(writer, value_.fileSize)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("customerCode")
    stringAdapter.toJson(writer, value_.customerCode)
    writer.endObject()
  }
}
