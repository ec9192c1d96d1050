/*
 * Handles the location object of CandidateProfileRecommendationsV2Query, which has two optional
 * nested objects: "city", decoded by NameAdapter, and "district", decoded by NameAdapter2, each
 * wrapped in obj() and nullable(). Either may be missing or null, so both default to null and no
 * assertion is made when the Location is built.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object LocationAdapter2 : Adapter<CandidateProfileRecommendationsV2Query.Location> {
    val RESPONSE_NAMES = listOf("city", "district")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Location {
      var city: CandidateProfileRecommendationsV2Query.City? = null
      var district: CandidateProfileRecommendationsV2Query.District? = null
      while (true) {
        // Index 0 fills city and index 1 fills district; any other result, including the end of
        // the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> district = NameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CandidateProfileRecommendationsV2Query.Location(
          city = city,
          district = district
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Location) {
      // Both keys are written on every call, with JSON null for an absent city or district.
      writer.name("city")
      NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.city)
      writer.name("district")
      NameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.district)
    }
  }
