/*
 * Converts the top-level data of DeleteProfileMutation to and from JSON. The candidateProfile
 * field is read through DeleteProfileAdapter, which in turn reads the nested deleteProfile object,
 * so data passes down two levels of adapters. The nullable() wrapper lets candidateProfile be null
 * in either direction, and a response lacking the field also gives a Data with a null
 * candidateProfile.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation

internal object CandidateProfileResultAdapter2 : Adapter<DeleteProfileMutation.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteProfileMutation.Data {
        // Left null unless the candidateProfile name is matched; Data accepts null here, so
        // nothing throws.
        var candidateProfile: DeleteProfileMutation.CandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DeleteProfileAdapter handles the inner object, while IntAdapter admits a null value.
                0 -> candidateProfile =
                    DeleteProfileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return DeleteProfileMutation.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteProfileMutation.Data
    ) {
        // The name is always emitted, and a null value is written as a JSON null.
        writer.name("candidateProfile")
        DeleteProfileAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
