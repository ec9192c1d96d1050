package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsOrder
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsStatus
import input.OfferIdsFilter
import w6.d_2

/**
 * Serializes the OfferIdsFilter input object; being an input type, it is only ever written, never
 * parsed from a response.
 */
object OfferIdsFilterAdapter : Adapter<OfferIdsFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIdsFilter {
        // Reading this type from JSON is a usage error, so it fails fast rather than returning a
        // partial object.
        throw IllegalStateException("Input type used in output position")
    }

    // Only fields that were explicitly set are written out.
    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: OfferIdsFilter) {
        // An absent field is skipped entirely, which differs from a present null; a present null
        // still writes the key with a null value.
        if (value.order is Optional.Present<*>) {
            writer.F("order")
            // The enum adapter is wrapped to accept null, then to unwrap the Optional.Present
            // holder.
            com.apollographql.apollo3.api.d_2.e(com.apollographql.apollo3.api.d_2.b(OfferIdsOrderAdapter))
                .d(writer, customScalarAdapters, value.order as Optional.Present<OfferIdsOrder?>)
        }
        if (value.phrase is Optional.Present<*>) {
            writer.F("phrase")
            com.apollographql.apollo3.api.d_2.e(com.apollographql.apollo3.api.d_2.i)
                .d(writer, customScalarAdapters, value.phrase as Optional.Present<String?>)
        }
        if (value.status is Optional.Present<*>) {
            writer.F("status")
            com.apollographql.apollo3.api.d_2.e(com.apollographql.apollo3.api.d_2.b(OfferIdsStatusAdapter))
                .d(writer, customScalarAdapters, value.status as Optional.Present<OfferIdsStatus?>)
        }
    }
}
