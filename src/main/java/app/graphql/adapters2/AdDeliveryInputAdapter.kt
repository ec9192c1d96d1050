package app.graphql.adapters2

import app.myads.bulk.CsvApiManualActions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises manual delivery actions for a single ad; both keys are always written.
 */
object AdDeliveryInputAdapter : Adapter<CsvApiManualActions> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvApiManualActions = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: w6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: CsvApiManualActions
    ) {
        writer.F("adId")
        d_2.b.toJson(writer, customScalarAdapters, value.adId)
        // The delivery value is encoded with the same adapter that bulk actions use.
        writer.F("delivery")
        d_2.d(
            DeliveryRequestAdapter
        ).toJson(writer, customScalarAdapters, value.delivery)
    }
}
