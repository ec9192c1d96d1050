/*
 * Converts CandidateProfileDashboardQuery.Cv to and from JSON with five string fields, all
 * required on read. Values arrive in any order into nullable locals and are checked only when the
 * object is built. createdAt stays the raw string from the response, with no date parsing.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery

internal object ProfileSummaryAdapter : Adapter<CandidateProfileDashboardQuery.Cv> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileDashboardQuery.Cv {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var createdAt: String? = null
        var __typename: String? = null

        // selectName gives each name's position in RESPONSE_NAMES. For example, "createdAt" is at
        // index 3, so it goes to branch 3. Any index without a branch ends the loop, and a
        // repeated name keeps its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An absent field leaves its local null. The matching !! then throws NullPointerException,
        // so a Cv missing even createdAt cannot be built.
        return CandidateProfileDashboardQuery.Cv(
            id = id!!,
            name = name!!,
            url = url!!,
            createdAt = createdAt!!,
            __typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileDashboardQuery.Cv
    ) {
        // Fields are written in the same order as RESPONSE_NAMES, without object braces, which the
        // caller provides.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("createdAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * The positions here must stay in step with the branch numbers 0 to 4 in fromJson.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "createdAt", "__typename")
}
