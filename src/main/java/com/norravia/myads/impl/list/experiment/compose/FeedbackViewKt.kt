/*
 * Shows a feedback card with a question and a row of answer buttons, then swaps it for a note once
 * any answer is tapped. FeedbackView holds one saveable Boolean flag. Tapping a button in
 * FeedbackQuestion passes the answer text to the caller and then sets the flag. Two
 * FadeInFadeOutVisibility blocks stacked in the same Box read the flag with opposite conditions,
 * so the question fades out as the note fades in.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.AppTypography

@Composable
fun FeedbackView(
    modifier: Modifier = Modifier,
    questionText: String,
    answersTextList: List<String>,
    submitNote: String,
    onClick: (String) -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes, so a submitted card stays on
    // the note after, for example, rotation.
    val submitted = rememberSaveable { createSubmittedState() }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().backgroundColors().cardColor())
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // Question + Answers
        FadeInFadeOutVisibility(
            visible = !isSubmitted(submitted),
        ) {
            // The caller's onClick runs before the flag flips, so the answer is reported before
            // the question begins hiding.
            FeedbackQuestion(
                text = questionText,
                answers = answersTextList,
                onClick = { answer ->
                    onClick(answer)
                    updateSubmitted(submitted, true)
                },
            )
        }

        // Submit note
        FadeInFadeOutVisibility(
            visible = isSubmitted(submitted),
        ) {
            // This gets the same modifier the caller gave FeedbackView, so its modifiers apply to
            // both the outer Box and this inner Box.
            Feedback(
                modifier = modifier,
                text = submitNote,
            )
        }
    }
}

/**
 * Starts false, so the question shows first and the note stays hidden until an answer is chosen.
 */
private fun createSubmittedState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

@Composable
private fun FeedbackQuestion(
    text: String,
    answers: List<String>,
    onClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Question
        Text(
            modifier = Modifier
                .testTag("QuestionText")
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            text = text,
            style = AppTypography.bodyStyle().copy(
                color = getTokens().textColors().defaultColor(),
            ),
        )

        // Answers
        Row {
            // Every button has weight 1f, so the buttons split the row width equally. Test tags
            // follow the index, so three answers give ButtonText_0 through ButtonText_2.
            answers.forEachIndexed { index, answer ->
                secondaryButtonWithLeadingContent(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("ButtonText_$index"),
                    text = answer,
                    onClick = {
                        onClick(answer)
                    },
                )

                // Puts gaps only between buttons: three answers get two 8dp spacers and no
                // trailing one. An empty list draws no buttons or spacers.
                if (index != answers.lastIndex) {
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                            .height(IntrinsicSize.Min),
                    )
                }
            }
        }
    }
}

@Composable
private fun Feedback(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Fills the card and centers the note both ways.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.testTag("FeedbackText"),
            text = text,
            style = AppTypography.bodyStyle().copy(
                color = getTokens().textColors().defaultColor(),
            ),
        )
    }
}

/**
 * Reading value inside a composable subscribes it, so a change to the flag triggers recomposition
 * of both visibility blocks.
 */
private fun isSubmitted(submittedState: MutableState<Boolean>): Boolean {
    return submittedState.value
}

/**
 * Writing value triggers recomposition wherever isSubmitted read the flag.
 */
private fun updateSubmitted(submittedState: MutableState<Boolean>, submitted: Boolean) {
    submittedState.value = submitted
}
