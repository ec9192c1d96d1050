/*
 * Builds the JSON for a delivery opt-in request, which may combine filter-based bulk actions,
 * per-ad manual actions and an ad status. Each list element goes to IxnoVioFilterAdapter or
 * AdDeliveryInputAdapter, which in turn nest DeliveryStatusFilterAdapter and
 * DeliveryRequestAdapter, so one toJson call walks the whole input tree. Reading is unsupported
 * and throws.
 */
package app.graphql.adapters2

import app.myads.bulk.CsvApiBulkActions
import app.myads.bulk.CsvApiManualActions
import app.myads.bulk.DeliveryOptInRequestInput
import com.norravia.myads.type.B2CAdStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises an opt-in request in which all three fields are optional and are skipped unless they
 * are an Optional.Present.
 */
internal object BulkActionsInputAdapter : Adapter<DeliveryOptInRequestInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeliveryOptInRequestInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeliveryOptInRequestInput
    ) {
        if (value.bulkActions is Optional.Present<*>) {
            writer.name("bulkActions")
            // obj() adds the braces around each element that IxnoVioFilterAdapter does not write
            // itself; nullable() then allows null elements, list() builds the array, the second
            // nullable() allows a null list, and present() unwraps the Optional.
            IxnoVioFilterAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.bulkActions as Optional.Present<List<CsvApiBulkActions?>?>)
        }
        if (value.manualActions is Optional.Present<*>) {
            writer.name("manualActions")
            AdDeliveryInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.manualActions as Optional.Present<List<CsvApiManualActions?>?>)
        }
        if (value.adStatus is Optional.Present<*>) {
            writer.name("adStatus")
            B2CAdStatusAdapter.nullable().present().toJson(writer, customScalarAdapters, value.adStatus as Optional.Present<B2CAdStatus?>)
        }
    }
}
