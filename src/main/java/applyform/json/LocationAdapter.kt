package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.CandidateProfileLocationInput

/**
 * Writes a location; name, cityId and districtId are always written.
 */
internal object LocationAdapter : b_2<CandidateProfileLocationInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileLocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileLocationInput,
  ) {
    writer.F("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    // The keys "cityId" and "districtId" use lower-case "Id", unlike the other adapters.
    writer.F("cityId")
    d_2.b.b(writer, customScalarAdapters, value.cityId)
    writer.F("districtId")
    d_2.b.b(writer, customScalarAdapters, value.districtId)
  }
}
