/*
 * Maps the candidateProfile object of CandidateProfileNewJobQuery, which holds a required
 * preferences object and the required __typename. In both directions the preferences object goes
 * to TypedCandidateProfileAdapter through a buffered object wrapper.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileNewJobQuery

object PreferencesAdapter : Adapter<CandidateProfileNewJobQuery.CandidateProfileQueryProfile> {
    val responseNames = listOf("preferences", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileNewJobQuery.CandidateProfileQueryProfile {
        var preferences: CandidateProfileNewJobQuery.PreferencesData? = null
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers the whole preferences object before
                // TypedCandidateProfileAdapter reads it, so that adapter can read the fields in
                // any order regardless of how they appear in the response. Without nullable(), a
                // JSON null here is not accepted.
                0 -> preferences = TypedCandidateProfileAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required, and construction throws if either was absent.
        return CandidateProfileNewJobQuery.CandidateProfileQueryProfile(
            preferences = preferences!!,
            __typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileNewJobQuery.CandidateProfileQueryProfile) {
        writer.name("preferences")
        TypedCandidateProfileAdapter.obj(true).toJson(writer, customScalarAdapters, value.preferences)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
