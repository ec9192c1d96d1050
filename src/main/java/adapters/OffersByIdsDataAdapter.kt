/*
 * Parses the offers-by-ids query's response, a list of offers that each carry a __typename and the
 * OfferCard fragment, and can write it back. One list adapter, built once in offersById, serves
 * both reading and writing.
 */
package adapters

import app.graphql.operations.OffersByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import fragment.OfferCardAdapter
import fragment.TypenameFragmentAdapter

/** Reads OffersByIdsQuery's answer: { offersByIds: [{ __typename ...OfferCard }] }. */
object OffersByIdsDataAdapter : Adapter<OffersByIdsQuery.Data> {
    private val RESPONSE_NAMES = listOf("offersByIds")
    /**
     * TypenameFragmentAdapter gets the fragment adapter, the OffersById constructor and two
     * getters that are used when writing back. obj(true) makes each element's object be read in
     * full before the wrapped adapter parses it. list() applies this to every array element.
     */
    private val offersById = TypenameFragmentAdapter(OfferCardAdapter, OffersByIdsQuery::OffersById, { it.__typename }, { it.offerCard }).obj(true).list()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersByIdsQuery.Data {
        var offersByIds: List<OffersByIdsQuery.OffersById>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> offersByIds = offersById.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If there is no offersByIds key, the local stays null and !! throws.
        return OffersByIdsQuery.Data(offersByIds!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersByIdsQuery.Data) {
        writer.name("offersByIds")
        offersById.toJson(writer, customScalarAdapters, value.offersByIds)
    }
}
