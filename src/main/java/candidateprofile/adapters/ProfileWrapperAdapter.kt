/*
 * Converts the Profile object of IsCandidateProfileEmptyQuery, which carries a nested profile
 * object and a __typename string. The nested object is read and written by CompletenessAdapter,
 * and both fields must be present for fromJson to succeed.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery

internal object ProfileWrapperAdapter : Adapter<IsCandidateProfileEmptyQuery.Profile> {
    /**
     * Index 0 routes to CompletenessAdapter and index 1 to the string type name; the loop stops on
     * any other selectName result.
     */
    val RESPONSE_NAMES = listOf("profile", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsCandidateProfileEmptyQuery.Profile {
        var profile: IsCandidateProfileEmptyQuery.Completeness? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without a nullable wrapper, profile is expected as a JSON object rather than
                // null.
                0 -> profile = CompletenessAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response missing either field throws NullPointerException at its !! here.
        return IsCandidateProfileEmptyQuery.Profile(
            profile = profile!!,
            typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsCandidateProfileEmptyQuery.Profile) {
        writer.name("profile")
        CompletenessAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
