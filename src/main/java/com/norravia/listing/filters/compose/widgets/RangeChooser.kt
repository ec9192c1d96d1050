/*
 * Builds a numeric from/to filter: two number text fields side by side and an optional Material
 * range slider, all driven by a Pair of strings that the caller owns. The widgets keep no copy of
 * the value, so every edit, slider drag and focus loss goes out through onValueChange, and nothing
 * changes on screen until the caller passes the new pair back as value. RangeChooser wraps
 * RangeEntry with a title, accessibility semantics, the slider and a divider. RangeEntry renders
 * two LabeledRangeInput fields and routes their focus changes. The string helpers turn raw text
 * into rounded integers for display and slider positions.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.StringResources
import kotlin.math.roundToInt
import nn.RangeMath

/**
 * Focus changes are reported to the caller, which decides when to normalize. Only real focus
 * transitions are reported, so the field's first, unfocused report on composition is ignored.
 */
@Composable
internal fun LabeledRangeInput(
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    label: String,
    value: String,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: (FocusState) -> Unit,
    onValueChange: (String) -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = label,
            style = OlxTypography.label.copy(color = OlxTheme.tokens.text.primary)
        )
        // The keyboard is numeric with a Next action, but typed text is not filtered here; the raw
        // string goes straight to onValueChange.
        OlxTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier
                .fillMaxWidth()
                .onFocusChanged { state ->
                    if (state.isFocused != focused) {
                        focused = state.isFocused
                        onFocusChanged(state)
                    }
                },
            enabled = enabled,
            interactionSource = interactionSource,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
        )
    }
}

/**
 * Falls back to default when the text is null, empty or not a number, so "abc" with default 0
 * gives 0, while "12.6" gives 13.
 */
internal fun String?.parseIntOrDefault(default: Int): Int = parseInteger()?.toInt() ?: default

/**
 * Parses as a Double and rounds to the nearest Int, so "7.5" gives 8 and "-2.5" gives -2, because
 * roundToInt rounds halves up. Values outside the Int range are clamped to Int.MIN_VALUE or
 * Int.MAX_VALUE.
 */
internal fun String?.parseInteger(): Int? = this?.toDoubleOrNull()?.roundToInt()

/**
 * A null receiver counts as length 0 and still runs the action, and a string of exactly 13
 * characters also runs it.
 */
internal fun String?.invokeIfWithinLimit(action: () -> Unit) {
    // Input longer than 13 characters is ignored
    if ((this?.length ?: 0) <= 13) action()
}

/**
 * A column with an optional title, the two entry fields, an optional slider over range and an
 * optional divider. Setting disabled turns off both fields and the slider.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RangeChooser(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: Pair<String, String>? = null,
    range: IntRange = 0..1_000_000,
    showSlider: Boolean = true,
    disabled: Boolean = false,
    onValueChange: ((Pair<String, String>) -> Unit)? = null,
    onFocused: (() -> Unit)? = null,
    showDivider: Boolean = true
) = Column(
    modifier = modifier.semantics {
        title?.let {
            text = AnnotatedString(it)
        }
        // Accessibility reads the range as "start:end", with an empty side for each null part, so
        // a null value is exposed as ":".
        editableText = AnnotatedString("${value?.first.orEmpty()}:${value?.second.orEmpty()}")
    },
    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
) {
    title?.let {
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            text = it,
            style = TypographyStyles.heading(OlxTypography.caption).copy(color = OlxTheme.tokens.text.secondary),
        )
    }
    RangeEntry(value = value, disabled = disabled, onValueChange = onValueChange, onFocused = onFocused)
    if (showSlider) {
        // A missing or unparsable side falls back to the matching end of range, so a null value
        // with the default range puts the thumbs at 0 and 1_000_000.
        val selectedStart = value?.first.parseIntOrDefault(range.first)
        val selectedEnd = value?.second.parseIntOrDefault(range.last)
        // The thumb positions are recomputed from value on every composition, so a drag moves them
        // only once the caller writes the new pair back. Float positions are rounded, so 1499.6 is
        // sent as "1500".
        RangeSlider(
            value = RangeMath.toRange(RangeMath.clamp(RangeMath.ordered(selectedStart..selectedEnd), range)),
            onValueChange = {
                onValueChange?.invoke(it.start.roundToInt().toString() to it.endInclusive.roundToInt().toString())
            },
            modifier = Modifier.padding(top = 4.dp).padding(horizontal = 16.dp),
            enabled = !disabled,
            valueRange = RangeMath.toRange(range)
        )
    }
    if (showDivider) WidgetDivider()
}

/**
 * Two equal-width fields, From and To, that show the rounded integer form of each side and report
 * every edit as a full pair.
 */
@Composable
fun RangeEntry(
    modifier: Modifier = Modifier,
    value: Pair<String, String>? = null,
    disabled: Boolean = false,
    onValueChange: ((Pair<String, String>) -> Unit)? = null,
    onFocused: (() -> Unit)? = null
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.Top
) {
    // Losing focus hands the normalized value back to the caller
    val onFocusChanged: (FocusState) -> Unit = { state ->
        when (state.isFocused) {
            true -> onFocused?.invoke()
            // Sends the raw value, not the rounded digits, through normalizeRange, and sends
            // nothing if value or the callback is null. Both fields share this handler, so a focus
            // loss on either field triggers it.
            false -> if (value != null && onValueChange != null) onValueChange(value.normalizeRange() as Pair<String, String>)
        }
    }
    // The shown text is the parsed, rounded number or an empty string: "12.6" shows "13", while
    // "abc" and null show nothing.
    val startDigits = value?.first.parseInteger()?.toString().orEmpty()
    val endDigits = value?.second.parseInteger()?.toString().orEmpty()
    // Read here because the semantics blocks below are not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    LabeledRangeInput(
        modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp),
        fieldModifier = Modifier
            .semantics {
                contentDescription = context.getString(StringResources.from)
            },
        label = stringResource(StringResources.from),
        value = startDigits,
        enabled = !disabled,
        onFocusChanged = onFocusChanged,
        onValueChange = {
            it.invokeIfWithinLimit {
                // The typed text for this side goes out raw, paired with the other side's rounded
                // digits, so a To value of "7.4" is sent back as "7".
                onValueChange?.invoke(it to endDigits)
            }
        }
    )
    LabeledRangeInput(
        modifier = Modifier
            .weight(1f)
            .padding(end = 16.dp),
        fieldModifier = Modifier
            .semantics {
                contentDescription = context.getString(StringResources.to)
            },
        label = stringResource(StringResources.to),
        value = endDigits,
        enabled = !disabled,
        onFocusChanged = onFocusChanged,
        onValueChange = {
            it.invokeIfWithinLimit {
                // Mirrors the From field: the typed To text is paired with the rounded From
                // digits.
                onValueChange?.invoke(startDigits to it)
            }
        }
    )
}
