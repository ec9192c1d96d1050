/*
 * Converts one language entry of SaveLanguagesMutation between JSON and LanguageEntry, passing the
 * two fields to LanguageAdapter and ProficiencyAdapter. CompletenessAdapter3 uses it through
 * obj().list(), so this adapter works on the fields inside an object the wrapper has already
 * opened.
 */
package candidateprofile.adapters

import candidateprofile.adapter.LanguageAdapter
import candidateprofile.adapter.ProficiencyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

internal object LanguageProficiencyAdapter : Adapter<SaveLanguagesMutation.LanguageEntry> {
    val RESPONSE_NAMES = listOf("language", "proficiency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.LanguageEntry {
        var language: CandidateProfileLanguage? = null
        var proficiency: CandidateProfileProficiency? = null

        while (true) {
            // Neither field has a nullable() wrapper, so whatever value follows the key goes
            // straight to LanguageAdapter or ProficiencyAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> language = LanguageAdapter.fromJson(reader, customScalarAdapters)
                1 -> proficiency = ProficiencyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and if either is absent from the object its !! throws
        // NullPointerException.
        return SaveLanguagesMutation.LanguageEntry(
            language!!,
            proficiency!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.LanguageEntry) {
        writer.name("language")
        LanguageAdapter.toJson(writer, customScalarAdapters, value.language)
        writer.name("proficiency")
        ProficiencyAdapter.toJson(writer, customScalarAdapters, value.proficiency)
    }
}
