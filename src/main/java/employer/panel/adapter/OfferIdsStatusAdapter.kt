/*
 * Converts OfferIdsStatus enum values to and from their GraphQL JSON strings, using rawValue on
 * writing and fromRawValue on reading.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsStatus
import com.apollographql.apollo3.api.json.JsonWriter

object OfferIdsStatusAdapter : Adapter<OfferIdsStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIdsStatus {
        // Enum values travel as their raw string form.
        val rawValue = reader.nextString()!!
        return OfferIdsStatus.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsStatus) {
        writer.value(value.rawValue)
    }
}
