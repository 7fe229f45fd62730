/*
 * Reads and writes BasePad2MqMsg<T> JSON, where the payload type T is the single Type supplied at
 * construction. All five fields accept null. While reading, a bit mask records whether "devicesId"
 * appeared. If it did, the primary constructor is called directly; otherwise a reflective
 * constructor that takes the mask applies the declared default for devicesId. That constructor is
 * looked up on first need and cached in a volatile field.
 */
package com.quariza.shadowalkservice.mq.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BasePad2MqMsgJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BasePad2MqMsg<T>>() {
    /**
     * types holds the actual type argument for T, and exactly one is required; passing two fails
     * with "...but received 2".
     */
    init {
        require(types.size == 1) { buildString {
                append("TypeVariable mismatch: ")
                append("Expecting ")
                append(1)
                append(" type for generic type variables [")
                append("T")
                append("], but received ")
                append(types.size)
            }
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("msgId", "data", "time", "type",
        "devicesId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "msgId")

    /**
     * Resolved from types[0], so data is parsed as whatever type the caller supplied for T.
     */
    private val nullableTNullableAnyAdapter:
            JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    /**
     * javaObjectType selects the boxed Integer adapter, so a JSON null becomes a null Int instead
     * of a failure.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "type")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BasePad2MqMsg<T>>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BasePad2MqMsg").append(')') }

    override fun fromJson(reader: JsonReader): BasePad2MqMsg<T> {
        reader.beginObject()
        var msgId: String? = null
        var data: T? = null
        var time: String? = null
        var type: Int? = null
        var devicesId: String? = null
        // Bit 4 (0x10) stands for devicesId, the only parameter with a default. A cleared bit
        // means the value came from JSON, and a set bit means the default applies. Starting at -1
        // sets every bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> msgId = nullableStringAdapter.fromJson(reader)
                1 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                2 -> time = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableIntAdapter.fromJson(reader)
                4 -> {
                    devicesId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null for
                    // devicesId stays null instead of becoming the default.
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with only bit 4 cleared, meaning devicesId was present. Other absent
        // fields do not matter because they have no defaults and simply stay null.
        return if (mask == 0xffffffef.toInt()) {
            // All parameters present, invoke the constructor.
            BasePad2MqMsg<T>(
                msgId = msgId,
                data = data,
                time = time,
                type = type,
                devicesId = devicesId
            )
        } else {
            // The parameter types list the five properties, then the int mask, then the marker
            // type; the trailing null in the call fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BasePad2MqMsg<T>> =
                this.constructorRef ?: (BasePad2MqMsg::class.java.getDeclaredConstructor(
                    String::class.java, Any::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BasePad2MqMsg<T>>).also {
                        this.constructorRef = it }
            // When this branch runs, devicesId is null here but ignored, since bit 4 of mask is
            // still set and the constructor substitutes the declared default.
            localConstructor.newInstance(
                msgId,
                data,
                time,
                type,
                devicesId,
                mask,
                null
            )
        }
    }

    /**
     * Names are written in the same order as the options table; how null values are emitted is
     * left to the writer and the delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: BasePad2MqMsg<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msgId")
        nullableStringAdapter.toJson(writer, value_.msgId)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("devicesId")
        nullableStringAdapter.toJson(writer, value_.devicesId)
        writer.endObject()
    }

}
