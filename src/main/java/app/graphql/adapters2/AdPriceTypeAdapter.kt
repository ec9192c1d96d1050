/*
 * Converts the ad price type enum to and from the GraphQL string it is sent as.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.AdPriceType
import com.apollographql.apollo3.api.json.JsonWriter

object AdPriceTypeAdapter : Adapter<AdPriceType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdPriceType {
        // A JSON null throws via !!; safeValueOf maps the string.
        return AdPriceType.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdPriceType) {
        writer.value(value.rawValue)
    }
}
