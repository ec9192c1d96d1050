/*
 * Two composables draw a read-only exposed dropdown: one lists plain strings and the other lists
 * string resource ids. Each keeps only a remembered expanded flag of its own. Tapping the box
 * toggles the flag, picking an item passes its value to the callback and then collapses the menu,
 * and dismissing just collapses it. The field never stores a choice. It shows whatever selection
 * the caller passes in, so it changes only when the caller recomposes with a new value.
 */
package candidate.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownMenuStrings(
    selectedText: String,
    stringsList: List<String>,
    onChosenItemAction: (String) -> Unit
) {
    // The flag starts collapsed and is kept across recompositions of this call site.
    var isExpanded by remember { mutableStateOf(false) }
    // The handler ignores the requested state and inverts the current flag, so tapping the box
    // while the menu is open closes it.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = { isExpanded = !isExpanded },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Because the field is disabled and read-only, it takes no typed input and
            // onValueChange stays empty. The box handles the taps.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                value = selectedText,
                onValueChange = { },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = isExpanded
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                colors = ViewsUtils.inputFieldColors()
            )
        }
        // Dismissing, for example by tapping outside, only collapses the menu and never calls the
        // callback.
        ExposedDropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Rows appear in list order. Duplicate strings give duplicate rows that report the
            // same value, and an empty list gives an empty menu.
            stringsList.forEach { text ->
                DropdownMenuItem(
                    onClick = {
                        onChosenItemAction(text)
                        isExpanded = false
                    },
                ) {
                    Text(
                        text = text,
                        style = OlxTypography.body().copy(color = LocalOlxColors.current.greyShade7)
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownMenuView(
    selectedResId: Int,
    stringResList: List<Int>,
    onChosenItemAction: (Int) -> Unit
) {
    var isExpanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = { isExpanded = !isExpanded },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected id is resolved through stringResource on every composition and its
            // first letter is capitalized, so selectedResId must be a valid string resource.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                value = with(ViewsUtils) { stringResource(id = selectedResId).capitalizeFirst() },
                onValueChange = { },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = isExpanded
                    )
                },
                colors = ViewsUtils.inputFieldColors()
            )
        }
        ExposedDropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // The callback receives the raw resource id, not the resolved text.
            stringResList.forEach { resId ->
                DropdownMenuItem(
                    onClick = {
                        onChosenItemAction(resId)
                        isExpanded = false
                    },
                ) {
                    // Labels are resolved and capitalized the same way as the field value, so a
                    // chosen row's text matches what the field then shows.
                    Text(
                        text = with(ViewsUtils) { stringResource(resId).capitalizeFirst() },
                        style = OlxTypography.body().copy(
                            color = LocalOlxColors.current.greyShade7
                        )
                    )
                }
            }
        }
    }
}
