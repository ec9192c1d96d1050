/*
 * Parses and writes the candidateProfile object of LastApplicationQuery, which has an optional
 * latestApplication, read through EmployerStatusAdapter, and the required __typename. fromJson
 * collects keys in any order, checks __typename and builds the result, and toJson writes both keys
 * in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.CandidateProfile as LastApplicationCandidateProfile
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.LatestApplication
import com.apollographql.apollo3.api.json.JsonWriter

object LatestApplicationAdapter : Adapter<LastApplicationCandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LastApplicationCandidateProfile {
        // latestApplication stays null either when the key is absent or when its JSON value is
        // null, and both cases give the same result.
        var latestApplication: LatestApplication? = null
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the nested object, and nullable() lets a JSON null through as null.
                0 ->
                    latestApplication =
                        EmployerStatusAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only __typename is required; without it this throws NullPointerException.
        __typename!!

        return LastApplicationCandidateProfile(latestApplication, __typename)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LastApplicationCandidateProfile,
    ) {
        writer.name("latestApplication")
        // A null latestApplication is written out as JSON null rather than skipped.
        EmployerStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.latestApplication)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    val RESPONSE_NAMES = listOf("latestApplication", "__typename")
}
