/*
 * Reads and writes BaseResponse as a JSON object with code, data and msg, delegating each field to
 * a Moshi adapter built once in init; the data adapter comes from the single type argument given
 * for T. fromJson tolerates missing, null and unknown fields, while toJson always writes all three
 * names.
 */
package com.quariza.shadowalkservice.http.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseResponse<T>>() {
  private val options: JsonReader.Options

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableTNullableAnyAdapter: JsonAdapter<T?>

  private val nullableStringAdapter: JsonAdapter<String?>

  init {
    // Moshi passes the type arguments of the requested BaseResponse type; exactly one is required
    // because only T is generic.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"}

    val typeT = types[0]

    // The order of names fixes the indexes selectName returns: 0 code, 1 data, 2 msg.
    this.options = JsonReader.Options.of("code", "data", "msg")

    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    this.nullableTNullableAnyAdapter = moshi.adapter(typeT, emptySet(), "data")

    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "msg")
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')')}

  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    var code: Int? = null
    var data: T? = null
    var msg: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options; a repeated name overwrites the earlier
      // value.
      when (reader.selectName(this.options)) {
        0 -> code = this.nullableIntAdapter.fromJson(reader)
        1 -> data = this.nullableTNullableAnyAdapter.fromJson(reader)
        2 -> msg = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields stay null, so an empty object yields a response with a null code and isSuccess
    // false.
    return BaseResponse<T>(
      code = code,
      data = data,
      msg = msg
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    this.nullableIntAdapter.toJson(writer, value_.code)

    writer.name("data")
    this.nullableTNullableAnyAdapter.toJson(writer, value_.data)

    writer.name("msg")
    this.nullableStringAdapter.toJson(writer, value_.msg)

    writer.endObject()
  }
}
