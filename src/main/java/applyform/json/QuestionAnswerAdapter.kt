package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.ApplyQuestionUserAnswerInput

/**
 * Writes one answer as a question id plus a list of answer values.
 */
internal object QuestionAnswerAdapter : b_2<ApplyQuestionUserAnswerInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): ApplyQuestionUserAnswerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: ApplyQuestionUserAnswerInput,
  ) {
    writer.F("questionID")
    d_2.a.b(writer, customScalarAdapters, value.questionId)
    writer.F("values")
    // The values list and each entry are non-null, so a null inside the list cannot be written.
    d_2.a(d_2.a).d(writer, customScalarAdapters, value.values)
  }
}
