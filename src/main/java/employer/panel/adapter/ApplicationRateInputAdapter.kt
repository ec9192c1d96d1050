/*
 * Writes an ApplicationRateInput's two fields into a GraphQL request: applicationId as a plain
 * string, then rate through ApplicationRateAdapter. Parsing one back from a response is refused.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.input.ApplicationRateInput

object ApplicationRateInputAdapter : Adapter<ApplicationRateInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationRateInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both fields are always written, with no Optional check. There is no beginObject/endObject
     * here, so the caller must open and close the surrounding JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationRateInput) {
        writer.name("applicationId")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
        writer.name("rate")
        ApplicationRateAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
}
