/*
 * Converts the candidateProfile object of CandidateProfileRecommendationsV2Query, which holds a
 * list of recommendations plus its __typename. Each recommendation is handled by AdAdapter,
 * wrapped by obj() for its own JSON object and by list() for the surrounding array.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object RecommendationsAdapter : Adapter<CandidateProfileRecommendationsV2Query.CandidateProfile> {
    val RESPONSE_NAMES = listOf("recommendations", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.CandidateProfile {
        var recommendations: List<CandidateProfileRecommendationsV2Query.Recommendation>? = null
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, so the recommendations array itself must be
                // non-null. It may be empty, which gives an empty list.
                0 -> recommendations = AdAdapter.obj().list().fromJson(reader, customScalarAdapters)
                1 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and a response lacking either one throws NullPointerException
        // at the !!.
        return CandidateProfileRecommendationsV2Query.CandidateProfile(
            recommendations!!,
            typeName!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.CandidateProfile) {
        writer.name("recommendations")
        // Writes the list back as a JSON array, with one object per recommendation through
        // AdAdapter.
        AdAdapter.obj().list().toJson(writer, customScalarAdapters, value.recommendations)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
