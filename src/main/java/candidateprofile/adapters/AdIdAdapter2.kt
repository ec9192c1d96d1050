/*
 * Writes the adId of a LastApplicationQuery as one JSON name and string value, and supports only
 * the writing direction.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery

internal object AdIdAdapter2 : Adapter<LastApplicationQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LastApplicationQuery {
        // Every call to fromJson throws IllegalStateException through error, so this adapter
        // cannot be used to read a response.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LastApplicationQuery
    ) {
        // Only the name and its value are written here; the surrounding object braces are left to
        // the caller.
        writer.name("adId")
        StringAdapter.toJson(writer, customScalarAdapters, value.adId)
    }
}
