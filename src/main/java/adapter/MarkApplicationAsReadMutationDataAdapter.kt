/*
 * Converts the markMultiAppAsRead mutation response between JSON and
 * MarkApplicationAsReadMutation.Data. The outer adapter reads the root field and passes the nested
 * object to MarkMultiAppAsRead through obj(), which opens and closes it. The caller must have
 * opened the root object first. Each level throws NullPointerException when its field is missing.
 */
package adapter

import app.graphql.operations.MarkApplicationAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of MarkApplicationAsReadMutation: { markMultiAppAsRead { read } }, both required.
 */
object MarkApplicationAsReadMutationDataAdapter : Adapter<MarkApplicationAsReadMutation.Data> {
  /**
   * selectName returns 0 for markMultiAppAsRead, and any other result ends the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("markMultiAppAsRead")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkApplicationAsReadMutation.Data {
    var markMultiAppAsRead: MarkApplicationAsReadMutation.MarkMultiAppAsRead? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> markMultiAppAsRead = MarkMultiAppAsRead.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MarkApplicationAsReadMutation.Data(markMultiAppAsRead = markMultiAppAsRead!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkApplicationAsReadMutation.Data) {
    writer.name("markMultiAppAsRead")
    MarkMultiAppAsRead.obj().toJson(writer, customScalarAdapters, value.markMultiAppAsRead)
  }

  object MarkMultiAppAsRead : Adapter<MarkApplicationAsReadMutation.MarkMultiAppAsRead> {
    val RESPONSE_NAMES: List<String> = listOf("read")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkApplicationAsReadMutation.MarkMultiAppAsRead {
      var read: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // read goes through BooleanAdapter, so it must be a JSON boolean.
          0 -> read = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MarkApplicationAsReadMutation.MarkMultiAppAsRead(read = read!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkApplicationAsReadMutation.MarkMultiAppAsRead) {
      writer.name("read")
      // Writes read as a JSON boolean, mirroring fromJson.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.read)
    }
  }
}
