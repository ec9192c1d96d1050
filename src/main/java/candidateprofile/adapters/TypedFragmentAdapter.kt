/*
 * Reads the profile object of CandidateProfileApplyFormQuery in two passes. The first takes
 * __typename, and then, after rewinding to the start of the object, ProfilePageFragmentAdapter
 * reads the whole object again. The result pairs the typename with the fragment, and toJson writes
 * both back into one JSON object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery.Profile as ApplyFormQueryProfile
import profile.ProfilePageFragmentAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<ApplyFormQueryProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplyFormQueryProfile {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This pass only looks for __typename, and any other selectName result ends the
                // loop.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the start of the same object
        reader.rewind()
        val profilePageFragment = ProfilePageFragmentAdapter.fromJson(reader, customScalarAdapters)

        // __typename is checked only after the fragment is parsed; if it was missing,
        // NullPointerException is thrown here.
        __typename!!

        return ApplyFormQueryProfile(__typename, profilePageFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApplyFormQueryProfile
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its fields into the same object right after __typename, with
        // no key of its own.
        ProfilePageFragmentAdapter.toJson(writer, customScalarAdapters, value.profilePageFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
