/*
 * Converts the FilterDeliveryStatus enum to its raw string for writing and back for reading, and
 * DeliveryStatusFilterAdapter uses it for the required deliveryStatus field. Reading throws
 * NullPointerException at the !! if nextString returns null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.FilterDeliveryStatus

object FilterDeliveryStatusAdapter : Adapter<FilterDeliveryStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FilterDeliveryStatus = FilterDeliveryStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FilterDeliveryStatus
    ) {
        writer.value(value.rawValue)
    }
}
