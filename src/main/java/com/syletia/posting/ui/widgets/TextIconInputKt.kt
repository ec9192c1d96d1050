/*
 * Builds a vertical form input: a label row, a text field, and optional helper and counter lines
 * beneath it. The caller owns the text, and each edit is only reported through valueChanged, so
 * the field shows whatever text the caller passes back on the next recomposition. The nullable
 * isValid drives the field's error and valid states. showIcons decides whether the warning and
 * tick icon lambdas reach the field at all.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.AppTypography

/**
 * TextIconInput composable is an input widget with three parts: a label row on top
 * (optional icon and title), the input in the middle and optional supporting text and
 * character counter at the bottom. The warning and tick icons shown in the input can be
 * replaced through the respective lambda parameters.
 */
@Composable
fun TextIconInput(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String = "",
    placeholder: String = "",
    enabled: Boolean = true,
    isValid: Boolean? = null,
    supportingText: String? = null,
    iconSize: Dp = TextFieldDefaults.MinHeight,

    // functionality
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    valueChanged: (String) -> Unit,
    onDone: (() -> Unit)? = null,

    // display
    maxLength: Int? = null,
    showCounter: Boolean = false,
    showIcons: Boolean = true,
    singleLine: Boolean = false,

    // allow icons change
    warningIcon: @Composable () -> Unit = TextIconInputComposables.warningIconLambda,
    tickIcon: @Composable () -> Unit = TextIconInputComposables.tickIconLambda,
    iconRes: Int? = null
) {
    // This is read during composition so that the Done keyboard action below can drop focus.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Without iconRes the row holds only the title; the image has a null content
            // description, so accessibility services treat it as decorative.
            iconRes?.let {
                Image(
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }

            // A null title still renders an empty Text, so the label row and its padding stay in
            // the layout.
            Text(
                text = title ?: "",
                modifier = Modifier.padding(bottom = 4.dp),
                style = AppTypography.label.copy(color = tokens().colors.labelText)
            )
        }

        // isValid has three states: null sets neither flag, false sets only isError, and true sets
        // only isValid, so a field not yet checked shows no state. The height is fixed to
        // iconSize, which defaults to the standard minimum text field height.
        OlxTextField(
            value = text,
            onValueChange = { valueChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(iconSize),
            isError = isValid == false,
            enabled = enabled,
            placeholder = {
                Text(
                    text = placeholder,
                    style = AppTypography.body.copy(color = tokens().colors.placeholderText)
                )
            },
            isValid = isValid == true,
            keyboardOptions = keyboardOptions,
            // Done clears the focus, Next runs the onDone callback
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { onDone?.invoke() }
            ),
            singleLine = singleLine,
            warningIcon = if(showIcons) warningIcon else null,
            tickIcon = if(showIcons) tickIcon else null
        )

        // Helper text appears only when supportingText is non-null; an empty string still adds the
        // 8 dp gap.
        supportingText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = AppTypography.label.copy(color = tokens().colors.helperText)
            )
        }
        // maxLength is used only in this label: with text "abc" and maxLength 10 it reads "3/10",
        // and with maxLength null it reads just "3". The label is end-aligned across the full
        // width.
        if (showCounter) {
            Text(
                text = if (maxLength != null) "${text.length}/${maxLength}" else "${text.length}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.End,
                style = AppTypography.label.copy(color = tokens().colors.placeholderText)
            )
        }
    }
}
