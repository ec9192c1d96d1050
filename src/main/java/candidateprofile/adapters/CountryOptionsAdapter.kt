/*
 * Converts the profile object of CandidateProfileWrapper to and from JSON. It holds a required
 * profileCountryOptions object, handled by CandidateProfileFieldsAdapter, and a required
 * __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper

object CountryOptionsAdapter : Adapter<CandidateProfileWrapper.CandidateProfileWrapperProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileWrapper.CandidateProfileWrapperProfile {
        // Both fields are required, so a null here after the loop means the response lacked them.
        var profileCountryOptions: CandidateProfileWrapper.CandidatePreferences? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper in this position, so a JSON null here makes the
                // read fail rather than yield null.
                0 -> profileCountryOptions = CandidateProfileFieldsAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileWrapper.CandidateProfileWrapperProfile(
            profileCountryOptions = profileCountryOptions!!,
            typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileWrapper.CandidateProfileWrapperProfile
    ) {
        writer.name("profileCountryOptions")
        CandidateProfileFieldsAdapter.obj().toJson(writer, customScalarAdapters, value.profileCountryOptions)

        // Fields are written in the same order as RESPONSE_NAMES lists them.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    val RESPONSE_NAMES = listOf("profileCountryOptions", "__typename")
}
