/*
 * Serializes the applicationId of CancelApplicationMutation under the JSON name "ID". fromJson
 * always throws IllegalStateException, so this adapter can only write.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation

// Write-only adapter for the mutation's variables
internal object IdAdapter : Adapter<CancelApplicationMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelApplicationMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelApplicationMutation) {
        // The written name is "ID", not the property name applicationId, and NullableStringAdapter
        // writes JSON null when applicationId is null.
        writer.name("ID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
    }
}
