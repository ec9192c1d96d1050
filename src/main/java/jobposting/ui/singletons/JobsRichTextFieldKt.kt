/*
 * A Compose rich-text editor that stacks a Material TextField, a divider and a row of bold, italic
 * and bullet-list toggles. The text always comes from the caller's value, while selection and
 * composition live in remembered local state. Each keyboard edit and each bullet toggle goes
 * through HtmlTextUtils.handleValueChange, which returns the next local state and is given a
 * callback that wraps text into a TextChangeEvent for the caller. Bold and italic flags are local
 * and are written either by the toolbar or by a callback handed to handleValueChange. The bullet
 * flag is re-read from the text after every change. The caller's textSpans are drawn through
 * RichTextVisualTransformation.
 */
package jobposting.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.norravia.design.components.OlxDivider
import com.fixeads.olxportugal.R
import com.norravia.design.components.validatingInputFieldColors
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.defaultTextStyle
import com.syletia.jobs.jobposting.description.ui.model.TextSpanStyleType

import model.TextChangeEvent
import richtext.bullets.BulletListEditor
import richtext.bullets.HtmlTextUtils
import richtext.RichTextVisualTransformation
import spans.SpansList
import styles.GroupedTextSpanStyleIcons

/**
 * The caller owns the plain text: it must feed the text from each TextChangeEvent back in as
 * value, because edits are not stored here. onStyleChipClick fires only when a range of text is
 * selected.
 */
@Composable
fun JobsRichTextField(
    value: String,
    onValueChange: (TextChangeEvent) -> Unit,
    modifier: Modifier = Modifier,
    textSpans: SpansList,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = defaultTextStyle(),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    showSuccess: Boolean = false,
    showError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    textFieldOptions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors? = null,
    semanticsDescription: @Composable () -> String = {
        stringResource(R.string.empty_textbox_label).takeIf { value.isEmpty() } ?: ""
    },
    successIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
    },
    errorIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
    },
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onStyleChipClick: (TextSpanStyleType, selectionStart: Int) -> Unit,
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Evaluated on every recomposition, so the default returns the empty-textbox label only while
    // value is empty and an empty description otherwise.
    val description = semanticsDescription()

    // These toolbar flags are held only in this composable and are not derived from textSpans.
    var isBold by remember { mutableStateOf(false) }
    var isItalic by remember { mutableStateOf(false) }
    var isBulletList by remember { mutableStateOf(false) }

    // Runs once, on first composition, and places the cursor at the end. For example, "abc" starts
    // at TextRange(3) and "" starts at TextRange.Zero. Later changes to value do not re-run this
    // block.
    var textFieldState by remember {
        mutableStateOf(
            TextFieldValue(
                value,
                if (value.isEmpty()) TextRange.Zero else TextRange(value.length),
            ),
        )
    }
    // Text is taken from value, while selection and composition come from the stored state.
    // TextFieldValue clamps its ranges to the new text, so the copy can differ from the stored
    // state.
    val textFieldValue = textFieldState.copy(text = value)

    // Keep the stored selection and composition in step with the value shown
    SideEffect {
        // After value shrinks, the copy's clamped ranges differ from the stored ones. For example,
        // if the stored text is "hello" with the cursor at 5 and value becomes "hi", the copy's
        // cursor becomes 2. The clamped copy is then written back.
        if (textFieldValue.selection != textFieldState.selection ||
            textFieldValue.composition != textFieldState.composition
        ) {
            // The write happens only on a real difference, so an unchanged state does not trigger
            // another recomposition.
            textFieldState = textFieldValue
        }
    }

    Column(
        modifier = Modifier.background(olxColors().background.primary),
    ) {
        // The caller's modifier is applied to the TextField itself, not to the surrounding Column.
        val fieldModifier = modifier
            .semantics { contentDescription = description }
            .onFocusChanged { state ->
                onFocusChanged?.invoke(state.isFocused)
            }
        // Explicit colors replace the validation colors entirely.
        val fieldColors = colors ?: validatingInputFieldColors(showError, showSuccess)
        // A caller icon wins over the others. When showSuccess and showError are both true, the
        // success icon is shown.
        val effectiveTrailingIcon = trailingIcon
            ?: (if (showSuccess) successIcon else null)
            ?: (if (showError) errorIcon else null)
        val visualTransformation = RichTextVisualTransformation(textSpans)
        // A focused field loses the rounding of its bottom corners
        val shape = if (isFocused) {
            MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize)
        } else {
            MaterialTheme.shapes.small
        }

        TextField(
            value = textFieldValue,
            onValueChange = { newTextFieldValue ->
                textFieldState = HtmlTextUtils.handleValueChange(
                    textSpans,
                    newTextFieldValue,
                    textFieldValue,
                    isBulletList,
                    { BulletListEditor.insertBullet(newTextFieldValue) },
                    {
                        // The event carries the selection from before this edit, captured from the
                        // current composition, together with the current style flags.
                        onValueChange(
                            HtmlTextUtils.createChangeEvent(
                                it,
                                textFieldValue.selection,
                                isBold,
                                isItalic,
                                isBulletList,
                            ),
                        )
                    },
                    { bold, italic ->
                        isBold = bold
                        isItalic = italic
                    },
                )
                isBulletList = BulletListEditor.isBulleted(textFieldState)
            },
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = effectiveTrailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = textFieldOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = shape,
            colors = fieldColors,
        )

        OlxDivider()

        // The toggles display the local flags, and each click is resolved against the text as it
        // stood when the click happened.
        GroupedTextSpanStyleIcons(
            isBold = isBold,
            isItalic = isItalic,
            isBulletList = isBulletList,
            onStyleClick = { type ->
                when (type) {
                    // Bold and italic only flip local flags and leave the text untouched. They
                    // take effect through the next change event.
                    TextSpanStyleType.BOLD -> isBold = !isBold
                    TextSpanStyleType.ITALIC -> isItalic = !isItalic
                    TextSpanStyleType.BULLET_LIST -> {
                        isBulletList = !isBulletList
                        // The bullet-toggled text is treated as a new edit against the current
                        // value. Its event carries fixed flag arguments rather than the current
                        // bold and italic state.
                        textFieldState = HtmlTextUtils.handleValueChange(
                            textSpans,
                            BulletListEditor.toggleBullets(textFieldValue),
                            textFieldValue,
                            onValueChange = {
                                onValueChange(
                                    HtmlTextUtils.createChangeEvent(
                                        it,
                                        textFieldValue.selection,
                                        false,
                                        false,
                                        true,
                                        true,
                                    ),
                                )
                            },
                        )
                        // The final flag is always re-read from the resulting text, so it
                        // overrides the flip made just above.
                        isBulletList = BulletListEditor.isBulleted(textFieldState)
                    }
                }
                if (!textFieldValue.selection.collapsed) {
                    // Reported only for a non-empty selection, with its start offset taken before
                    // any bullet change. For example, with "ab" selected in "xab", 1 is passed.
                    onStyleChipClick(type, textFieldValue.selection.start)
                }
            },
        )
    }
}
