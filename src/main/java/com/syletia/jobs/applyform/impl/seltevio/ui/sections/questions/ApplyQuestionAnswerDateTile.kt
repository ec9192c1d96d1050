/*
 * Shows a date answer for an apply-form question as a read-only text field that opens a date
 * picker. ApplyQuestionAnswerDate holds the showDialog flag. Taps on the field or its calendar
 * icon set the flag. DatePickerDialog clears it on confirm or dismiss, and on confirm it builds a
 * DATE answer and passes it to onSetUserAnswerAction. Validity comes from
 * userAnswer.isInvalid(question). An invalid answer tints the field and icon in error colors, adds
 * an error label below, and makes the picker reopen.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui.sections.questions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import seltevio.ApplyQuestionAnswer
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.applyform.impl.seltevio.domain.model.ApplyQuestionType
import com.syletia.jobs.design.JobsDatePicker
import app.drawable.DrawableIds
import resources.R

@Composable
fun validatingTextInputFieldColors(
    isError: Boolean,
    enabled: Boolean = true
): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = getTokens().text.primary,
        disabledTextColor = getTokens().text.primary,
        backgroundColor = getTokens().background.primary,
        errorCursorColor = getTokens().status.error,
        focusedIndicatorColor = when {
            // Error is checked first, so a field that is both enabled and in error still gets the
            // error border.
            isError -> getTokens().border.error
            enabled -> getTokens().border.primary
            else -> getTokens().border.disabled
        },
        unfocusedIndicatorColor = Color.Transparent,
        // The date field is disabled (taps go to the picker), and a disabled field draws this one.
        disabledIndicatorColor = if (isError) getTokens().status.error else Color.Transparent,
        errorIndicatorColor = getTokens().status.error,
        placeholderColor = getTokens().text.secondary,
        disabledPlaceholderColor = getTokens().text.secondary
    )

@Composable
fun ApplyQuestionAnswerDate(
    question: ApplyQuestionAnswer?,
    userAnswer: SelteVioUserAnswer?,
    isError: Boolean = false,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit
) {
    var showDialog by remember { mutableStateOf(false) }
    // A null userAnswer counts as valid, so an unanswered question shows no label or error tint
    // here.
    val hasError = userAnswer?.isInvalid(question) ?: false
    // Reopens the picker when an answer is present but invalid.
    LaunchedEffect(userAnswer) {
        // This is keyed on userAnswer, so it runs again only when a new answer object arrives. An
        // answer with no date never reopens the picker.
        if (userAnswer?.singleDateEpochMillisAnswer != null && hasError) {
            showDialog = true
        }
    }
    // isError only shifts the layout (see the padding in DateSelectionTextField), while hasError
    // drives the colors and the label.
    DateSelectionTextField(question, userAnswer, isError, hasError) { showDialog = true }

    if (hasError) {
        ErrorTextLabel()
    }

    if (showDialog) {
        // The picker stays composed only while showDialog is true, so both of its callbacks must
        // clear the flag.
        DatePickerDialog(question, selteVioValidator, onSetUserAnswerAction) {
            showDialog = false
        }
    }
}

@Composable
fun DatePickerDialog(
    question: ApplyQuestionAnswer?,
    selteVioValidator: SelteVioValidator,
    onSetUserAnswerAction: (SelteVioUserAnswer) -> Unit,
    onDismiss: () -> Unit
) {
    JobsDatePicker(
        selteVioValidator.isValidNumber,
        selteVioValidator.isValidInt,
        { date ->
            onDismiss()
            // When question is null the dialog still closes, but the picked date is dropped and no
            // answer is sent.
            question?.let {
                onSetUserAnswerAction(
                    SelteVioUserAnswer(
                        questionId = it.questionId,
                        answerType = ApplyQuestionType.DATE,
                        singleDateEpochMillisAnswer = date.toString()
                    )
                )
            }
        },
        {
            onDismiss()
        }
    )
}

@Composable
fun DateSelectionTextField(
    question: ApplyQuestionAnswer?,
    userAnswer: SelteVioUserAnswer?,
    isError: Boolean,
    hasError: Boolean,
    onClick: () -> Unit
) {
    // The 40 dp start padding matches the error label's start padding, so both line up when
    // isError is set.
    val modifier = when {
        isError -> Modifier
            .fillMaxWidth()
            .padding(start = 40.dp)
        else -> Modifier
            .fillMaxWidth()
    }
    // The field is disabled, so it takes no typed input and onValueChange does nothing; the text
    // changes only through onSetUserAnswerAction.
    OlxTextField(
        modifier = modifier.clickable {
            onClick()
        },
        value = userAnswer?.displayText(question).orEmpty(),
        onValueChange = {  },
        suffix = {
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_calendar_thin),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // The icon gets its own click handler, so a tap on the suffix also opens the
                    // picker.
                    onClick()
                },
                colorFilter = if (hasError) ColorFilter.tint(getTokens().status.error) else null
            )
        },
        placeholder = {
            question?.label?.let { Text(it) }
        },
        enabled = false,
        isError = hasError,
        colors = validatingTextInputFieldColors(hasError)
    )
}

@Composable
fun ErrorTextLabel() {
    // The same string resource is shown whenever hasError is true, whatever made the answer
    // invalid.
    Text(
        text = stringResource(R.string.jobs_aq_error_date_empty),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 2.dp),
        style = OlxTypography.helperText.copy(color = getTokens().text.error)
    )
}
