/*
 * Converts OfferByIdQuery's root data between JSON and OfferByIdQuery.Data. It delegates the
 * offerById object to one shared adapter built from TypenameFragmentAdapter. The same adapter
 * instance serves both directions, so reading and writing use one description of the object.
 */
package adapter

import app.graphql.operations.OfferByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import fragment.OfferCardAdapter
import fragment.TypenameFragmentAdapter

/** Reads OfferByIdQuery's answer: { offerById { __typename ...OfferCard } }. */
object OfferByIdQueryDataAdapter : Adapter<OfferByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("offerById")
    /**
     * Built once from OfferCardAdapter, the OfferById constructor, and getters for __typename and
     * offerCard. obj(true) asks Apollo to buffer the whole object before the wrapped adapter reads
     * it.
     */
    private val offerById = TypenameFragmentAdapter(OfferCardAdapter, OfferByIdQuery::OfferById, { it.__typename }, { it.offerCard }).obj(true)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferByIdQuery.Data {
        var value: OfferByIdQuery.OfferById? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = offerById.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // offerById is required: a missing field throws NullPointerException.
        return OfferByIdQuery.Data(value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferByIdQuery.Data) {
        writer.name("offerById")
        offerById.toJson(writer, customScalarAdapters, value.offerById)
    }
}
