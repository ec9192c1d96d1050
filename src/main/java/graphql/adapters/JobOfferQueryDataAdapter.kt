/*
 * Converts between JSON and JobOfferQuery.Data, reading the single jobOfferQuery key through
 * JobOfferHolderAdapter; it has the same shape as JobOfferQueryAdapter but targets the Data type
 * of the other query.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import jobs.query.JobOfferQuery.Data
import jobs.query.JobOfferQuery.JobOfferHolder

object JobOfferQueryDataAdapter : Adapter<Data> {
    /**
     * Index 0 of this list is the only branch the when in fromJson handles.
     */
    val RESPONSE_NAMES = listOf("jobOfferQuery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var jobOfferQuery: JobOfferHolder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> jobOfferQuery = JobOfferHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // jobOfferQuery stays null both when the key is absent and when its value is JSON null.
        return Data(
            jobOfferQuery = jobOfferQuery,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("jobOfferQuery")
        JobOfferHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.jobOfferQuery)
    }
}
