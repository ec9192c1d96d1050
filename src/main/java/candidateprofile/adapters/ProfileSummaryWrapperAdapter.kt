/*
 * Maps the top level of a CandidateProfileApplyFormQuery result, whose one field candidateProfile
 * is read and written through CandidateProfileAdapter4. fromJson builds Data from whatever that
 * field held, and toJson writes it back under the same name.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery

internal object ProfileSummaryWrapperAdapter : Adapter<CandidateProfileApplyFormQuery.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileApplyFormQuery.Data {
        var candidateProfile: CandidateProfileApplyFormQuery.CandidateProfile? = null

        while (true) {
            // The nullable wrapper turns a JSON null into a null profile; if the field never
            // appears the variable simply stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = CandidateProfileAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileApplyFormQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileApplyFormQuery.Data) {
        writer.name("candidateProfile")
        // toJson always writes the candidateProfile name, with JSON null when the profile is null.
        CandidateProfileAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
