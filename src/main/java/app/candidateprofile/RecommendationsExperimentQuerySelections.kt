/*
 * Reads and writes RecommendationsExperimentQuery's data through two adapters. The public one
 * handles candidateProfile and delegates its contents to the private CandidateProfile, wrapped by
 * obj() for the braces and nullable() for JSON null. Each fromJson loops while selectName returns
 * an index into its NAMES and stops on any other result. Nothing in this response is required, so
 * no field is checked with !!.
 */
package app.candidateprofile

import applyform.graphql.RecommendationsExperimentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads RecommendationsExperimentQuery's response: candidateProfile { experiment }. */
object RecommendationsExperimentQuerySelections : Adapter<RecommendationsExperimentQuery.Data> {
    private val NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsExperimentQuery.Data {
        var candidateProfile: RecommendationsExperimentQuery.CandidateProfile? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // A JSON null and a missing candidateProfile both leave Data.candidateProfile
                // null.
                0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecommendationsExperimentQuery.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsExperimentQuery.Data) {
        writer.name("candidateProfile")
        CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private object CandidateProfile : Adapter<RecommendationsExperimentQuery.CandidateProfile> {
        private val NAMES = listOf("experiment")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsExperimentQuery.CandidateProfile {
            var experiment: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // NullableStringAdapter maps a JSON null to a null experiment. A field that
                    // never appears also stays null, so the caller cannot tell the two cases
                    // apart.
                    0 -> experiment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RecommendationsExperimentQuery.CandidateProfile(experiment = experiment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsExperimentQuery.CandidateProfile) {
            // A null experiment is written as JSON null, so the key is always present in the
            // output.
            writer.name("experiment")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.experiment)
        }
    }
}
