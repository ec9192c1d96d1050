/*
 * Reads and writes the applyValidation object of ApplyValidationQuery, the leaf reached through
 * ApplyValidationAdapter2. Both of its fields, a Boolean result and __typename, are required.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import brirerix.ApplyValidationQuery.ApplyValidation
import com.apollographql.apollo3.api.json.JsonWriter

object ValidationResultAdapter : Adapter<ApplyValidation> {
  private val FIELD_NAMES: List<String> = listOf("result", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidation
      {
    var result: Boolean? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // BooleanAdapter is not wrapped as nullable, so a present result must be a JSON true or
        // false.
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters) 
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"__typename":"T"} with no result makes result!! throw NullPointerException, and a
    // missing __typename throws the same way.
    return ApplyValidation(
      result = result!!,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyValidation,
  ) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
