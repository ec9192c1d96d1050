/*
 * Parses the offer-ids query's response, a single list of offer id strings, into
 * OfferIdsQuery.Data and can write it back. fromJson expects the reader to be inside the response
 * object already: it reads names but never calls beginObject. toJson likewise writes only the key
 * and the list.
 */
package adapters

import app.graphql.operations.OfferIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Reads OfferIdsQuery's answer: { offerIds: [String!]! }.
 */
object OfferIdsDataAdapter : Adapter<OfferIdsQuery.Data> {
    private val RESPONSE_NAMES = listOf("offerIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIdsQuery.Data {
        var offerIds: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the array one element at a time through StringAdapter. An empty
                // array gives an empty list; a null element fails.
                0 -> offerIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If there is no offerIds key, the local stays null and !! throws.
        return OfferIdsQuery.Data(offerIds = offerIds!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsQuery.Data) {
        writer.name("offerIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.offerIds)
    }
}
