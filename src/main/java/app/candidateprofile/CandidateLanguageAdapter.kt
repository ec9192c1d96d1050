/*
 * Reads and writes a candidate profile language entry, with language, proficiency and __typename
 * fields, through Apollo's JSON reader and writer. Neither direction opens or closes the object,
 * so the caller must already be inside it.
 */
package app.candidateprofile

import applyform.graphql.CandidateProfile
import applyform.json.LanguageEnumAdapter
import applyform.json.ProficiencyEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency

object CandidateLanguageAdapter : Adapter<CandidateProfile.Language> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfile.Language {
        var language: CandidateProfileLanguage? = null
        var proficiency: CandidateProfileProficiency? = null
        var __typename: String? = null

        // selectName returns the position of the current key in RESPONSE_NAMES, so "proficiency"
        // gives 1 and is read by ProficiencyEnumAdapter. Any other result ends the loop, and a
        // repeated key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> language = LanguageEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> proficiency = ProficiencyEnumAdapter.fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All three fields are required: a key that never appeared leaves its variable null, and
        // the !! throws NullPointerException.
        return CandidateProfile.Language(
            language = language!!,
            proficiency = proficiency!!,
            typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfile.Language) {
        writer.name("language")
        LanguageEnumAdapter.toJson(writer, customScalarAdapters, value.language)

        writer.name("proficiency")
        ProficiencyEnumAdapter.toJson(writer, customScalarAdapters, value.proficiency)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    /**
     * The order must match the indices in the when branches of fromJson.
     */
    private val RESPONSE_NAMES = listOf("language", "proficiency", "__typename")
}
