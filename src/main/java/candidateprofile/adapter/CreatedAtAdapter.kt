/*
 * Writes a sort input whose single optional createdAt field goes through SortAdapter, and reading
 * one back throws. When createdAt is Absent, nothing is written and the caller's object stays
 * empty. Present(null) writes "createdAt": null.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CreatedAtInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object CreatedAtAdapter : Adapter<CreatedAtInput> {

    /**
     * Parsing is unsupported for this input type and always throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreatedAtInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatedAtInput) {
        val value = value
        if(value.createdAt is Optional.Present) { 
                        writer.name("createdAt")
                        SortAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
        }

    }
}
