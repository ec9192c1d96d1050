/*
 * Converts a MetadataHolder into the single JSON field applicationId for sending, while any
 * attempt to read one from a response fails at once.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MetadataHolder
import com.apollographql.apollo3.api.json.JsonWriter

internal object ApplicationIdAdapter : Adapter<MetadataHolder> {
    // Input object: it is only ever written, never read from a response.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataHolder {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only a name and a string value; the caller must have opened the enclosing JSON object
     * and must close it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetadataHolder) {
        writer.name("applicationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
    }
}
