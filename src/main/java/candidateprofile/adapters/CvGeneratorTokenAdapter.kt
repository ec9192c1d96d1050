/*
 * Converts the candidateProfile object of the CV generator token query, which holds an optional
 * token provider handled by TokenAdapter and the __typename string. fromJson matches names against
 * RESPONSE_NAMES until selectName reports no further match, then builds the model. toJson writes
 * both fields back in list order without opening an object itself.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CvGeneratorTokenQuery

object CvGeneratorTokenAdapter : Adapter<CvGeneratorTokenQuery.CandidateProfile> {
  val RESPONSE_NAMES = listOf<String>("cvGeneratorTokenProvider", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CvGeneratorTokenQuery.CandidateProfile {
    var cvGeneratorTokenProvider: CvGeneratorTokenQuery.CvGeneratorTokenProvider? = null
    var typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Because of nullable(), a JSON null for the provider leaves it null, and so does leaving
        // the key out.
        0 -> cvGeneratorTokenProvider = TokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the typename is mandatory; without it !! throws.
    return CvGeneratorTokenQuery.CandidateProfile(
      cvGeneratorTokenProvider = cvGeneratorTokenProvider,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CvGeneratorTokenQuery.CandidateProfile,
  ) {
    // The keys written here match RESPONSE_NAMES, so fromJson can read this method's output back.
    writer.name("cvGeneratorTokenProvider")
    TokenAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cvGeneratorTokenProvider)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
