/*
 * Serializes the alias variable of GetRecommendationsExperimentQuery as a single alias entry; the
 * query object is only written by this adapter, never read back.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery

public object AliasInputAdapter : Adapter<GetRecommendationsExperimentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecommendationsExperimentQuery {
    // Any attempt to decode this type fails at once, so the adapter cannot be used to parse a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRecommendationsExperimentQuery,
  ) {
    // Writes alias as a non-null string.
    writer.name("alias")
    StringAdapter.toJson(writer, customScalarAdapters, value.alias)
  }
}
