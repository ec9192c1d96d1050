/*
 * Converts a CV entry of the apply-form query between JSON and the Cv model. Each of its five
 * fields, id, name, url, createdAt and __typename, is a required string. fromJson collects fields
 * in any order and validates them at the end, and toJson writes them back in list order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery.Cv

internal object CvAdapter : Adapter<Cv> {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering this list
   * requires renumbering those branches.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("id",
      "name",
      "url",
      "createdAt",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cv {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    // createdAt is kept as the raw string from the response, and no date parsing happens here.
    var createdAt: String? = null
    var typename: String? = null

    // The loop runs until selectName returns a value outside 0..4, so a repeated key overwrites
    // the earlier value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required, so a response missing any one of them, or carrying JSON null, fails
    // here with NullPointerException.
    return Cv(
      id = id!!,
      name = name!!,
      url = url!!,
      createdAt = createdAt!!,
      __typename = typename!!
    )
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Cv
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("createdAt")
    StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
  }
