package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery
import w6.JsonWriter

/**
 * Serializes the query variables only; this type is never parsed back from a response.
 */
object ApplicationIdInputAdapter : Adapter<GetJobsApplicationQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJobsApplicationQuery {
        // Always throws, because variables appear only in requests.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJobsApplicationQuery) {
        writer.name("applicationID")
        StringAdapter.toJson(writer, customScalarAdapters, value.applicationID)
    }
}
