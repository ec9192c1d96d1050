/*
 * Renders a salary entry section in Compose, with an optional title, a from/to range, helper text,
 * chips and a switch. SalaryInput stacks the sections and passes its range arguments to
 * RangeEntry. RangeEntry places two LabeledRangeInput fields side by side, plus a dropdown when
 * there are several options. No composable here keeps the range itself: each edit goes out through
 * onRangeChanged, and the fields show new text only when the caller passes the updated pair back
 * in as range. The only local state is each field's focus flag and validation result.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.DropDownMenu
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.components.OlxDivider as SectionDivider
import strings.StringResources
import app.util.pair.ensureAscending

/**
 * Holds no state of its own: every section shows only what its parameters say, and each user
 * action is reported through an optional callback, so a null callback drops that event.
 */
@Composable
fun SalaryInput(
    modifier: Modifier = Modifier,
    title: String? = null,
    range: Pair<String, String>? = null,
    chips: Map<String, String>? = null,
    chipItems: List<String> = emptyList(),
    selectedValue: String? = null,
    rangeDisabled: Boolean = false,
    helperText: String? = null,
    switchLabel: String? = null,
    switchChecked: Boolean = false,
    rangeEntries: Map<String, String>? = null,
    onRangeChanged: ((Pair<String, String>) -> Unit)? = null,
    onChooseValueChanged: ((String) -> Unit)? = null,
    onSwitchChanged: ((Boolean) -> Unit)? = null,
    onRangeFocused: (() -> Unit)? = null,
    onChipsChanged: ((List<String>) -> Unit)? = null,
    rangeValidator: ((String) -> Boolean)? = null,
    onRangeFocusLost: ((Pair<String, String>) -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            Text(
                text = title,
                style = TypographyStyles.emphasized(OlxTypography.heading()),
                modifier = Modifier
                    .padding(bottom = 8.dp)
            )
        }

        // The divider is drawn whether or not a title is present.
        SectionDivider(modifier = Modifier.padding(vertical = 16.dp))
        RangeEntry(
            range = range,
            options = rangeEntries,
            selectedValue = selectedValue,
            disabled = rangeDisabled,
            onRangeChanged = onRangeChanged,
            onChooseValueChanged = onChooseValueChanged,
            onFocused = onRangeFocused,
            validator = rangeValidator,
            onFocusLost = onRangeFocusLost
        )

        helperText?.let {
            Text(
                text = it,
                style = OlxTypography.caption().copy(color = OlxTheme.tokens.text.secondary),
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        // Each chip entry is reversed before it reaches ChipChooser, so a map entry "m" to
        // "Monthly" becomes the pair "Monthly" to "m". Selected items are passed back as strings
        // through toString.
        if (chips != null && chips.isNotEmpty()) {
            ChipChooser(
                modifier = Modifier.padding(top = 8.dp),
                items = chips.map { (key, value) -> value to key },
                selectedValues = chipItems,
                onValuesSelected = { onChipsChanged?.invoke(it.map { value -> value.toString() }) }
            )
        }

        // The switch shows only when a label is given, and its checked state always comes from
        // switchChecked.
        switchLabel?.let {
            ArrangedSwitch(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                checked = switchChecked,
                onCheckedChange = { onSwitchChanged?.invoke(it) }
            )
        }
    }
}

/**
 * A single numeric field with a label above it. It tracks its own validation result and forwards
 * only real focus changes to onFocusChanged.
 */
@Composable
fun LabeledRangeInput(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: String,
    value: String,
    options: Map<String, String>? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: (FocusState) -> Unit,
    validator: ((String) -> Boolean)? = null,
    onValueChange: (String) -> Unit,
) {
    // Three states: null means no validator or no check yet, so the field shows neither error nor
    // valid styling; true means valid and false means invalid.
    var selectedOption by remember { mutableStateOf<Boolean?>(null) }
    // Only real focus transitions reach the caller, so the field's initial unfocused report is
    // ignored.
    var focused by remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        Text(
            text = label,
            style = OlxTypography.label().copy(color = OlxTheme.tokens.text.primary)
        )
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.CenterHorizontally)
        ) {
            // The validator runs again on every focus event against the current value, including
            // events that are not forwarded because focus did not actually change.
            val fieldModifier = textFieldModifier
                .weight(1f)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused != focused) {
                        focused = focusState.isFocused
                        onFocusChanged(focusState)
                    }
                    selectedOption = validator?.invoke(value)
                }
            // Both flags are false while selectedOption is null, so a field without a validator
            // never shows error or valid styling.
            val isValidRange = selectedOption == true
            val isInvalidRange = selectedOption == false
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
            // A single option is shown as a fixed suffix inside the field
            val suffix: (@Composable () -> Unit)? = if ((options?.size ?: 0) == 1) {
                {
                    Text(
                        text = options?.values?.firstOrNull() ?: "",
                        style = OlxTypography.body().copy(color = OlxTheme.tokens.text.primary)
                    )
                }
            } else {
                // With zero options or more than one there is no suffix. For more than one,
                // RangeEntry shows a dropdown instead.
                null
            }

            // The validator checks the new text rather than value, because value only changes
            // after the caller recomposes with the new range.
            OlxTextField(
                value = value,
                onValueChange = { text ->
                    onValueChange(text)
                    selectedOption = validator?.invoke(text)
                },
                modifier = fieldModifier,
                enabled = enabled,
                suffix = suffix,
                isError = isInvalidRange,
                isValid = isValidRange,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                interactionSource = interactionSource,
            )
        }
    }
}

