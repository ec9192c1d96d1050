/*
 * Builds a price entry block from parameters alone: an optional label, a segmented picker of price
 * types, then, for the "price" type only, a text field with an optional unit beside it, then
 * optional helper text and a negotiable switch. It keeps no state of its own, so every edit leaves
 * through a callback and appears on screen only after the caller passes the new value, type,
 * choice or flag back in.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.norravia.design.components.IconResources
import com.norravia.design.components.DropDownMenu
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

import resources.R

/**
 * Because enabled defaults to false, the picker, text field, dropdown and switch all render
 * disabled unless the caller passes true.
 */
@Composable
fun PriceInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String? = null,
    selectedOption: String? = null,
    options: List<String> = listOf(),
    type: String = "price",
    enabled: Boolean = false,
    validation: Boolean? = null,
    helperText: String? = null,
    showNegotiable: Boolean = false,
    negotiable: Boolean = false,
    choices: Map<String, String>? = null,
    onChoiceSelected: ((String) -> Unit)? = null,
    onNegotiableChanged: ((Boolean) -> Unit)? = null,
    typeChanged: (String) -> Unit,
    valueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
) {
    val priceTypes = options
    // Only the exact string "price" counts; any other type hides the text field, the unit dropdown
    // and the negotiable switch.
    val isPrice = type == "price"
    Column(
        modifier = modifier,
    ) {
        label?.let {
            Text(
                text = it,
                style = OlxTypography.textRegular.copy(color = getTokens().content().primaryDefault()),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
            )
        }

        // TYPES GROUP
        if (priceTypes.count() > 1 || !isPrice) {
            // Shown when options has two or more entries or the type is not "price". For example,
            // options ["price"] with type "price" hides it, while the same options with type
            // "free" show it. Each option serves as both key and label, so type must equal one of
            // the option strings for an item to appear selected.
            SegmentedRadioGroup(
                modifier = Modifier.padding(bottom = 8.dp),
                items = priceTypes.map { it to it },
                disabled = !enabled,
                selectedKey = type,
                onItemSelection = {
                    typeChanged.invoke(it)
                }
            )
        }

        // TEXT
        Row (
            modifier = Modifier.clip(
                shape = RoundedCornerShape(
                    4.dp
                )
            ).align(Alignment.CenterHorizontally)
        ) {
            if (isPrice) {
                // A null value shows as empty text. A null validation marks the field neither as
                // an error nor as valid, true marks it valid and false marks it as an error.
                OlxTextField(
                    value = value ?: "",
                    onValueChange = {
                        valueChanged.invoke(it)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { onFocusChanged.invoke(it) },
                    enabled = enabled,
                    isError = validation == false,
                    isValid = validation == true,
                    suffix = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A single choice is shown as a fixed unit next to the value
                            if (choices != null && choices.size == 1) {
                                // Shows the value of the only entry, not its key, as a fixed unit.
                                // Two or more choices go to the dropdown instead, and an empty or
                                // null map shows no unit at all.
                                Text(
                                    text = choices.values.firstOrNull().orEmpty(),
                                    style = OlxTypography.textBold.copy(color = getTokens().content().primaryDefault()),
                                )
                            }
                            // The tick or warning icon appears only once validation is non-null,
                            // so a field that has not been checked yet shows no icon.
                            validation?.let { isValid ->
                                Image(
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    painter = painterResource(
                                        id = if (isValid) IconResources.olx_ic_tick_activated else IconResources.olx_ic_warning_thick_red
                                    ),
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    )
                )
            }

            // Needs at least two choices, which keeps it from clashing with the single-unit
            // suffix. When onChoiceSelected is null, a pick is dropped, and the shown text stays
            // whatever selectedOption holds.
            if (isPrice && choices != null && choices.size > 1) {
                DropDownMenu(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .width(100.dp),
                    enabled = enabled,
                    hintText = stringResource(R.string.choose),
                    data = choices,
                    text = selectedOption,
                    onChosenItemAction =  {
                        onChoiceSelected?.invoke(it)
                    }
                )
            }
        }


        // The helper text also reports focus changes through the same onFocusChanged callback as
        // the text field.
        helperText?.let { text ->
            Text(
                text = text,
                style = OlxTypography.textRegular.copy(color = getTokens().content().tertiaryDefault()),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .onFocusChanged { focusState -> onFocusChanged.invoke(focusState) }
            )
        }

        // The switch needs both showNegotiable and the "price" type. Its checked state comes only
        // from negotiable, so the caller must update that flag for a toggle to show.
        if (showNegotiable) {
            if (isPrice) {
                ArrangedSwitch(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = stringResource(R.string.price_negotiable),
                    checked = negotiable,
                    disabled = !enabled,
                    onCheckedChange = { onNegotiableChanged?.invoke(it) }
                )
            }
        }
    }
}
