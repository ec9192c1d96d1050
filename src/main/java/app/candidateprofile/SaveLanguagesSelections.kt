/*
 * Turns the language mutation's JSON response into SaveLanguagesMutation's data classes and writes
 * them back. root reads the top level and hands each nested object to the private adapter for its
 * level: CandidateProfile, then Languages, then each Language, whose two enum fields go to their
 * own enum adapters. obj() opens and closes the JSON object around each nested adapter. In every
 * fromJson, the loop takes the index that selectName gives among its NAMES and stores the value
 * there. toJson writes the same keys in the same order as NAMES.
 */
package app.candidateprofile

import applyform.graphql.SaveLanguagesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.aldelix.adapter.ProficiencyEnumAdapter
import applyform.json.LanguageEnumAdapter

/** Reads SaveLanguagesMutation's response: candidateProfile { languages { completeness languages { language proficiency } } }. */
object SaveLanguagesSelections {
    /**
     * This is the entry adapter for the whole response and the only one visible outside this file.
     */
    object root : Adapter<SaveLanguagesMutation.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.Data {
            var candidateProfile: SaveLanguagesMutation.CandidateProfile? = null
            while (true) {
                // Keys may arrive in any order, because the when matches on the index of the name,
                // not its position. The loop ends once selectName gives an index that is not 0.
                when (reader.selectName(NAMES)) {
                    // Because of nullable(), a JSON null here gives a null profile rather than an
                    // error.
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If "candidateProfile" never appears, the profile stays null and Data is still built.
            return SaveLanguagesMutation.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.Data) {
            writer.name("candidateProfile")
            // The key is always written, as JSON null when the profile is null.
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    private object CandidateProfile : Adapter<SaveLanguagesMutation.CandidateProfile> {
        private val NAMES = listOf("languages")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.CandidateProfile {
            var languages: SaveLanguagesMutation.Languages? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // There is no nullable() here, unlike the profile: the languages object is
                    // required.
                    0 -> languages = Languages.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without "languages" makes !! throw NullPointerException, so the whole
            // parse fails rather than giving partial data.
            return SaveLanguagesMutation.CandidateProfile(languages = languages!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.CandidateProfile) {
            writer.name("languages")
            Languages.obj().toJson(writer, customScalarAdapters, value.languages)
        }
    }

    private object Languages : Adapter<SaveLanguagesMutation.Languages> {
        private val NAMES = listOf("completeness", "languages")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.Languages {
            var completeness: Int? = null
            var languages: List<SaveLanguagesMutation.Language?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // A plain IntAdapter, so completeness is expected as a number, not null.
                    0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Both the list and each entry may be null. For example, [A, null] gives a
                    // two-item list whose second item is null.
                    1 -> languages = Language.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing "completeness" throws here, while a missing "languages" list just stays
            // null.
            return SaveLanguagesMutation.Languages(completeness = completeness!!, languages = languages)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.Languages) {
            writer.name("completeness")
            IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
            writer.name("languages")
            // Writes the list with the same null-tolerant wrappers used for reading, so a null
            // list or entry round-trips as JSON null.
            Language.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.languages)
        }
    }

    private object Language : Adapter<SaveLanguagesMutation.Language> {
        private val NAMES = listOf("language", "proficiency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.Language {
            var language: com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage? = null
            var proficiency: com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> language = LanguageEnumAdapter.fromJson(reader, customScalarAdapters)
                    1 -> proficiency = ProficiencyEnumAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Either enum missing throws here. An entry that is wholly null never reaches this
            // adapter, because nullable() one level up handles it.
            return SaveLanguagesMutation.Language(language = language!!, proficiency = proficiency!!)
        }

        /**
         * Writes language before proficiency, the order of NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.Language) {
            writer.name("language")
            LanguageEnumAdapter.toJson(writer, customScalarAdapters, value.language)
            writer.name("proficiency")
            ProficiencyEnumAdapter.toJson(writer, customScalarAdapters, value.proficiency)
        }
    }
}
