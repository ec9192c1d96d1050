/*
 * Converts one recommendation entry of the recommendations query between JSON and its model.
 * fromJson gathers each known field by name into a local variable and builds the model once
 * selectName stops matching. toJson writes the same four fields back in a fixed order. Neither
 * method opens or closes the JSON object, so callers reach this adapter through obj(). The nested
 * ad is handled by SearchItemAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object AdAdapter : Adapter<CandidateProfileRecommendationsV2Query.Recommendation> {
  /**
   * Positions in this list matter: selectName returns an index into it, and the when branches in
   * fromJson are keyed to those indices.
   */
  val RESPONSE_NAMES = listOf<String>("adId", "ad", "source", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CandidateProfileRecommendationsV2Query.Recommendation {
    var adId: String? = null
    var ad: CandidateProfileRecommendationsV2Query.Ad? = null
    var source: String? = null
    var typeName: String? = null
    // Fields may arrive in any order. For keys in the order source, adId, ad, __typename, the
    // branches run 2, 0, 1, 3, and any result outside 0..3 ends the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> adId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> ad = SearchItemAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> source = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only ad may stay null; a missing adId, source or __typename makes !! throw.
    return CandidateProfileRecommendationsV2Query.Recommendation(
      adId = adId!!,
      ad = ad,
      source = source!!,
      __typename = typeName!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileRecommendationsV2Query.Recommendation,
  ) {
    writer.name("adId")
    StringAdapter.toJson(writer, customScalarAdapters, value.adId)
    writer.name("ad")
    SearchItemAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.ad)
    writer.name("source")
    StringAdapter.toJson(writer, customScalarAdapters, value.source)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
