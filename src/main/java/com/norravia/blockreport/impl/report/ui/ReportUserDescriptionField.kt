/*
 * Renders a report description input: a label that gets a trailing asterisk when isRequired is
 * true, a themed text field, and a live "length / limit" counter. The text is held in saveable
 * state inside the composable, not passed in by the caller, and each accepted edit is reported
 * through onDescriptionChanged. Accepted edits and gaining focus both start a delayed
 * bringIntoView on the optional requester.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.core.compose.AppTheme
import com.norravia.design.core.compose.typography.AppTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When buttonRelocationRequester is null, both scroll paths still wait their delay but then do
 * nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DescriptionField(
    isRequired: Boolean = false,
    onDescriptionChanged: (String) -> Unit,
    buttonRelocationRequester: BringIntoViewRequester? = null
) {
    // Persist description across configuration changes (e.g., rotation)
    var description by rememberSaveable { mutableStateOf("") }
    // The limit rejects whole edits rather than truncating them: a paste taking the length from
    // 4,990 to 5,010 is dropped, the field keeps 4,990 characters and the callback is not called.
    // The counter shows this same value.
    val maxCharacterLimit = 5000
    // Coroutines launched here are cancelled when the field leaves composition, so a pending
    // scroll never runs after that.
    val coroutineScope = rememberCoroutineScope()

    // The bottom padding spaces the counter from whatever follows the field.
    Column(
        modifier = Modifier.padding(bottom = 16.dp)
    ) {
        // Description label
        Text(
            text = stringResource(StringResources.chat_report_user_description_label) + if (isRequired) "*" else "",
            modifier =
            Modifier
                .padding(bottom = 4.dp)
                .testTag("description_label_tag"),
            style = AppTypography.bodyTextStyle()
        )

        TextField(
            value = description,
            onValueChange = { text ->
                if (text.length <= maxCharacterLimit) { // Restrict to maxCharacterLimit characters
                    // Local state is updated first so the field and the counter show the new text;
                    // the callback only notifies the parent.
                    description = text
                    // The parent receives only text within the limit, never a rejected value.
                    onDescriptionChanged(text)
                    // Scroll the button into view after a short delay
                    coroutineScope.launch {
                        // Each accepted keystroke launches its own job and none is cancelled, so
                        // fast typing produces one scroll per keystroke, each 300 ms after it.
                        delay(300)
                        // The safe call makes this a no-op without a requester.
                        buttonRelocationRequester?.bringIntoView()
                    }
                }
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .testTag("description_tag")
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Field gained focus - scroll to show button after a short delay
                        coroutineScope.launch {
                            // Only gaining focus starts a scroll; losing focus triggers nothing.
                            delay(300)
                            // This is the same delayed scroll as the edit path, so focusing and
                            // then typing can request it more than once.
                            buttonRelocationRequester?.bringIntoView()
                        }
                    }
                },
            textStyle = AppTypography.bodyTextStyle().copy(color = AppTheme.colors().texts.primary),
            placeholder = {
                Text(text = stringResource(StringResources.chat_report_user_description_placeholder))
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            shape = RoundedCornerShape(4.dp),
            colors =
            TextFieldDefaults.textFieldColors(
                backgroundColor = AppTheme.colors().backgrounds.surface,
                cursorColor = AppTheme.colors().texts.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledLabelColor = AppTheme.colors().texts.accent
            )
        )

        // Character counter
        Text(
            text = "${description.length} / $maxCharacterLimit",
            modifier =
            Modifier
                .fillMaxWidth()
                .testTag("description_counter_tag")
                .padding(top = 4.dp),
            textAlign = TextAlign.End,
            style = AppTypography.captionTextStyle().copy(color = AppTheme.colors().texts.primary)
        )
    }
}
