package candidateprofile.adapter

import candidate.profile.input2.CreatedAtInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes the createdAt sort input. It is write-only.
 */
@Suppress("NAME_SHADOWING")
object CreatedAtAdapter : Adapter<CreatedAtInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreatedAtInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CreatedAtInput) {
        val value = value
        // When createdAt is Absent the object is written with no keys, so an empty input still
        // produces valid JSON.
        if(value.createdAt is Optional.Present) { 
                        writer.F("createdAt")
                        // The sort value is delegated to SortAdapter.
                        d_2.e(d_2.b(SortAdapter)).d(writer, customScalarAdapters, value.createdAt)
        }

    }
}
