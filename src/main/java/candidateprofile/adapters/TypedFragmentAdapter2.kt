/*
 * Builds the settings object of the settings query from its __typename plus a fragment that
 * AdditionalPropertiesAdapter reads from the same JSON object. The first pass collects only
 * __typename. The reader is then rewound and the whole object is handed to the fragment adapter.
 * Writing mirrors this: it emits __typename and then lets the fragment adapter add its own fields.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Settings as Settings2
import candidateprofile.fragment.AdditionalPropertiesAdapter

internal object TypedFragmentAdapter2 : Adapter<Settings2> {
    val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Settings2 {
        var typename: String? = null
        while (true) {
            when(reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment is read from the same object again
        reader.rewind()
        val settingsPageFragment = AdditionalPropertiesAdapter.fromJson(reader, customScalarAdapters)
        return Settings2(
            __typename = typename!!,
            settingsPageFragment = settingsPageFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Settings2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its fields into the same open object right after __typename,
        // so no nested object is created.
        AdditionalPropertiesAdapter.toJson(writer, customScalarAdapters, value.settingsPageFragment)
    }
}
