/*
 * Reads and writes CandidateProfileResponse, a wrapper with one optional candidateProfile field
 * whose object form CvWrapperAdapter handles. It loops over the keys, keeps the last value seen
 * for each, and then constructs the result.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData

internal object CandidateProfileWrapperAdapter6 : Adapter<CandidateProfileCvData.CandidateProfileResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileCvData.CandidateProfileResponse {
        var candidateProfile: CandidateProfileCvData.CandidateProfileWrapper? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null for candidateProfile into null. Any non-null value
                // must be an object that CvWrapperAdapter can parse.
                0 -> candidateProfile =
                    CvWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! is used here, so a response lacking candidateProfile still builds, with a null
        // profile.
        return CandidateProfileCvData.CandidateProfileResponse(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileCvData.CandidateProfileResponse) {
        writer.name("candidateProfile")
        // This is the same obj().nullable() chain as in fromJson, so a null profile is written as
        // JSON null and reads back as null.
        CvWrapperAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private val RESPONSE_NAMES = listOf("candidateProfile")
}
