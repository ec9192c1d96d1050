package seltevio

import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType

/** One screening question of a job ad, with its answer options (none for a free answer). */
data class ApplyQuestion(
    val id: String,
    val type: ApplyQuestionType,
    val label: String,
    val placeholder: String?,
    val answers: List<ApplyQuestionAnswer>?,
)
