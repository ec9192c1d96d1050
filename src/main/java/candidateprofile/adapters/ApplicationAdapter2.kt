/*
 * Converts between JSON and GetJobsApplicationQuery.CandidateProfile. fromJson reads field names
 * one at a time, hands the nested application object to ApplicationAdapter wrapped with obj and
 * nullable, and reads __typename as a string. toJson writes the same two fields in the same order.
 * The RESPONSE_NAMES list ties the two sides together.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery

internal object ApplicationAdapter2 : Adapter<GetJobsApplicationQuery.CandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetJobsApplicationQuery.CandidateProfile {
        var application: GetJobsApplicationQuery.Application? = null
        var __typename: String? = null

        // The loop ends once selectName returns an index with no branch below. A name seen twice
        // is simply reassigned, so the later value wins.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> application = ApplicationAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // application may stay null, but if __typename never arrived, its local is still null and
        // the !! throws NullPointerException.
        return GetJobsApplicationQuery.CandidateProfile(
            application = application,
            typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetJobsApplicationQuery.CandidateProfile
    ) {
        writer.name("application")
        ApplicationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.application
        )
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    /**
     * Positions here are the branch numbers in fromJson: 0 must stay "application" and 1 must stay
     * "__typename".
     */
    val RESPONSE_NAMES = listOf("application", "__typename")
}
