/*
 * Builds a labelled rich-text description input that stacks a label, a styled text field, an
 * optional error line and a character counter in one full-width column. The caller owns the text,
 * spans and validity state and gets edits, style-chip clicks and keyboard actions back through
 * callbacks. Each callback is wrapped in a remembered lambda and routed through a small private
 * forwarding function. The keyboard Done action clears focus, while Next runs the optional
 * onAction.
 */
package com.syletia.posting.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toLabelTextStyle
import com.syletia.jobs.jobposting.description.ui.model.TextSpanStyleType
import resources.R
import jobposting.ui.singletons.JobsRichTextField
import model.TextChangeEvent
import spans.SpansList

/**
 * When message is null nothing is drawn, so no top padding is reserved; an empty string still
 * draws a padded, blank Text.
 */
@Composable
private fun ErrorMessage(message: String?) {
    message?.let {
        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            style = OlxTypography.errorMessageStyle().copy(color = getTokens().textColors().errorColor())
        )
    }
}

/**
 * Draws a drawable centred vertically inside 20dp padding; the null content description marks it
 * as decorative for accessibility services.
 */
@Composable
private fun JobsDescriptionIcon(@DrawableRes icon: Int) {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null
        )
    }
}

/**
 * Rich-text field
 */
@Composable
fun JobsDescriptionInput(
    value: String,
    onValueChange: (TextChangeEvent) -> Unit,
    textSpans: SpansList,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String = "",
    isValid: Boolean? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxCharacters: Int? = null,
    counterValue: Int? = null,
    minHeight: Dp = TextFieldDefaults.MinHeight,
    leadingIcon: @Composable () -> Unit = { },
    trailingIcon: @Composable () -> Unit = { },
    onStyleChipClick: (TextSpanStyleType, TextRange?) -> Unit,
    onAction: (() -> Unit)? = null
) {
    // Read during composition so the Done handler below can clear focus; it is the remember key
    // for that handler.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Always composed, so even a null label reserves a line with 16dp vertical padding above
        // the field.
        Label(label)
        // Each callback lambda is remembered against the callback it wraps, so the field gets the
        // same instance across recompositions until that callback changes. The tri-state isValid
        // maps to flags: true shows success, false shows error, and null shows neither. The active
        // span from a style-chip click is wrapped in a TextRange before it is forwarded.
        JobsRichTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(minHeight),
            value = value,
            onValueChange = remember(onValueChange) { { value -> onValueChangeHandler(onValueChange, value) } },
            textSpans = textSpans,
            readOnly = false,
            showError = isValid == false,
            showSuccess = isValid == true,
            keyboardOptions = keyboardOptions,
            textFieldOptions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(focusManager) { { clearFocusOnAction(focusManager, this) } },
                onNext = remember<KeyboardActionScope.() -> Unit>(onAction) { { invokeKeyboardAction(onAction, this) } }
            ),
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            onStyleChipClick = remember(onStyleChipClick) { { style, activeSpan -> handleStyleChipClick(onStyleChipClick, style, TextRange(activeSpan)) } },
            placeholder = {
                Text(
                    text = placeholder,
                    style = OlxTypography.placeholderStyle().copy(color = getTokens().textColors().placeholderColor())
                )
            }
        )
        // Placed below the field, so a shown error pushes the counter further down.
        ErrorMessage(errorMessage)

        // When counterValue is null no string is formatted and the counter receives a null label.
        val characterCounter = counterValue?.let {
            stringResource(R.string.posting_counter_label, it)
        }

        CharacterCounter(characterCounter, value, maxCharacters)
    }
}

/**
 * Runs for the Done IME action; clearing focus takes it away from the text field.
 */
private fun clearFocusOnAction(focusManager: FocusManager, keyboardScope: KeyboardActionScope) {
    focusManager.clearFocus()
}

/**
 * Runs for the Next IME action; with a null onAction, pressing Next does nothing here.
 */
private fun invokeKeyboardAction(onAction: (() -> Unit)?, keyboardScope: KeyboardActionScope) {
    onAction?.invoke()
}

@Composable
private fun Label(label: String?) {
    Text(
        modifier = Modifier.padding(vertical = 16.dp),
        text = label ?: "",
        style = toLabelTextStyle(OlxTypography.labelStyle())
    )
}

/**
 * Forwards each text change event unchanged to the caller's callback.
 */
private fun onValueChangeHandler(onValueChange: (TextChangeEvent) -> Unit, value: TextChangeEvent) {
    onValueChange(value)
}

/**
 * Passes the chosen style and the range it applies to on to the caller's handler.
 */
private fun handleStyleChipClick(
    onStyleChipClick: (TextSpanStyleType, TextRange?) -> Unit,
    style: TextSpanStyleType,
    activeSpan: TextRange?
) {
    onStyleChipClick(style, activeSpan)
}
