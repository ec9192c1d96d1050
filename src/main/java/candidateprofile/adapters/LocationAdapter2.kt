package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.RecommendationsQuery

/**
 * Maps a location made of an optional city and an optional district.
 */
object LocationAdapter2 : Adapter<RecommendationsQuery.Location2> {
    /**
     * The indices 0 and 1 below follow the order of this list.
     */
    val RESPONSE_NAMES = listOf("city", "district")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsQuery.Location2 {
      var city: RecommendationsQuery.City2? = null
      var district: RecommendationsQuery.District? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // city and district use different nested adapters because they map to different
          // generated types.
          0 -> city = Adapters.nullable(Adapters.obj(NameAdapter)).fromJson(reader, customScalarAdapters)
          1 -> district = Adapters.nullable(Adapters.obj(NameAdapter2)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either field may be missing or null, and each then stays null without an error.
      return RecommendationsQuery.Location2(
          city = city,
          district = district
      )
    }

    /**
     * Both keys are always written, and null values come out as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsQuery.Location2) {
      writer.name("city")
      Adapters.nullable(Adapters.obj(NameAdapter)).toJson(writer, customScalarAdapters, value.city)
      writer.name("district")
      Adapters.nullable(Adapters.obj(NameAdapter2)).toJson(writer, customScalarAdapters, value.district)
    }
  }
