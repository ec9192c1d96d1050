/*
 * Reads and writes the delete mutation's response, which is a single required boolean.
 */
package adapter

import app.graphql.operations.DeleteApplicationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter of DeleteApplicationMutation: { deleteMultiAppWithChat: Boolean! }.
 */
object DeleteApplicationMutationDataAdapter : Adapter<DeleteApplicationMutation.Data> {
  /**
   * Index 0 is the only name fromJson acts on, and any other selectName result ends the loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("deleteMultiAppWithChat")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteApplicationMutation.Data {
    var deleteMultiAppWithChat: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deleteMultiAppWithChat = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacks deleteMultiAppWithChat, the local stays null and the !! throws, so a
    // missing result is never read as false.
    return DeleteApplicationMutation.Data(deleteMultiAppWithChat = deleteMultiAppWithChat!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteApplicationMutation.Data) {
    writer.name("deleteMultiAppWithChat")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteMultiAppWithChat)
  }
}
