package seltevio

import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's answer to one question: the chosen option (answerId, its label, and answerText, its
 * value), a typed text, or a picked date (epoch milliseconds as text). Only questionId is set
 * while the question is unanswered.
 */
data class SelteVioUserAnswer(
    val questionId: String,
    val answerType: ApplyQuestionType? = null,
    val answerId: String? = null,
    val answerText: String? = null,
    val singleDateEpochMillisAnswer: String? = null,
) {
    /** What is sent for this answer: the text or option value, else the date; empty if none. */
    val value: String
        get() = answerText ?: singleDateEpochMillisAnswer ?: ""

    /** A date answer whose date can't be read. */
    fun isInvalid(question: ApplyQuestionAnswer?): Boolean =
        answerType == ApplyQuestionType.DATE && singleDateEpochMillisAnswer?.toLongOrNull() == null

    /** The picked date as the field shows it, or null when no date is picked. */
    fun displayText(question: ApplyQuestionAnswer?): String? =
        singleDateEpochMillisAnswer?.toLongOrNull()?.let {
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it))
        }

    companion object {
        /** The empty answer a question starts with. */
        fun fromApplyQuestion(question: ApplyQuestion) = SelteVioUserAnswer(questionId = question.id)
    }
}
