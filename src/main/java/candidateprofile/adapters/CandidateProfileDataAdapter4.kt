/*
 * Converts the top-level data of ApolloTokenQuery to and from JSON; its only field,
 * candidateProfile, is passed to UploadTokenAdapter. Because that adapter is wrapped with
 * nullable(), a JSON null becomes a Kotlin null rather than an error. fromJson stops once
 * selectName gives no known index, so a response without candidateProfile still yields a Data
 * whose profile is null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.ApolloTokenQuery

internal object CandidateProfileDataAdapter4 :
    Adapter<ApolloTokenQuery.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApolloTokenQuery.Data {
        // Starts null, so a missing field and an explicit JSON null both end as candidateProfile =
        // null.
        var candidateProfile: ApolloTokenQuery.Token? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter lets a null candidateProfile through instead of throwing.
                0 -> candidateProfile =
                    UploadTokenAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ApolloTokenQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApolloTokenQuery.Data
    ) {
        // The name is always written; a null profile is written as a JSON null value rather than
        // being left out.
        writer.name("candidateProfile")
        UploadTokenAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)

    }
}
