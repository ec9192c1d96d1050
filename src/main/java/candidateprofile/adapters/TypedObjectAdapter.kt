/*
 * Reads and writes the DeletePreferences object of DeletePreferencesMutation, which combines a
 * __typename with a fragment decoded by ProfileNodeAdapter. fromJson reads the object twice: first
 * for __typename, then, after rewinding, for the fragment's fields. toJson writes both parts into
 * the same JSON object.
 */
package candidateprofile.adapters

import candidateprofile.fragment.ProfileNodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.DeletePreferencesMutation

internal object TypedObjectAdapter : Adapter<DeletePreferencesMutation.DeletePreferences> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePreferencesMutation.DeletePreferences {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()

        // Without the rewind the reader would already be past every field of the object, leaving
        // the fragment adapter nothing to read.
        val preferencesPageFragment = ProfileNodeAdapter.fromJson(reader, customScalarAdapters)

        return DeletePreferencesMutation.DeletePreferences(
            typename!!,
            preferencesPageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePreferencesMutation.DeletePreferences) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields follow __typename directly in the same object, with no key of
        // their own.
        ProfileNodeAdapter.toJson(writer, customScalarAdapters, value.preferencesPageFragment)
    }
}
