/*
 * Converts between JSON and a CompanyName made of an ID, a nested PostingComponent and the
 * __typename, all of them required. The nested object is read and written by CompanyNameAdapter,
 * and EmployersAdapter uses this adapter for each companyNames item.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import jobs.query.JobAdAdditionalDataQuery.CompanyName
import jobs.query.JobAdAdditionalDataQuery.PostingComponent

object PostingComponentAdapter: Adapter<CompanyName> {
  val RESPONSE_NAMES: List<String> = listOf("ID", "postingComponent", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyName {
    var id: String? = null
    var postingComponent: PostingComponent? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() without nullable() means a JSON null for postingComponent is not accepted here.
        1 -> postingComponent = CompanyNameAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the three keys never appears, its !! throws a NullPointerException and no
    // CompanyName is built.
    return CompanyName(
      ID = id!!,
      postingComponent = postingComponent!!,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanyName
  ) {
    // Keys are written in the same order as RESPONSE_NAMES.
    writer.name("ID")
    StringAdapter.toJson(writer, customScalarAdapters, value.ID)
    writer.name("postingComponent")
    CompanyNameAdapter.obj().toJson(writer, customScalarAdapters, value.postingComponent)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
