/*
 * Converts ClientConnectInfo.HQconnectConfig to and from a JSON object with nine known keys, using
 * delegate adapters taken from a Moshi instance. fromJson matches each key against a fixed options
 * table and stores its value in a local slot. It also keeps a bit mask recording which of the two
 * gateway keys were present. After the object closes it checks the required keys, then builds the
 * instance with either the primary constructor or a reflective constructor that fills defaults.
 * toJson writes all nine keys back in a fixed order.
 */
package com.quariza.shadowalkservice.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientConnectInfo_HQconnectConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClientConnectInfo.HQconnectConfig>() {

    @Volatile
    private var constructorRef: Constructor<ClientConnectInfo.HQconnectConfig>? = null

    /**
     * The key order fixes the index selectName returns, so HQGateway is 0 and subscribeTopicInfo
     * is 8, matching the when branches and the mask bits for the first two keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "HQGateway",
        "privateCloudGateway",
        "HQactive",
        "HQclientid",
        "HQmqHostUrl",
        "HQtopicPrefix",
        "HQusername",
        "privateCloud",
        "subscribeTopicInfo"
    )

    /**
     * Shared by both gateway keys; a JSON null reads as Kotlin null here without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hQGateway")

    /**
     * Used for the five required text keys; when it returns null for a JSON null, fromJson raises
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hQactive")

    /**
     * Built for the primitive int type, so a JSON number such as 3 reads as 3 and a JSON null
     * becomes an unexpectedNull error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "privateCloud")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subscribeTopicInfo")

    /**
     * The 55 is only an initial buffer capacity for the builder.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ClientConnectInfo.HQconnectConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): ClientConnectInfo.HQconnectConfig {
        // Every slot starts null, so after the loop a null required slot means its key never
        // appeared.
        var hQGateway: String? = null
        var privateCloudGateway: String? = null
        var hQactive: String? = null
        var hQclientid: String? = null
        var hQmqHostUrl: String? = null
        var hQtopicPrefix: String? = null
        var hQusername: String? = null
        var privateCloud: Int? = null
        var subscribeTopicInfo: List<String>? = null

        reader.beginObject()
        // All 32 bits start set; reading HQGateway clears bit 0 and reading privateCloudGateway
        // clears bit 1, and any bit still set later tells the defaults constructor to use that
        // parameter's declared default.
        var mask = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of the default.
                    hQGateway = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    privateCloudGateway = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // A present key with a null value fails at once; an absent key is reported
                    // only after endObject.
                    hQactive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hQactive", "HQactive", reader)
                }
                3 -> {
                    hQclientid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hQclientid", "HQclientid", reader)
                }
                4 -> {
                    hQmqHostUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hQmqHostUrl", "HQmqHostUrl", reader)
                }
                5 -> {
                    hQtopicPrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hQtopicPrefix", "HQtopicPrefix", reader)
                }
                6 -> {
                    hQusername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hQusername", "HQusername", reader)
                }
                7 -> {
                    privateCloud = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateCloud", "privateCloud", reader)
                }
                8 -> {
                    subscribeTopicInfo = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribeTopicInfo", "subscribeTopicInfo", reader)
                }
            }
        }
        reader.endObject()
        
        // Both defaulted properties were present, so the primary constructor can be used directly.
        return if (mask == 0xfffffffc.toInt()) {
            ClientConnectInfo.HQconnectConfig(
                hQGateway,
                privateCloudGateway,
                hQactive ?: throw Util.missingProperty("hQactive", "HQactive", reader),
                hQclientid ?: throw Util.missingProperty("hQclientid", "HQclientid", reader),
                hQmqHostUrl ?: throw Util.missingProperty("hQmqHostUrl", "HQmqHostUrl", reader),
                hQtopicPrefix ?: throw Util.missingProperty("hQtopicPrefix", "HQtopicPrefix", reader),
                hQusername ?: throw Util.missingProperty("hQusername", "HQusername", reader),
                privateCloud ?: throw Util.missingProperty("privateCloud", "privateCloud", reader),
                subscribeTopicInfo?.toMutableList() ?: throw Util.missingProperty("subscribeTopicInfo", "subscribeTopicInfo", reader)
            )
        } else {
            // The lookup names the nine property types, then an int for the mask and a marker
            // type, and the found constructor is stored for later calls.
            val constructorRef: Constructor<ClientConnectInfo.HQconnectConfig> = this.constructorRef
                ?: ClientConnectInfo.HQconnectConfig::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For each bit still set in mask, here bit 0 or 1, the constructor uses the declared
            // default in place of the null passed in that slot.
            constructorRef.newInstance(
                hQGateway,
                privateCloudGateway,
                hQactive ?: throw Util.missingProperty("hQactive", "HQactive", reader),
                hQclientid ?: throw Util.missingProperty("hQclientid", "HQclientid", reader),
                hQmqHostUrl ?: throw Util.missingProperty("hQmqHostUrl", "HQmqHostUrl", reader),
                hQtopicPrefix ?: throw Util.missingProperty("hQtopicPrefix", "HQtopicPrefix", reader),
                hQusername ?: throw Util.missingProperty("hQusername", "HQusername", reader),
                privateCloud ?: throw Util.missingProperty("privateCloud", "privateCloud", reader),
                subscribeTopicInfo ?: throw Util.missingProperty("subscribeTopicInfo", "subscribeTopicInfo", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientConnectInfo.HQconnectConfig?) {
        // Only the whole value must be non-null; null gateway fields inside it are still handed to
        // the nullable adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All nine keys are written on every call, in options-table order, under their JSON names
        // rather than the property names.
        writer.beginObject()
        writer.name("HQGateway")
        nullableStringAdapter.toJson(writer, value_.hQGateway)
        writer.name("privateCloudGateway")
        nullableStringAdapter.toJson(writer, value_.privateCloudGateway)
        writer.name("HQactive")
        stringAdapter.toJson(writer, value_.hQactive)
        writer.name("HQclientid")
        stringAdapter.toJson(writer, value_.hQclientid)
        writer.name("HQmqHostUrl")
        stringAdapter.toJson(writer, value_.hQmqHostUrl)
        writer.name("HQtopicPrefix")
        stringAdapter.toJson(writer, value_.hQtopicPrefix)
        writer.name("HQusername")
        stringAdapter.toJson(writer, value_.hQusername)
        writer.name("privateCloud")
        intAdapter.toJson(writer, value_.privateCloud)
        writer.name("subscribeTopicInfo")
        listOfStringAdapter.toJson(writer, value_.subscribeTopicInfo)
        writer.endObject()
    }
}
