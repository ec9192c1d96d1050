package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.GetCVCandidateProfileQuery

/**
 * Maps a stored CV document in which every field is required.
 */
object DocumentAdapter : Adapter<GetCVCandidateProfileQuery.Cv> {
    /**
     * The when branches below depend on this order. Adding a name means adding a branch with the
     * matching index, or that field ends the loop early through else.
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
      // Fields are read in whatever order the server sends them. Unknown keys are skipped, and the
      // loop stops at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept JSON null, so a null value in any of these fields fails
          // while reading.
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> downloadURL = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> downloadToken = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any field that never appeared is still null here, and its !! throws a
      // NullPointerException. This holds for __typename as well, so the response has to include
      // it.
      return GetCVCandidateProfileQuery.Cv(
        id = id!!,
        name = name!!,
        url = url!!,
        downloadURL = downloadURL!!,
        downloadToken = downloadToken!!,
        createdAt = createdAt!!,
        typename = typename!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, including __typename, so a value written here can
     * be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCVCandidateProfileQuery.Cv) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("downloadURL")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.downloadURL)
      writer.name("downloadToken")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.downloadToken)
      writer.name("createdAt")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
  }
