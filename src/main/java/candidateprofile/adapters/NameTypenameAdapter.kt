/*
 * Maps one skill entry of the skills suggestion query, with an optional name and a required
 * __typename, to and from JSON. AutoSuggestAdapter uses it for each element of its autoSuggest
 * list.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery

object NameTypenameAdapter : Adapter<AutoSuggestSkillsQuery.SkillEntry> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AutoSuggestSkillsQuery.SkillEntry {
        var name: String? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null for name, whereas StringAdapter on the
                // next branch expects a string.
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AutoSuggestSkillsQuery.SkillEntry(
            name = name,
            __typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AutoSuggestSkillsQuery.SkillEntry
    ) {
        writer.name("name")
        // A null name is written as JSON null, not omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
    val RESPONSE_NAMES = listOf("name", "__typename")
}