/**
 * Lays out the lower and upper fields and routes their edits and focus events into range
 * callbacks. Both fields share one focus handler, so leaving either field reports the whole range.
 */
@Composable
fun RangeEntry(
    modifier: Modifier = Modifier,
    range: Pair<String, String>? = null,
    options: Map<String, String>? = null,
    selectedValue: String? = null,
    disabled: Boolean = false,
    onRangeChanged: ((Pair<String, String>) -> Unit)? = null,
    onChooseValueChanged: ((String) -> Unit)? = null,
    onFocused: (() -> Unit)? = null,
    validator: ((String) -> Boolean)? = null,
    onFocusLost: ((Pair<String, String>) -> Unit)? = null,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // When focus leaves a field, the range is reported in ascending order
        val onRangeFocusChanged: (FocusState) -> Unit = { focusState ->
            when (focusState.isFocused) {
                // Gaining focus in either field calls onFocused with no arguments.
                true -> onFocused?.invoke()
                // On focus loss, onRangeChanged receives the ensureAscending result, and then
                // onFocusLost receives the range exactly as it was passed in. When range is null
                // neither callback runs.
                false -> if (range != null) {
                    onRangeChanged?.invoke(range.ensureAscending() as Pair<String, String>)
                    onFocusLost?.invoke(range)
                }
            }
        }
        // A null range shows both fields empty, and typing then builds a pair with an empty string
        // on the other side.
        val from = range?.first ?: ""
        val to = range?.second ?: ""
        val context = LocalContext.current

        LabeledRangeInput(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f),
            textFieldModifier = Modifier.semantics {
                // The string is resolved through the context because the semantics block is not
                // composable, so stringResource cannot be called there.
                contentDescription = context.getString(StringResources.from)
            },
            label = stringResource(StringResources.from),
            value = from,
            options = options,
            enabled = !disabled,
            onFocusChanged = onRangeFocusChanged,
            validator = validator,
            onValueChange = { onRangeChanged?.invoke(it to to) }
        )
        LabeledRangeInput(
            modifier = Modifier.weight(1f),
            textFieldModifier = Modifier.semantics {
                contentDescription = context.getString(StringResources.to)
            },
            enabled = !disabled,
            label = stringResource(StringResources.to),
            value = to,
            options = options,
            onFocusChanged = onRangeFocusChanged,
            validator = validator,
            onValueChange = { onRangeChanged?.invoke(from to it) }
        )

        // A dropdown appears only with two or more options; a single option is shown as a suffix
        // in both fields instead. The dropdown shows selectedValue, and a choice is reported
        // through onChooseValueChanged.
        val twoOptions = (options?.size ?: 0) > 1
        if (twoOptions) {
            DropDownMenu(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .width(100.dp),
                data = options ?: emptyMap(),
                hintText = stringResource(StringResources.choose),
                text = selectedValue,
                onChosenItemAction = { onChooseValueChanged?.invoke(it) }
            )
        }
    }
}
