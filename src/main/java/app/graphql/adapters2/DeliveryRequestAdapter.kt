package app.graphql.adapters2

import app.myads.bulk.CsvApiDelivery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises a delivery request, which other adapters in this package reuse for nested objects.
 */
internal object DeliveryRequestAdapter : Adapter<CsvApiDelivery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CsvApiDelivery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CsvApiDelivery) {
        // Package ids are always written, while weight appears only when it is an Optional.Present.
        writer.name("packageIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.packageIds as List<String>)
        // When weight is not an Optional.Present, the key is left out entirely rather than written as a
        // value.
        if (value.weight is Optional.Present<*>) {
            writer.name("weight")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.weight as Optional.Present<Double?>
            )
        }
    }
}
