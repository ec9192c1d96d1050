/*
 * Converts OfferIdsOrder enum values to and from the strings carried in GraphQL JSON, writing with
 * rawValue and reading with fromRawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsOrder
import com.apollographql.apollo3.api.json.JsonWriter

object OfferIdsOrderAdapter : Adapter<OfferIdsOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIdsOrder {
        // Enum values travel as their raw string form.
        val rawValue = reader.nextString()!!
        return OfferIdsOrder.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsOrder) {
        writer.value(value.rawValue)
    }
}
