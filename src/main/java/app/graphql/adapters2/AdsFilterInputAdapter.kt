/*
 * Serialises the ads filter input into GraphQL variables, writing up to eight keys in a fixed
 * order and supporting no reading. Each field is an Optional: toJson checks for Optional.Present
 * before emitting a name, then hands the wrapped value to a built-in nullable scalar adapter
 * through present(). Like the other input adapters here, it writes only fields, so the caller must
 * open the surrounding object, typically through obj().
 */
package app.graphql.adapters2

import app.myads.bulk.B2CAdsFiltersInput
import com.norravia.myads.type.B2CAdStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdsFilterInputAdapter : Adapter<B2CAdsFiltersInput> {
    /**
     * Parsing is unsupported, and any call throws IllegalStateException, so this adapter can only
     * write.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): B2CAdsFiltersInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2CAdsFiltersInput) {
        // Each field is written only when its value is an Optional.Present; any other value leaves the key
        // out entirely.
        if (value.query is Optional.Present<*>) {
            writer.name("query")
            // A Present holding null still writes the key with a JSON null, which differs from
            // leaving the key out: Optional.Present(null) gives "query": null, while
            // Optional.Absent gives no query key.
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.query as Optional.Present<String?>
            )
        }
        if (value.adExpirationDateFrom is Optional.Present<*>) {
            writer.name("adExpirationDateFrom")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.adExpirationDateFrom as Optional.Present<String?>
            )
        }
        if (value.adExpirationDateTo is Optional.Present<*>) {
            writer.name("adExpirationDateTo")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.adExpirationDateTo as Optional.Present<String?>
            )
        }
        // Prices go through NullableDoubleAdapter, so a price comes out as a JSON number, or as
        // null when Present wraps null.
        if (value.priceFrom is Optional.Present<*>) {
            writer.name("priceFrom")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.priceFrom as Optional.Present<Double?>
            )
        }
        if (value.priceTo is Optional.Present<*>) {
            writer.name("priceTo")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.priceTo as Optional.Present<Double?>
            )
        }
        if (value.categories is Optional.Present<*>) {
            writer.name("categories")
            // The chain reads inside out: each element may be null, the list itself may be null,
            // and present() unwraps the Optional, so Present(listOf("a", null)) writes ["a",
            // null].
            NullableStringAdapter.list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.categories as Optional.Present<List<String?>?>
            )
        }
        if (value.promoted is Optional.Present<*>) {
            writer.name("promoted")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.promoted as Optional.Present<Boolean?>
            )
        }
        if (value.status is Optional.Present<*>) {
            writer.name("status")
            B2CAdStatusAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.status as Optional.Present<B2CAdStatus?>)
        }

    }
}
