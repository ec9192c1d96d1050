/*
 * Converts the CV returned by UpdateApplicationItemMutation between JSON and
 * UpdateApplicationItemMutation.Cv. Six string fields, among them simpleURL and token, are read by
 * name in any order, and all of them are required. toJson writes them back in the order of
 * RESPONSE_NAMES.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

internal object ShareLinkAdapter : Adapter<UpdateApplicationItemMutation.Cv> {
  /**
   * The branch numbers in fromJson are positions in this list, for example token at 4 and
   * __typename at 5, so inserting a name shifts every later branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "name", "url", "simpleURL", "token",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateApplicationItemMutation.Cv {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var simpleURL: String? = null
    var token: String? = null
    var typename: String? = null
    // If the response repeats a key, the last value read wins; any selectName result outside 0 to
    // 5 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> simpleURL = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks fail with NullPointerException at the first absent field in argument order, so
    // a response with no token throws here.
    return UpdateApplicationItemMutation.Cv(
      id = id!!,
      name = name!!,
      url = url!!,
      simpleURL = simpleURL!!,
      token = token!!,
      __typename = typename!!,
    )
  }

  /**
   * Expects the enclosing object to be open already on writer; all six keys are always written
   * because none of them is nullable.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateApplicationItemMutation.Cv,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("simpleURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.simpleURL)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
