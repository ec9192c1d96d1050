package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import brirerix.ApplyValidationQuery.ApplyValidationResult
import json.JsonWriter

object ValidationResultAdapter : Adapter<ApplyValidationResult> {
  /**
   * The position in this list is the when index below, so reordering it remaps fields.
   */
  private val FIELD_NAMES: List<String> = listOf("result", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationResult
      {
    var result: Boolean? = null
    var typename: String? = null

    // Fields may come in either order. Any index other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters) 
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either is missing, the !! throws here and the parse fails.
    return ApplyValidationResult(
      result = result!!,
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyValidationResult,
  ) {
    // Writes only the fields. The enclosing object's begin and end come from the caller, such as
    // obj().
    writer.writeName("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)

    writer.writeName("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
