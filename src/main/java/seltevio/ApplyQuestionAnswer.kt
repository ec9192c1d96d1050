package seltevio

import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType

/** One answer option of a question; value is what is sent when it is chosen. */
data class ApplyQuestionAnswer(
    val questionId: String,
    val type: ApplyQuestionType,
    val label: String,
    val placeholder: String?,
    val value: String?,
)
