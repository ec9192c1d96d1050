/*
 * Converts a CV document entry of GetCVCandidateProfileQuery between JSON and
 * GetCVCandidateProfileQuery.Cv. All seven fields are non-null strings: fromJson accepts them in
 * any order but requires every one, and toJson emits them in the fixed order of RESPONSE_NAMES.
 * Both methods read or write only the fields, leaving the surrounding object braces to the caller.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery

object DocumentAdapter : Adapter<GetCVCandidateProfileQuery.Cv> {
    /**
     * Each name's position is the index selectName returns; for example, "downloadToken" is 4 and
     * fills downloadToken in the when below.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "downloadURL", "downloadToken",
        "createdAt", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCVCandidateProfileQuery.Cv {
      var id: String? = null
      var name: String? = null
      var url: String? = null
      var downloadURL: String? = null
      var downloadToken: String? = null
      var createdAt: String? = null
      var typename: String? = null
      // Looping until selectName stops matching lets keys appear in any order, and a key seen
      // twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> downloadURL = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> downloadToken = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws a NullPointerException if that key never appeared, so a response lacking,
      // say, "createdAt" fails here rather than producing a partial Cv.
      return GetCVCandidateProfileQuery.Cv(
        id = id!!,
        name = name!!,
        url = url!!,
        downloadURL = downloadURL!!,
        downloadToken = downloadToken!!,
        createdAt = createdAt!!,
        __typename = typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCVCandidateProfileQuery.Cv) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("downloadURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.downloadURL)
      writer.name("downloadToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.downloadToken)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
