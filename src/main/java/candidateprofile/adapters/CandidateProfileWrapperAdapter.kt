/*
 * Reads and writes the top level of a CandidateProfileSettingsQuery result: fromJson gathers the
 * candidateProfile field through SettingsHolderAdapter and wraps it in Data, and toJson writes it
 * back under the same name.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery

internal object CandidateProfileWrapperAdapter : Adapter<CandidateProfileSettingsQuery.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileSettingsQuery.Data {
        var candidateProfile: CandidateProfileSettingsQuery.CandidateProfile? = null

        while (true) {
            // selectName yields the field's position in RESPONSE_NAMES; only position 0 is
            // handled, and every other result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the field is repeated, the later value overwrites the earlier one, because
                // each match simply reassigns the variable.
                0 -> candidateProfile = SettingsHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileSettingsQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileSettingsQuery.Data) {
        writer.name("candidateProfile")
        SettingsHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
