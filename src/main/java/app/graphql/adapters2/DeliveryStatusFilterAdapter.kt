package app.graphql.adapters2

import app.myads.bulk.DeliveryFilters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises delivery filters; deliveryStatus is always written, and the other fields only when
 * present.
 */
object DeliveryStatusFilterAdapter : Adapter<DeliveryFilters> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeliveryFilters = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: DeliveryFilters) {
        // The status goes straight to FilterDeliveryStatusAdapter with no wrapper, so it is
        // expected to be set every time.
        writer.F("deliveryStatus")
        FilterDeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.deliveryStatus)
        // Category ids are written only when they are a b0_2.c_2; otherwise the key is absent.
        if (value.categoryIds is b0_2.c_2) {
            writer.F("categoryIds")
            d_2.e(d_2.b(d_2.a(d_2.k)))
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.categoryIds as b0_2.c_2
                )
        }
        if (value.search is b0_2.c_2) {
            writer.F("search")
            d_2.e(d_2.i).toJson(
                writer,
                customScalarAdapters,
                value.search as b0_2.c_2
            )
        }
    }
}
