/*
 * Serializes InputType for outgoing requests only. Writing emits an "input" key whose value comes
 * from ActionHistoryItemAdapter passed through Adapters.a, while any attempt to read the type
 * fails.
 */
package app.graphql.adapters

import app.aldelix.adapter.ActionHistoryItemAdapter
import app.graphql.models.InputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InputAdapter : Adapter<InputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputType {
    // Reading this type from a response is unsupported; every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputType
  ) {
    // toJson adds nothing of its own, so all output logic lives in write.
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputType) {
    writer.name("input")
    Adapters.a(Adapters.obj(ActionHistoryItemAdapter, false)).toJson(
      writer,
      customScalarAdapters,
      value.input
    )
  }
}
