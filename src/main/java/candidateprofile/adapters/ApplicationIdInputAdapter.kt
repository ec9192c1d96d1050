/*
 * Serializes the variables of GetJobsApplicationQuery as a single applicationID entry. It is
 * input-only, so reading one back from JSON always fails.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery

object ApplicationIdInputAdapter : Adapter<GetJobsApplicationQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJobsApplicationQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJobsApplicationQuery) {
        // Writes only a name/value pair, so the enclosing JSON object must already be open. A null
        // applicationID is written as JSON null.
        writer.name("applicationID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.applicationID)
    }
}
