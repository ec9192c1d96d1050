/*
 * Converts between JSON and a PostingComponent whose only field, companyName, may be null;
 * PostingComponentAdapter nests it for its postingComponent key.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import jobs.query.JobAdAdditionalDataQuery.PostingComponent

/**
 * Adapter for PostingComponent
 */
object CompanyNameAdapter : Adapter<PostingComponent> {
  val RESPONSE_NAMES: List<String> = listOf("companyName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostingComponent {
    var companyName: String? = null
    while (true) {
      // selectName gives the index of the next matched key in RESPONSE_NAMES, and any other result
      // ends the loop, so an object without companyName yields a PostingComponent with a null
      // name.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PostingComponent(
      companyName = companyName,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostingComponent) {
    writer.name("companyName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
  }
}
