/*
 * Writes the variables of the preferred-working-hours mutation as two named values: a string array
 * under input and the inputType value written through PreferenceTypeAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation
import candidateprofile.adapter.PreferenceTypeAdapter

internal object InputTypeAdapter : Adapter<SavePreferredWorkingHoursV2Mutation> {
    /**
     * Only the writing direction is supported, so any attempt to read these variables throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredWorkingHoursV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredWorkingHoursV2Mutation) {
        writer.name("input")
        // Each string in value.input becomes one array element, so an empty list is written as [].
        StringAdapter.list().toJson(writer, customScalarAdapters, value.input)
        writer.name("inputType")
        PreferenceTypeAdapter.toJson(writer, customScalarAdapters, value.inputType)
    }
}
