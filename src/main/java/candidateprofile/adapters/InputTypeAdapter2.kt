/*
 * Serializes the variables of the candidate profile query. toJson writes its single input variable
 * under the key input through VisibilityAdapter. fromJson always throws, because this adapter
 * handles only the writing direction.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import candidateprofile.adapter.VisibilityAdapter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery

object InputTypeAdapter2 : Adapter<CandidateProfileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileQuery
      {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CandidateProfileQuery,
  ) {
    writer.name("input")
    VisibilityAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}
