/*
 * Converts the payment data object of UpdateAdMutation, six string fields, between JSON and
 * PaymentData. fromJson fills six locals by index as the keys arrive. When selectName no longer
 * matches, it returns from the else branch and checks the three required strings there. toJson
 * writes all six keys in the order of FIELD_NAMES, with JSON null for any missing optional value.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.UpdateAdMutation.PaymentData

object PacketDataAdapter : Adapter<PaymentData> {
    /**
     * The index in this list selects the when branch in fromJson, so the six names and the six
     * branches must stay in the same order.
     */
    val FIELD_NAMES = listOf(
        "packetId",
        "megaPacketId",
        "adTitle",
        "categoryPath",
        "categoryRootId",
        "zoneId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentData {
        var packetId: String? = null
        var megaPacketId: String? = null
        var adTitle: String? = null
        var categoryPath: String? = null
        var categoryRootId: String? = null
        var zoneId: String? = null
        // The loop has no break and exits only through the return in the else branch. That return
        // calls the constructor positionally, so the argument order must follow PaymentData's
        // parameters. For input with only packetId "p", adTitle "t" and categoryPath "c", the
        // other three fields stay null and PaymentData is built; if adTitle is dropped, its !!
        // throws NullPointerException.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // packetId, adTitle and categoryPath use the non-nullable StringAdapter and are
                // checked with !! when the object is built.
                0 -> packetId = StringAdapter.fromJson(reader, customScalarAdapters)
                // megaPacketId, categoryRootId and zoneId are read through NullableStringAdapter and may stay
                // null.
                1 -> megaPacketId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> adTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> categoryPath = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> categoryRootId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> zoneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return PaymentData(
                    packetId!!,
                    megaPacketId,
                    adTitle!!,
                    categoryPath!!,
                    categoryRootId,
                    zoneId
                )
            }
        }

    }

    /**
     * Every key is written, including the optional ones. A PaymentData read from a response
     * without megaPacketId is therefore written back with "megaPacketId": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentData) {
        writer.name("packetId")
        StringAdapter.toJson(writer, customScalarAdapters, value.packetId)
        writer.name("megaPacketId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.megaPacketId)
        writer.name("adTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.adTitle)
        writer.name("categoryPath")
        StringAdapter.toJson(writer, customScalarAdapters, value.categoryPath)
        writer.name("categoryRootId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryRootId)
        writer.name("zoneId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.zoneId)
    }
}
