/*
 * Renders one answer slot of an apply-form question as a row, picking the input widget from the
 * question's type. SELECT and DATE get the single answer option, which may be null, while TEXT
 * gets the whole question instead. All three share the same user answer, validator and callback,
 * so edits go back to the caller through onSetUserAnswerAction.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui.sections.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType
import seltevio.ApplyQuestion
import seltevio.ApplyQuestionAnswer
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator

@Composable
internal fun ApplyQuestionAnswerTile(
    applyQuestion: ApplyQuestion,
    applyQuestionAnswer: ApplyQuestionAnswer?,
    selteVioUserAnswer: SelteVioUserAnswer,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit,
) {
    // The row adds only 2dp of vertical spacing and no horizontal inset, because the enclosing
    // question column already pads the sides by 16dp.
    Row(
        modifier = Modifier
            .background(getTokens().colors.background)
            .padding(horizontal = 0.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (applyQuestion.type) {
            ApplyQuestionType.SELECT -> ApplyQuestionAnswerSelect(
                answer = applyQuestionAnswer,
                userAnswer = selteVioUserAnswer,
                selteVioValidator = selteVioValidator,
                onSetUserAnswerAction = onSetUserAnswerAction,
            )

            ApplyQuestionType.TEXT -> ApplyQuestionAnswerText(
                applyQuestion = applyQuestion,
                userAnswer = selteVioUserAnswer,
                selteVioValidator = selteVioValidator,
                onSetUserAnswerAction = onSetUserAnswerAction,
            )

            // The DATE widget takes the answer option under a parameter named question. When the
            // question has no options, null arrives here unchanged.
            ApplyQuestionType.DATE -> ApplyQuestionAnswerDate(
                question = applyQuestionAnswer,
                userAnswer = selteVioUserAnswer,
                selteVioValidator = selteVioValidator,
                onSetUserAnswerAction = onSetUserAnswerAction,
            )
        }
    }
}
