package com.syletia.jobs.applyform.impl.seltevio.domain.usecase

import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType
import seltevio.ApplyQuestion
import seltevio.SelteVioUserAnswer
import util.date.ValidatorHelper

/** Whether the user's answer is in error: a text too long or a date that can't be read. */
class GetErrorStateUseCase(private val validatorHelper: ValidatorHelper) {
    fun execute(questions: List<ApplyQuestion>, userAnswer: SelteVioUserAnswer): Boolean {
        val question = questions.firstOrNull { it.id == userAnswer.questionId } ?: return false
        return when (question.type) {
            ApplyQuestionType.TEXT -> !validatorHelper.isShortText(userAnswer.answerText.orEmpty())
            else -> userAnswer.isInvalid(null)
        }
    }
}
