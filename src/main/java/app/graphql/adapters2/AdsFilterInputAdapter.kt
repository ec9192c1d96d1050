package app.graphql.adapters2

import app.myads.bulk.B2cAdsFiltersInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serialises a filter input and is never used to parse one; every field is optional.
 */
object AdsFilterInputAdapter : Adapter<B2cAdsFiltersInput> {
    /**
     * Reading this type is not supported, so any attempt to parse it fails at once with
     * IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): B2cAdsFiltersInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: B2cAdsFiltersInput) {
        // Each field is written only when its value is a b0_2.c_2; any other value leaves the key
        // out entirely.
        if (value.query is b0_2.c_2) {
            writer.F("query")
            d_2.e(d_2.i).toJson(
                writer,
                customScalarAdapters,
                value.query as b0_2.c_2
            )
        }
        if (value.adExpirationDateFrom is b0_2.c_2) {
            writer.F("adExpirationDateFrom")
            d_2.e(d_2.i).toJson(
                writer,
                customScalarAdapters,
                value.adExpirationDateFrom as b0_2.c_2
            )
        }
        if (value.adExpirationDateTo is b0_2.c_2) {
            writer.F("adExpirationDateTo")
            d_2.e(d_2.i).toJson(
                writer,
                customScalarAdapters,
                value.adExpirationDateTo as b0_2.c_2
            )
        }
        if (value.priceFrom is b0_2.c_2) {
            writer.F("priceFrom")
            d_2.e(d_2.j).toJson(
                writer,
                customScalarAdapters,
                value.priceFrom as b0_2.c_2
            )
        }
        if (value.priceTo is b0_2.c_2) {
            writer.F("priceTo")
            d_2.e(d_2.j).toJson(
                writer,
                customScalarAdapters,
                value.priceTo as b0_2.c_2
            )
        }
        // Categories are a nested list, so the wrapping of inner adapters must match the value's
        // shape.
        if (value.categories is b0_2.c_2) {
            writer.F("categories")
            d_2.e(d_2.b(d_2.a(d_2.i))).toJson(
                writer,
                customScalarAdapters,
                value.categories as b0_2.c_2
            )
        }
        if (value.promoted is b0_2.c_2) {
            writer.F("promoted")
            d_2.e(d_2.l).toJson(
                writer,
                customScalarAdapters,
                value.promoted as b0_2.c_2
            )
        }
        // Status values are encoded through B2CAdStatusAdapter, so the enum's raw values are what
        // gets sent.
        if (value.status is b0_2.c_2) {
            writer.F("status")
            d_2.e(d_2.b(B2CAdStatusAdapter))
                .toJson(writer, customScalarAdapters, value.status as b0_2.c_2)
        }

    }
}
