/*
 * Writes a CandidateProfileLocationInput as name, cityId and districtId, all of them required.
 * CandidateProfileAdapter2 nests it with obj(), so these keys land inside its location object, and
 * reading one throws.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import applyinput.CandidateProfileLocationInput

internal object LocationAdapter : Adapter<CandidateProfileLocationInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileLocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileLocationInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // IntAdapter writes a JSON number, so cityId 3 and districtId 12 produce "cityId": 3 and
    // "districtId": 12, with no range check in this code.
    writer.name("cityId")
    IntAdapter.toJson(writer, customScalarAdapters, value.cityId)
    writer.name("districtId")
    IntAdapter.toJson(writer, customScalarAdapters, value.districtId)
  }
}
