/*
 * Reads and writes the Languages2 object of SaveLanguagesMutation, which holds an integer
 * completeness and an optional list of language entries. Each entry is handled by
 * LanguageProficiencyAdapter. That adapter is wrapped so that each entry opens its own JSON
 * object, the entries sit inside an array, and the whole list may be JSON null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation

internal object CompletenessAdapter3 : Adapter<SaveLanguagesMutation.Languages2> {
    val RESPONSE_NAMES = listOf("completeness", "languages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.Languages2 {
        var completeness: Int? = null
        var languages: List<SaveLanguagesMutation.LanguageEntry>? = null

        while (true) {
            // Indices follow RESPONSE_NAMES: 0 is completeness and 1 is languages, so reordering
            // that list means reordering these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> languages = LanguageProficiencyAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // completeness is required, so a response without it throws NullPointerException here,
        // while a missing languages field just gives null.
        return SaveLanguagesMutation.Languages2(
            completeness!!,
            languages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.Languages2) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
        writer.name("languages")
        LanguageProficiencyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.languages)
    }
}
