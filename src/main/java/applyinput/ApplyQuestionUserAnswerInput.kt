/*
 * Pairs a question ID with its answer values, typed as Any.
 */
package applyinput

data class ApplyQuestionUserAnswerInput(

	val questionID: String,

	val values: List<Any>

)
