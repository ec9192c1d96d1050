/*
 * Converts the copied CV returned by CopyCvMutation between JSON and CopyCvMutation.CopyCV, which
 * has four required string fields: id, name, url and __typename. fromJson collects them in any
 * order, and toJson writes them in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CopyCvMutation

internal object ProfileLinkAdapter2 : Adapter<CopyCvMutation.CopyCV> {
  /**
   * selectName reports each key as its index in this list, and the when branches map that index to
   * a variable; for example, an incoming url key yields 2.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "name", "url", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyCvMutation.CopyCV {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each field is asserted, so a response lacking any of the four keys throws
    // NullPointerException instead of building a partial CopyCV.
    return CopyCvMutation.CopyCV(
      id = id!!,
      name = name!!,
      url = url!!,
      __typename = typename!!,
    )
  }

  /**
   * Only name/value pairs are written, so the caller opens and closes the surrounding object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CopyCvMutation.CopyCV,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
