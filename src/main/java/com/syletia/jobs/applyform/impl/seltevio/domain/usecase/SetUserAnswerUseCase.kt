package com.syletia.jobs.applyform.impl.seltevio.domain.usecase

import seltevio.ApplyQuestion
import seltevio.SelteVioData
import seltevio.SelteVioUserAnswer

/** Puts the user's answer in place of the earlier answer to the same question. */
class SetUserAnswerUseCase {
    fun execute(
        selteVioUserAnswer: SelteVioUserAnswer,
        questions: List<ApplyQuestion>,
        currentUserAnswers: List<SelteVioUserAnswer>,
    ): SelteVioData {
        val others = currentUserAnswers.filterNot { it.questionId == selteVioUserAnswer.questionId }
        val answers = questions.mapNotNull { question ->
            if (question.id == selteVioUserAnswer.questionId) selteVioUserAnswer
            else others.firstOrNull { it.questionId == question.id }
        }
        return SelteVioData(questions = questions, questionsAnswers = answers)
    }
}
