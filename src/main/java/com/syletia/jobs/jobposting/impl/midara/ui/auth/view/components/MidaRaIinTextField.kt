/*
 * Renders the IIN entry field and a required-field footnote, and turns a MidaRaTextFieldError into
 * its message text. The field caps input at 12 characters, uses a numeric keyboard, and on any IME
 * action hides the keyboard and calls onContinue. Whenever a bottom sheet appears, the keyboard is
 * hidden so it doesn't cover the sheet.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.core.compose.typography.TypographyTokens
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaTextFieldError
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType
import resources.StringResources

@Composable
fun MidaRaIinTextField(
    iinValue: String,
    error: MidaRaTextFieldError?,
    bottomSheetState: MidaRaSheetType?,
    onIinChange: (String) -> Unit,
    onContinue: () -> Unit,
) {
    // The controller can be null, so each use is a safe call that does nothing when none is
    // present.
    val keyboardController = LocalSoftwareKeyboardController.current

    val requiredText = stringResource(StringResources.jobs_fields_required)
    val iinText = stringResource(StringResources.jobs_posting_bio_auth_iin)

    // Hide the keyboard whenever a bottom sheet is shown
    LaunchedEffect(key1 = bottomSheetState) {
        // The effect restarts each time the sheet type changes; closing the sheet (null) leaves
        // the keyboard hidden rather than reopening it.
        if (bottomSheetState != null) {
            keyboardController?.hide()
        }
    }

    // The label ends with an asterisk that matches the footnote below, and errorText is null
    // whenever error is null, so no message is shown.
    OlxLabeledTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        label = "$iinText*",
        errorText = error.getErrorText(),
        value = iinValue,
        onValueChange = { onIinChange(it.take(12)) },
        enabled = true,
        isError = error != null,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onAny = {
                keyboardController?.hide()
                onContinue()
            },
        ),
        singleLine = true,
    )
    Text(
        modifier = Modifier.padding(top = 12.dp),
        text = buildString {
            // The asterisk prefix links this footnote to the asterisk appended to the field label.
            append("* ")
            append(requiredText)
        },
        color = getTokens().textColors.primary,
        style = TypographyTokens.caption(),
    )
}

/**
 * Declared on a nullable receiver so it can be called directly on a missing error; it's composable
 * because stringResource needs a composition.
 */
@Composable
fun MidaRaTextFieldError?.getErrorText(): String? =
    when (this) {
        null -> {
            null
        }

        MidaRaTextFieldError.TOO_SHORT -> {
            // The length 12 is passed as the format argument, matching the 12-character cap
            // applied here and in the view model.
            stringResource(messageResId, 12)
        }

        MidaRaTextFieldError.NUMBERS_ONLY -> {
            // These messages take no format arguments, so they're resolved from messageResId
            // alone.
            stringResource(messageResId)
        }

        MidaRaTextFieldError.INVALID_IIN -> {
            stringResource(messageResId)
        }
    }
