/*
 * Renders answer controls for apply-form questions in Compose: a radio tile for one selectable
 * answer, optionally followed by a date input, and a free-text field with an error line. Neither
 * control holds state of its own; each reads the current choice only from the userAnswer parameter
 * and reports every change as a fresh SelteVioUserAnswer through onSetUserAnswerAction. A tile
 * counts as selected when the stored answerId equals the answer's label, and text validity is
 * rechecked with selteVioValidator.isValidText on each composition.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui.sections.questions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxRadioButtonWithContent
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.body
import com.norravia.design.core.compose.typography.caption
import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType

import seltevio.ApplyQuestion
import seltevio.ApplyQuestionAnswer
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator

import resources.R

@Composable
internal fun ApplyQuestionAnswerSelect(
    answer: ApplyQuestionAnswer?,
    userAnswer: SelteVioUserAnswer?,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit,
) {
    // A null answer renders nothing at all.
    answer?.let { ans ->
        Column {
            // Selection is keyed on the label, the same value selectAnswer stores as answerId, so
            // the tile lights up once the caller passes the new answer back in.
            OlxRadioButtonWithContent(
                onClick = { selectAnswer(ans, userAnswer, onSetUserAnswerAction) },
                selected = userAnswer?.answerId == ans.label,
            ) {
                Text(
                    text = ans.label,
                    style = body,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
            // Date answers get an extra input under the radio tile, which receives the answer
            // itself as its question, the same userAnswer and the same callback.
            if (ans.type == ApplyQuestionType.DATE) {
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                ApplyQuestionAnswerDate(
                    question = ans,
                    userAnswer = userAnswer,
                    selteVioValidator = selteVioValidator,
                    onSetUserAnswerAction = onSetUserAnswerAction
                )
            }
        }
    }
}

// Selecting the already selected answer clears it, leaving only the question id.
private fun selectAnswer(
    answer: ApplyQuestionAnswer,
    userAnswer: SelteVioUserAnswer?,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit
) {
    // Answers whose value is null ignore clicks entirely, neither selecting nor clearing.
    answer.value?.let {
        // Example: with answerId "Yes" stored, clicking "No" sends answerId "No" and No's value as
        // answerText, while clicking "Yes" again goes to the clearing branch.
        if (userAnswer?.answerId != answer.label) {
            onSetUserAnswerAction(
                SelteVioUserAnswer(
                    questionId = answer.questionId,
                    answerType = answer.type,
                    answerId = answer.label,
                    answerText = it
                )
            )
        } else {
            onSetUserAnswerAction(
                SelteVioUserAnswer(
                    questionId = answer.questionId
                )
            )
        }
    }
}

@Composable
internal fun ApplyQuestionAnswerText(
    applyQuestion: ApplyQuestion,
    userAnswer: SelteVioUserAnswer?,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit
) {
    // With nothing typed, the validator is called on an empty string, so whether an empty field
    // shows the error depends on isValidText.
    val isError = !selteVioValidator.isValidText.invoke(userAnswer?.answerText.orEmpty())
    Column {
        val answerText = userAnswer?.answerText.orEmpty()
        OlxTextField(
            value = answerText,
            onValueChange = { onAnswerTextChanged(onSetUserAnswerAction, applyQuestion, it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                applyQuestion.placeholder?.let {
                    Text(text = it)
                }
            },
            isError = isError,
        )
        // The only error message shown is the maximum-characters one.
        if (isError) {
            Text(
                text = stringResource(R.string.jobs_aq_error_maximum_characters),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                style = caption.copy(color = tokens.colors.textError),
            )
        }
    }
}

private fun onAnswerTextChanged(
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit,
    question: ApplyQuestion,
    text: String
) {
    // Each keystroke replaces the whole answer with type TEXT and no answerId; erasing all text
    // still sends an answer with empty text rather than a cleared one.
    onSetUserAnswerAction(
        SelteVioUserAnswer(
            questionId = question.id,
            answerType = ApplyQuestionType.TEXT,
            answerText = text,
        )
    )
}
