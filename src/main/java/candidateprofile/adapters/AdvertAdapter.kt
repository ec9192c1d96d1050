/*
 * Converts one advert entry of the applications list query between JSON and
 * MyApplicationsListQuery.Ad. fromJson takes the fields in whatever order the response gives them,
 * matching each key against RESPONSE_NAMES, and builds the object once the loop ends. toJson
 * writes the seven fields back in a fixed order. All seven fields are required, so a missing one
 * stops construction with an exception.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

internal object AdvertAdapter : Adapter<MyApplicationsListQuery.Ad> {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * in fromJson depend on this order; reordering names without renumbering the branches would
   * store values in the wrong variables.
   */
  val RESPONSE_NAMES: List<String> = listOf("title", "id", "url", "ownerID", "categoryID",
      "isBusiness", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.Ad {
    var title: String? = null
    var id: String? = null
    var url: String? = null
    var ownerID: String? = null
    var categoryID: Int? = null
    var isBusiness: Boolean? = null
    var typename: String? = null
    // Keys may arrive in any order, and each listed key sets its variable; a repeated key
    // overwrites the earlier value, and any selectName result outside 0 to 6 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ownerID = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> categoryID = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> isBusiness = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks throw NullPointerException if a key never appeared, so a response lacking
    // categoryID fails here instead of yielding a partial Ad.
    return MyApplicationsListQuery.Ad(
      title = title!!,
      id = id!!,
      url = url!!,
      ownerID = ownerID!!,
      categoryID = categoryID!!,
      isBusiness = isBusiness!!,
      __typename = typename!!,
    )
  }

  /**
   * Writes only name/value pairs, so the enclosing JSON object must already be open on writer when
   * this is called.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MyApplicationsListQuery.Ad,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("ownerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerID)
    writer.name("categoryID")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryID)
    writer.name("isBusiness")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBusiness)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
