package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.RecommendationsQuery

/**
 * Reads and writes the single "name" field of a city object.
 */
internal object NameAdapter : b_2<RecommendationsQuery.City2> {
      private val RESPONSE_NAMES = listOf("name")

      override fun a(reader: JsonReader, customScalarAdapters: n_2): RecommendationsQuery.City2 {
        var name: String? = null

        while (true) {
          // Field index is the position in RESPONSE_NAMES; any other result ends the loop.
          when (reader.J2(RESPONSE_NAMES)) {
            0 -> name = d_2.a.a(reader, customScalarAdapters)
            else -> break
          }
        }

        // A response without "name" fails here with a null-pointer exception rather than building
        // a partial city.
        return RecommendationsQuery.City2(
          name = name!!
        )
      }

      override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: RecommendationsQuery.City2) {
        writer.F("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
      }
    }
