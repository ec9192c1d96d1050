/*
 * Draws a read-only dropdown field: an optional caption label, an outlined text field showing the
 * current selection, a menu built from the data map, and optional helper text below. The only
 * state held here is the remembered expanded flag, which the box toggles and which item clicks or
 * a dismissal set back to false. The chosen value is not stored. An item click passes its key to
 * onChosenItemAction, and the field shows a new selection only when the caller recomposes with a
 * new text.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.designTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.captionTextStyle
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp

/**
 * Keys of data are what callbacks receive and values are what the menu displays. isError works as
 * three states: true shows the warning image, false shows the tick when text is non-empty, and
 * null shows neither.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownMenu(
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    hintText: String,
    text: String? = null,
    data: Map<String, String>,
    helperText: String? = null,
    isError: Boolean? = null,
    onChosenItemAction: (String) -> Unit,
    menuItemExtra: (@Composable ((data: String?) -> Unit))? = null
) {
    // Held with remember rather than rememberSaveable, so the open state survives recomposition
    // but not a configuration change.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        label?.let {
            Text(text = it,
                modifier = Modifier.padding(bottom = 8.dp),
                style = captionTextStyle.copy(
                    color = designTokens().textColors.secondary
                )
            )
        }
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = {
            if (enabled) {
                // The expanded state flips only while enabled is true; when enabled is false, taps
                // on the box leave the menu as it is.
                expanded = !expanded
            }
        },
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth())
        {
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .wrapContentHeight(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is read-only and ignores edits, so its content comes only from text. A
                // null text becomes an empty value, which lets the placeholder with hintText show.
                OutlinedTextField(
                    value = text ?: "",
                    onValueChange = {},
                    readOnly = true,
                    label = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // For example, text "A" with isError false shows the tick, text "A"
                            // with isError null shows nothing, and isError true shows the warning
                            // whatever text holds.
                            if (!text.isNullOrEmpty() && isError == false) {
                                Image(painterResource(id = IconResources.olx_ic_tick_activated),
                                    contentDescription = null)
                            } else if (isError == true) {
                                Image(painterResource(id = IconResources.olx_ic_warning_thick_red),
                                    contentDescription = null)
                            }
                            // The chevron is drawn in the label slot next to the status image and
                            // points up while the menu is open.
                            Icon(
                                if (expanded) DeliveryIconResources.ChevronUp else
                                    DeliveryIconResources.ChevronDown, contentDescription = null,
                                modifier = Modifier.padding(horizontal = 8.dp))
                        }
                    },
                    placeholder = {
                        Text(
                            text = hintText,
                            style = bodyTextStyle.copy(
                                color = designTokens().textColors.tertiary
                            ))
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = designTokens().backgroundColors.primary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                // Dismissing by an outside tap or back press closes the menu even when enabled is
                // false.
                ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Items appear in the map's iteration order. An empty map opens a menu with no
                    // items.
                    data.entries.forEach {
                        // The callback runs before the menu closes and receives the entry's key,
                        // not its displayed value.
                        DropdownMenuItem(onClick = {
                            onChosenItemAction(it.key)
                            expanded = false
                        }) {
                            // The optional extra content is placed before the item text and is
                            // always given a non-null key here, although its parameter allows
                            // null.
                            menuItemExtra?.invoke(it.key)
                            Text(
                                text = it.value,
                                style = bodyTextStyle.copy(
                                    color = designTokens().textColors.secondary
                                )
                            )
                        }
                    }
                }
            }
        }
        // Helper text keeps the primary text colour whatever isError holds.
        helperText?.let {
            Text(text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = captionTextStyle.copy(
                    color = designTokens().textColors.primary
                )
            )
        }
    }
}
