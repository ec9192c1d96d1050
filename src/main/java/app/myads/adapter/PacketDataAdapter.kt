package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.UpdateAdMutation.PaymentData

object PacketDataAdapter : Adapter<PaymentData> {
    val FIELD_NAMES = listOf(
        "packetId",
        "megaPacketId",
        "adTitle",
        "categoryPath",
        "categoryRootId",
        "zoneId"
    )

    /**
     * Fields may arrive in any order; selectName returns the index into FIELD_NAMES, or a value
     * outside 0..5 for any other name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentData {
        var packetId: String? = null
        var megaPacketId: String? = null
        var adTitle: String? = null
        var categoryPath: String? = null
        var categoryRootId: String? = null
        var zoneId: String? = null
        while (true) {
            // The first name that is not in FIELD_NAMES ends the object. packetId, adTitle and
            // categoryPath are then required, and a missing one throws NullPointerException.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> packetId = d_2.a.fromJson(reader, customScalarAdapters)
                // megaPacketId, categoryRootId and zoneId are read through d_2.i and may stay
                // null.
                1 -> megaPacketId = d_2.i.fromJson(reader, customScalarAdapters)
                2 -> adTitle = d_2.a.fromJson(reader, customScalarAdapters)
                3 -> categoryPath = d_2.a.fromJson(reader, customScalarAdapters)
                4 -> categoryRootId = d_2.i.fromJson(reader, customScalarAdapters)
                5 -> zoneId = d_2.i.fromJson(reader, customScalarAdapters)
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
     * Writes all six fields, including null ones, in the same order as FIELD_NAMES.
     */
    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: PaymentData) {
        writer.F("packetId")
        d_2.a.toJson(writer, customScalarAdapters, value.packetId)
        writer.F("megaPacketId")
        d_2.i.toJson(writer, customScalarAdapters, value.megaPacketId)
        writer.F("adTitle")
        d_2.a.toJson(writer, customScalarAdapters, value.adTitle)
        writer.F("categoryPath")
        d_2.a.toJson(writer, customScalarAdapters, value.categoryPath)
        writer.F("categoryRootId")
        d_2.i.toJson(writer, customScalarAdapters, value.categoryRootId)
        writer.F("zoneId")
        d_2.i.toJson(writer, customScalarAdapters, value.zoneId)
    }
}
