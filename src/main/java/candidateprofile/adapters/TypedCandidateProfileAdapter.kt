/*
 * Parses and writes the preferences data of the new job query. The model combines the object's
 * __typename with a fragment that ProfileNodeAdapter reads from the same JSON object. Reading
 * therefore takes two passes over one object, and the reader must support rewind.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileNewJobQuery
import candidateprofile.fragment.ProfileNodeAdapter

object TypedCandidateProfileAdapter : Adapter<CandidateProfileNewJobQuery.PreferencesData> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileNewJobQuery.PreferencesData {
        var typename: String? = null
        // The first pass keeps only __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads its fields from the same object
        reader.rewind()
        val preferencesPageFragment = ProfileNodeAdapter.fromJson(reader, customScalarAdapters)
        // __typename must have been seen in the first pass, or the !! throws.
        return CandidateProfileNewJobQuery.PreferencesData(
            __typename = typename!!,
            preferencesPageFragment = preferencesPageFragment
        )
    }

    /**
     * On output, the fragment's fields follow __typename directly in the same JSON object, with no
     * nested name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileNewJobQuery.PreferencesData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProfileNodeAdapter.toJson(writer, customScalarAdapters, value.preferencesPageFragment)
    }
}
