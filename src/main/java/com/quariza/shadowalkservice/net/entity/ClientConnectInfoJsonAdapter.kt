/*
 * Converts ClientConnectInfo to and from a JSON object with the keys "ApkVersion" and
 * "HQconnectConfig", passing each value to a nested adapter obtained from Moshi. While reading, a
 * bit mask records whether ApkVersion was present. If it was, the constructor is called directly;
 * if not, a constructor that takes the mask is looked up by reflection and cached, so
 * ClientConnectInfo supplies its own default. Writing emits both keys in a fixed order.
 */
package com.quariza.shadowalkservice.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientConnectInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ClientConnectInfo>() {
  /**
   * Indices here match the when branches in fromJson. Matching is case-sensitive, so a lowercase
   * "apkVersion" key is treated as unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ApkVersion", "HQconnectConfig")

  private val nullableApkVersionAdapter: JsonAdapter<ClientConnectInfo.ApkVersion?> =
      moshi.adapter(ClientConnectInfo.ApkVersion::class.java, emptySet(), "apkVersion")

  private val hQconnectConfigAdapter: JsonAdapter<ClientConnectInfo.HQconnectConfig?> =
      moshi.adapter(ClientConnectInfo.HQconnectConfig::class.java, emptySet(), "hQconnectConfig")

  /**
   * The constructor is looked up at most once per adapter in the usual case. Two threads racing
   * may both look it up, and then the last assignment wins.
   */
  @Volatile
  private var constructorRef: Constructor<ClientConnectInfo>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClientConnectInfo").append(')') }

  override fun fromJson(reader: JsonReader): ClientConnectInfo {
    var apkVersion: ClientConnectInfo.ApkVersion? = null
    var hQconnectConfig: ClientConnectInfo.HQconnectConfig? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apkVersion = nullableApkVersionAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is null, so an explicit null overrides the
          // default, while an absent key keeps it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Unlike ApkVersion, an explicit null here fails at once. An absent key fails only after
        // the whole object has been read.
        1 -> hQconnectConfig = hQconnectConfigAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hQconnectConfig", "HQconnectConfig", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is exactly 0xfffffffe only if the ApkVersion key was seen. For example,
    // {"HQconnectConfig":{}} leaves the mask at -1 and takes the reflective path below.
    if (mask0 == 0xfffffffe.toInt()) {
      return ClientConnectInfo(
          apkVersion = apkVersion,
          hQconnectConfig = hQconnectConfig ?: throw Util.missingProperty("hQconnectConfig",
              "HQconnectConfig", reader)
          )
    }
    val localConstructor: Constructor<ClientConnectInfo> =
            this.constructorRef ?:ClientConnectInfo::class.java.getDeclaredConstructor(
                    ClientConnectInfo.ApkVersion::class.java,
                    ClientConnectInfo.HQconnectConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ this.constructorRef = it }

    // A set bit 0 in the mask tells the constructor to ignore the passed null and use the
    // apkVersion default.
    return localConstructor.newInstance(
          apkVersion,
          hQconnectConfig ?: throw Util.missingProperty("hQconnectConfig", "HQconnectConfig",
              reader),
    mask0,
            /* DefaultConstructorMarker */ null
    )

  }

  override fun toJson(writer: JsonWriter, value_: ClientConnectInfo?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ApkVersion")
    nullableApkVersionAdapter.toJson(writer, value_.apkVersion)
    writer.name("HQconnectConfig")
    hQconnectConfigAdapter.toJson(writer, value_.hQconnectConfig)
    writer.endObject()
  }
}
