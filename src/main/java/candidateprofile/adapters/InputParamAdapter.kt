package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.RecommendationsQuery

/**
 * Serializes the query variables only; reading them back from a response is not supported.
 */
internal object InputParamAdapter : Adapter<RecommendationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsQuery {
        // Variables are never parsed from a response, so any read attempt fails at once.
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: w6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecommendationsQuery
  ) {
    // The param key is written only when the variable is of the present kind, so an absent value
    // leaves it out entirely.
    value.variables.let {  __param ->
      if (__param is b0_2.c_2) {
        writer.F("param")
        d_2.e(d_2.i).
            toJson(writer, customScalarAdapters, __param)
      }
    }
            }
  }
