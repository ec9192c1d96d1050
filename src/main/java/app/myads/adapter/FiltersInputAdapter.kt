/*
 * Serializes the variables of the my-ads query: filters as a nested object through
 * AdsFilterInputAdapter, the limit and offset integers, and the optional isFetchRefreshPrice flag.
 * It only writes. Any attempt to read variables back from JSON throws an exception.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.norravia.myads.GetMyAdsQuery
import app.graphql.adapters2.AdsFilterInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object FiltersInputAdapter : Adapter<GetMyAdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyAdsQuery = throw
            IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: GetMyAdsQuery) {
        writer.name("filters")
        // filters, limit and offset are written on every call. obj() adds the braces around the
        // filter fields, and no nullable() wrapper is used.
        AdsFilterInputAdapter.obj().toJson(writer, customScalarAdapters, value.filters)

        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)

        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
        // isFetchRefreshPrice is written when it is present; otherwise the context flag decides.
        // For example, an absent value with serializeVariablesWithDefaultBooleanValues on gives
        // "isFetchRefreshPrice": false, and with the flag off the key is left out.
        if (value.isFetchRefreshPrice is Optional.Present) {
            writer.name("isFetchRefreshPrice")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isFetchRefreshPrice)
        } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            // An absent flag is still sent with its default value when the context asks for it
            writer.name("isFetchRefreshPrice")
            BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
