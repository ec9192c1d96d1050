/*
 * Converts the autoSuggest response object of the skills suggestion query between JSON and its
 * Kotlin model. It reads and writes an optional list of optional skill entries plus the
 * __typename. Each entry goes to NameTypenameAdapter, wrapped so that JSON objects, nulls and
 * arrays are handled around it.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery

object AutoSuggestAdapter : Adapter<AutoSuggestSkillsQuery.AutoSuggest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AutoSuggestSkillsQuery.AutoSuggest {
        // Both stay null until their field is seen; autoSuggest may legitimately stay null,
        // typename may not.
        var autoSuggest: List<AutoSuggestSkillsQuery.SkillEntry?>? = null
        var typename: String? = null

        while (true) {
            // selectName returns the index of the next key found in RESPONSE_NAMES, skipping other
            // keys, and -1 once the object has no more fields, which exits the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> autoSuggest = NameTypenameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AutoSuggestSkillsQuery.AutoSuggest(
            autoSuggest = autoSuggest,
            __typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AutoSuggestSkillsQuery.AutoSuggest
    ) {
        writer.name("autoSuggest")
        // Wrapper order matters: the inner nullable allows null elements and the outer one allows
        // a null list, so both [null, {...}] and null round-trip.
        NameTypenameAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.autoSuggest)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    val RESPONSE_NAMES = listOf("autoSuggest", "__typename")
}
