package app.graphql.adapters2

import app.myads.bulk.DeliveryOptInRequestInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises an opt-in request in which all three fields are optional and are skipped unless they
 * are a b0_2.c_2.
 */
object BulkActionsInputAdapter : Adapter<DeliveryOptInRequestInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeliveryOptInRequestInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: w6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: DeliveryOptInRequestInput
    ) {
        if (value.bulkActions is b0_2.c_2) {
            writer.F("bulkActions")
            // The adapter wrapping here must mirror the nesting of the bulkActions value, or
            // encoding will not match its shape.
            d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(
                IxnoVioFilterAdapter
            ))))).toJson(writer, customScalarAdapters, value.bulkActions as b0_2.c_2)
        }
        if (value.manualActions is b0_2.c_2) {
            writer.F("manualActions")
            // The manual actions field uses the same wrapping as bulk actions, around
            // AdDeliveryInputAdapter.
            d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(
                AdDeliveryInputAdapter
            ))))).toJson(writer, customScalarAdapters, value.manualActions as b0_2.c_2)
        }
        if (value.adStatus is b0_2.c_2) {
            writer.F("adStatus")
            d_2.e(
                d_2.b(B2CAdStatusAdapter)
            ).toJson(writer, customScalarAdapters, value.adStatus as b0_2.c_2)
        }
    }
}
