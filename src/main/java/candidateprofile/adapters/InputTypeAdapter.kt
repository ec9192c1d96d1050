package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation
import candidateprofile.adapter.PreferenceTypeAdapter

/**
 * Write-only adapter for the working-hours mutation variables; reading is rejected outright.
 */
internal object InputTypeAdapter : b_2<SavePreferredWorkingHoursV2Mutation> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): SavePreferredWorkingHoursV2Mutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: SavePreferredWorkingHoursV2Mutation) {
        writer.F("input")
        // Input is written as an optional value, so it may be left out of the variables.
        d_2.a(d_2.a).d(writer, customScalarAdapters, value.input)
        writer.F("inputType")
        // inputType is written as a plain required value, with no optional wrapper.
        PreferenceTypeAdapter.write(writer, customScalarAdapters, value.inputType)
    }
}
