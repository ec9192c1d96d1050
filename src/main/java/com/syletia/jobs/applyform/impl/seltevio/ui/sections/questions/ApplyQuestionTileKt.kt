/*
 * Renders one question of the apply form as a column: a numbered title, then one answer tile per
 * answer option, or a single tile with no option when there are none. It finds this question's
 * user answer in the full list by id. It hands that same answer object, the validator and the
 * callback to every tile, so all options of a question read and update one answer.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui.sections.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import applyform.graphql.R
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import seltevio.ApplyQuestion
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator

@Composable
internal fun ApplyQuestionTile(
    index: Int,
    applyQuestion: ApplyQuestion,
    selteVioUserAnswer: List<SelteVioUserAnswer>,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit,
) {
    // first throws NoSuchElementException when no entry has this question's id, so the list must
    // already hold an answer for every question shown. If several entries match, only the earliest
    // is used.
    val userAnswer = selteVioUserAnswer.first { it.questionId == applyQuestion.id }

    Column(
        modifier = Modifier
            .background(getTokens().colors.background)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is zero-based, so index 0 is shown as number 1, formatted together with the
        // question label.
        Text(
            text = stringResource(
                R.string.number_question_string,
                (index + 1).toString(),
                applyQuestion.label
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            style = TypographyStyles.toTextStyle(OlxTypography.titleStyle())
        )

        // A null list and an empty list both reach the elvis branch, because takeIf yields null
        // for empty. A non-empty list never does, since forEach returns Unit, which is not null.
        // The fallback renders one tile with a null option, and the TEXT branch does not read the
        // option.
        applyQuestion.answers?.takeIf { it.isNotEmpty() }?.let { answers ->
            answers.forEach { applyQuestionAnswer ->
                ApplyQuestionAnswerTile(
                    applyQuestion = applyQuestion,
                    applyQuestionAnswer = applyQuestionAnswer,
                    selteVioUserAnswer = userAnswer,
                    selteVioValidator = selteVioValidator,
                    onSetUserAnswerAction = onSetUserAnswerAction
                )
            }
        } ?: ApplyQuestionAnswerTile(
            applyQuestion = applyQuestion,
            applyQuestionAnswer = null,
            selteVioUserAnswer = userAnswer,
            selteVioValidator = selteVioValidator,
            onSetUserAnswerAction = onSetUserAnswerAction,
        )
    }
}
