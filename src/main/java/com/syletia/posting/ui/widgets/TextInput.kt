/*
 * Composes a labelled form text field as one full-width Column: a label, the design-system field,
 * an optional progress overlay, optional supporting text and an optional character counter. The
 * caller owns the text, and each edit is only forwarded through valueChanged, so the field shows
 * whatever text is passed back on the next recomposition. The nullable isValid picks the field's
 * status styling. isLoading blanks the field and draws a progress item over its end.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.StringResources
import app.ui.OlxPagingProgressItem as PagingProgressItem
import com.norravia.design.components.IconResources
import com.norravia.design.components.DesignTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.utils.conditional

@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    text: String = "",
    placeholder: String = "",
    isReadOnly: Boolean = false,
    isValid: Boolean? = null,
    supportingText: String? = null,
    minHeight: Dp = TextFieldDefaults.MinHeight,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    valueChanged: (String) -> Unit,
    onDone: (() -> Unit)? = null,
    maxLength: Int? = null,
    remainingCount: Int? = null,
    showCounter: Boolean = false,
    showIcons: Boolean = true,
    isMultiline: Boolean = false,
    isLoading: Boolean = false,
    errorIcon: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .conditional(!isMultiline) {
                    // Single-line fields pin the icon 20 dp from the top instead of centring it,
                    // while multiline fields centre it across the full height.
                    padding(top = 20.dp)
                },
            verticalAlignment = if (isMultiline) Alignment.CenterVertically else Alignment.Top,
        ) {
            Image(painterResource(IconResources.olx_ic_warning_thick_red), null)
        }
    },
    successIcon: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .conditional(!isMultiline) {
                    padding(top = 20.dp)
                },
            verticalAlignment = if (isMultiline) Alignment.CenterVertically else Alignment.Top,
        ) {
            Image(painterResource(IconResources.olx_ic_tick_activated), null)
        }
    },
) {
    val focusManager = LocalFocusManager.current
    // With showIcons false both icon slots become null, so the field gets no leading or trailing
    // icon even when isValid is set.
    val showErrorIcon = if (showIcons) errorIcon else null
    val showSuccessIcon = if (showIcons) successIcon else null

    // Done only clears focus; the onDone callback is bound to the Next action
    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
    }, onNext = {
            onDone?.invoke()
        })

    Column(modifier = modifier.fillMaxWidth()) {
        // A null label still renders an empty Text, so the 4 dp gap above the field remains.
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = label ?: "",
            style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.secondary),
        )
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The field's height is fixed at minHeight, not just held at minHeight or more. Edits
            // pass through unchanged: maxLength is not applied here and only reaches
            // CharacterCounter. isValid true sets success styling, false sets error styling, and
            // null sets neither.
            DesignTextField(
                value = if (isLoading) "" else text,
                onValueChange = { valueChanged(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(minHeight),
                readOnly = isReadOnly,
                placeholder = {
                    if (!isLoading) {
                        // The placeholder is hidden while loading, so the blanked field shows only
                        // the progress item.
                        Text(
                            text = placeholder,
                            style = TypographyStyles.body.copy(color = getTokens().content.tertiary),
                        )
                    }
                },
                success = isValid == true,
                error = isValid == false,
                trailingIcon = showErrorIcon,
                leadingIcon = showSuccessIcon,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                isMultiline = isMultiline,
            )
            // The progress item is drawn after the field inside the Box, so the CenterEnd
            // alignment places it over the field's end edge.
            if (isLoading) {
                PagingProgressItem()
            }
        }
        // The supporting text is shown in the error colour whenever it is non-null, whatever
        // isValid is.
        supportingText?.let {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = it,
                style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.error),
            )
        }
        // The counter is given the real text even while loading, when the field itself shows an
        // empty value.
        if (showCounter) {
            // Only a multiline field shows the characters left; a single-line one always shows the
            // typed count, e.g. "3/10".
            CharacterCounter(
                label = remainingCount?.takeIf { isMultiline }?.let {
                    // For example, a remainingCount of 7 becomes the format argument of
                    // posting_counter_label.
                    stringResource(id = StringResources.posting_counter_label, it)
                },
                text = text,
                maxLength = maxLength,
            )
        }
    }
}
