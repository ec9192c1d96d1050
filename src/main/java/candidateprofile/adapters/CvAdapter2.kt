/*
 * Maps the candidate profile object of the CV query between JSON and its model. It has an optional
 * cv document, handled by DocumentAdapter, and a required __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery

object CvAdapter2 : Adapter<GetCVCandidateProfileQuery.CandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCVCandidateProfileQuery.CandidateProfile {
        var cv: GetCVCandidateProfileQuery.Cv? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null cv; otherwise obj() expects a JSON
                // object.
                0 -> cv = DocumentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetCVCandidateProfileQuery.CandidateProfile(
            cv = cv,
            __typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCVCandidateProfileQuery.CandidateProfile
    ) {
        writer.name("cv")
        // A null cv is written as an explicit JSON null, so both keys always appear in the output.
        DocumentAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.cv)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    val RESPONSE_NAMES = listOf("cv", "__typename")
}
