/*
 * Writes the variables of the recommendations V2 query, which carry a single optional param
 * string. Reading them back is rejected.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object InputParamAdapter : Adapter<CandidateProfileRecommendationsV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query {
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileRecommendationsV2Query
  ) {
    // An absent Optional writes nothing, so the request has no param key at all. A present
    // Optional writes the key even when its string is null, producing "param": null. The server
    // can therefore tell an omitted value from an explicit null.
    value.param.let {  __param ->
      if (__param is Optional.Present) {
        writer.name("param")
        NullableStringAdapter.present().
            toJson(writer, customScalarAdapters, __param)
      }
    }
            }
  }
