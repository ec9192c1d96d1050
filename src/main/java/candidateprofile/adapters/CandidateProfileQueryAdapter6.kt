/*
 * Reads and writes the data root of the save languages mutation. Its only field, candidateProfile,
 * is handled by LanguagesAdapter inside obj() and nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation

object CandidateProfileQueryAdapter6 : Adapter<SaveLanguagesMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.Data {
        var candidateProfile: SaveLanguagesMutation.SaveLanguagesProfile? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() passes a JSON null through as null. Because no !! is applied to the
                // result, an absent field also yields null rather than an exception.
                0 -> candidateProfile = LanguagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SaveLanguagesMutation.Data(candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.Data) {
        writer.name("candidateProfile")
        // The name is always written, followed by a JSON null when the profile is null.
        LanguagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
