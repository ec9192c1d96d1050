/*
 * Writes the delivery filter block used inside each bulk action: a required delivery status, then
 * optional category ids and search text. The status goes straight to FilterDeliveryStatusAdapter
 * as its raw string, while the two optional fields are emitted only when Present. Keys come out in
 * that fixed order, and, like the other input adapters, this one writes no surrounding braces.
 */
package app.graphql.adapters2

import app.myads.bulk.DeliveryFilters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object DeliveryStatusFilterAdapter : Adapter<DeliveryFilters> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeliveryFilters = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryFilters) {
        writer.name("deliveryStatus")
        // There is no nullable() wrapper here, so deliveryStatus is always emitted and must hold a
        // value.
        FilterDeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.deliveryStatus)
        // Category ids are written only when they are an Optional.Present; otherwise the key is absent.
        if (value.categoryIds is Optional.Present<*>) {
            writer.name("categoryIds")
            // For example, Present(listOf(3, null)) writes [3, null], while Present(null) writes
            // null.
            NullableIntAdapter.list().nullable().present()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.categoryIds as Optional.Present<List<Int?>?>
                )
        }
        if (value.search is Optional.Present<*>) {
            writer.name("search")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.search as Optional.Present<String?>
            )
        }
    }
}
