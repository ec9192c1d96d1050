/*
 * Builds the DeleteProfile result of the profile deletion mutation from two reads of the same JSON
 * object. One read takes __typename and a second, by ProfilePageFragmentAdapter, takes the
 * fragment's fields. Writing puts both into one object, with the fragment's fields following
 * __typename rather than under a nested key.
 */
package candidateprofile.adapters

import profile.ProfilePageFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation

object TypenameAdapter : Adapter<DeleteProfileMutation.DeleteProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProfileMutation.DeleteProfile {
        var typename: String? = null

        while (true) {
            // This first pass reads only __typename; it skips every other key, and the fragment
            // pass picks those up.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment can read its fields
        reader.rewind()

        val profilePageFragment = ProfilePageFragmentAdapter.fromJson(reader, customScalarAdapters)

        return DeleteProfileMutation.DeleteProfile(
            __typename = typename!!,
            profilePageFragment = profilePageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProfileMutation.DeleteProfile) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No writer.name precedes this call, so the fragment's fields are written beside
        // __typename in the same object.
        ProfilePageFragmentAdapter.toJson(writer, customScalarAdapters, value.profilePageFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
