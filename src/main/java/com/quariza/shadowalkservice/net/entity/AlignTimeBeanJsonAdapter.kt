/*
 * Converts an AlignTimeBean to and from a JSON object with the keys time, timeZoneId and
 * timestamp. fromJson matches each key by its index in options and holds the values in nullable
 * locals. It builds the bean only after the object closes. toJson writes the three fields in a
 * fixed order. Both string fields share one String adapter, and timestamp uses a Long adapter
 * taken from the Moshi instance.
 */
package com.quariza.shadowalkservice.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlignTimeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AlignTimeBean>() {

  /**
   * The index order here must match the when branches in fromJson: 0 is time, 1 is timeZoneId and
   * 2 is timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("time", "timeZoneId", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter<String>(String::class.java, emptySet(), "time")

  private val longAdapter: JsonAdapter<Long> = moshi
      .adapter<Long>(Long::class.java, emptySet(), "timestamp")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AlignTimeBean").append(')')
  }

  override fun fromJson(reader: JsonReader): AlignTimeBean {
    var time: String? = null
    var timeZoneId: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws instead of being stored, and a repeated key
        // overwrites the earlier value.
        0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        1 -> timeZoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZoneId",
            "timeZoneId", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, so missingProperty throws here.
    return AlignTimeBean(
        time = time ?: throw Util.missingProperty("time", "time", reader),
        timeZoneId = timeZoneId ?: throw Util.missingProperty("timeZoneId", "timeZoneId", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlignTimeBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("timeZoneId")
    stringAdapter.toJson(writer, value_.timeZoneId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
