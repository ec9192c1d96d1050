/*
 * Writes one ApplyQuestionUserAnswerInput as a questionID string and a values array. Like the
 * other input adapters here, it cannot be read and expects the caller to have opened the enclosing
 * object.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import applyinput.ApplyQuestionUserAnswerInput

internal object QuestionAnswerAdapter : Adapter<ApplyQuestionUserAnswerInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyQuestionUserAnswerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyQuestionUserAnswerInput,
  ) {
    writer.name("questionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionID)
    writer.name("values")
    // list() writes a JSON array, and AnyAdapter writes each element according to its runtime
    // type, so answers in one list need not share a type.
    AnyAdapter.list().toJson(writer, customScalarAdapters, value.values)
  }
}
