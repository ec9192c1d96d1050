package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation

/**
 * Maps the "deleteProfile" field of a candidate profile; the wrapped adapter is created with true,
 * unlike the other adapters here.
 */
internal object DeleteProfileAdapter : b_2<DeleteProfileMutation.CandidateProfile> {
    private val RESPONSE_NAMES = listOf("deleteProfile")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): DeleteProfileMutation.CandidateProfile {
        var deleteProfile: DeleteProfileMutation.DeleteProfile? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // Keeps the last value if the field appears more than once.
                0 -> deleteProfile = d_2.c(TypenameAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required: when it is absent, the non-null assertion throws instead of
        // returning an empty result.
        return DeleteProfileMutation.CandidateProfile(
            deleteProfile = deleteProfile!!
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: DeleteProfileMutation.CandidateProfile
    ) {
        writer.F("deleteProfile")
        d_2.c(TypenameAdapter, true).b(writer, customScalarAdapters, value.deleteProfile)

    }
}
