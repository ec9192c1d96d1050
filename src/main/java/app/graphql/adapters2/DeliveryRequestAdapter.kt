package app.graphql.adapters2

import app.myads.bulk.CsvApiDelivery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises a delivery request, which other adapters in this package reuse for nested objects.
 */
object DeliveryRequestAdapter : Adapter<CsvApiDelivery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvApiDelivery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CsvApiDelivery) {
        // Package ids are always written, while weight appears only when it is a b0_2.c_2.
        writer.F("packageIds")
        d_2.a(
            d_2.a
        ).toJson(writer, customScalarAdapters, value.packageIds)
        // When weight is not a b0_2.c_2, the key is left out entirely rather than written as a
        // value.
        if (value.weight is b0_2.c_2) {
            writer.F("weight")
            d_2.e(d_2.j).toJson(
                writer,
                customScalarAdapters,
                value.weight as b0_2.c_2
            )
        }
    }
}
