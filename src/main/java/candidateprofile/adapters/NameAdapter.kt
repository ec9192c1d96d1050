/*
 * Converts the City object of CandidateProfileRecommendationsV2Query, which holds only a required
 * string name. fromJson reads names until selectName gives no index in RESPONSE_NAMES, and toJson
 * writes the same single field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object NameAdapter : Adapter<CandidateProfileRecommendationsV2Query.City> {
      private val RESPONSE_NAMES = listOf("name")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.City {
        // If the name field is absent, this stays null and the !! below throws a
        // NullPointerException.
        var name: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // StringAdapter is not wrapped in nullable(), so a JSON null here is not accepted as a
            // value.
            0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return CandidateProfileRecommendationsV2Query.City(
          name = name!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.City) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
    }
