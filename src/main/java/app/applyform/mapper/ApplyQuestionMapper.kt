/*
 * Converts the GraphQL query's apply questions into seltevio domain models, and user answers back
 * into inputs for submission. toSelteVio maps each question and gives every answer option its
 * parent question's ID. wrapQuestions or wrapQuestionsWithAnswers then pair the questions with
 * user answers in a SelteVioData, and toAnswers turns those answers into inputs.
 */
package app.applyform.mapper

import applyform.graphql.SelteVioQuery
import applyinput.ApplyQuestionUserAnswerInput
import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType
import seltevio.ApplyQuestion
import seltevio.ApplyQuestionAnswer
import seltevio.SelteVioData
import seltevio.SelteVioUserAnswer

class ApplyQuestionMapper {

    fun toSelteVio(applyQuestionList: List<SelteVioQuery.ApplyQuestion>): List<ApplyQuestion> {
        return applyQuestionList.map { applyQuestion ->
            ApplyQuestion(
                id = applyQuestion.ID,
                type = parseQuestionType(applyQuestion.type),
                label = applyQuestion.label,
                placeholder = applyQuestion.placeholder,
                answers = applyQuestion.answers?.map { toAnswerOption(applyQuestion.ID, it)}
            )
        }
    }

    fun toAnswerOption(questionId: String, answer: SelteVioQuery.Answer): ApplyQuestionAnswer {
        return ApplyQuestionAnswer(
            questionId = questionId,
            type = parseQuestionType(answer.type),
            label = answer.label,
            placeholder = answer.placeholder,
            value = answer.value,
        )
    }

    /**
     * Matches on the uppercased name, so the case of the incoming string does not matter; a string
     * that names no ApplyQuestionType constant makes valueOf throw IllegalArgumentException, which
     * aborts the whole toSelteVio mapping.
     */
    fun parseQuestionType(value: String): ApplyQuestionType {
        return ApplyQuestionType.valueOf(value.uppercase())
    }

    fun toAnswers(answersList: List<SelteVioUserAnswer>): List<ApplyQuestionUserAnswerInput> {
        return answersList.map { answer ->
            ApplyQuestionUserAnswerInput(
                questionID = answer.questionId,
                values = if (answer.value.isNotBlank()) listOf(answer.value) else emptyList()
            )
        }
    }

    fun wrapQuestions(selteVioList: List<ApplyQuestion>): SelteVioData {
        return SelteVioData(
            questions = selteVioList,
            questionsAnswers = selteVioList.map { SelteVioUserAnswer.fromApplyQuestion(it)}
        )
    }

    fun wrapQuestionsWithAnswers(
        selteVioList: List<ApplyQuestion>,
        selteVioUserAnswerList: List<SelteVioUserAnswer>
    ): SelteVioData {
        return SelteVioData(
            questions = selteVioList,
            questionsAnswers = selteVioUserAnswerList
        )
    }
}
