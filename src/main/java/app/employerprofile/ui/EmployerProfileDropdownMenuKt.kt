/*
 * Renders an employer profile dropdown: a bordered field showing the selected item or the hint, a
 * menu of options anchored to it, and a divider drawn below. A single remembered Boolean holds the
 * open state. The field toggles it and reports each new value through onVisibilityChange.
 * Dismissing the menu closes it without that callback. Options may be null and are passed on to
 * DropdownMenu unchanged.
 */
package app.employerprofile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.dropdown.DropdownMenu
import app.ui.dropdown.DropdownMenuDivider
import app.ui.dropdown.DropdownView
import com.norravia.design.core.compose.tokens
import employer.profile.dropdown.EmployerProfileDropdownItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmployerProfileDropdownMenu(
    options: List<EmployerProfileDropdownItem>?,
    hint: String,
    selectedItem: EmployerProfileDropdownItem?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = tokens.colors.surface,
    border: BorderStroke = BorderStroke(1.dp, tokens.colors.outline),
    defaultItem: EmployerProfileDropdownItem? = null,
    onItemClick: (EmployerProfileDropdownItem) -> Unit,
    onVisibilityChange: (Boolean) -> Unit = {}
) {
    // The open state lives only in this composition and starts collapsed, so callers cannot open
    // or close the menu directly.
    val isDropDownExpanded = remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The handler ignores the value ExposedDropdownMenuBox passes and flips the state itself,
        // then reports the new value. The test tag appends the hint, so a hint "City" gives
        // employer_job_offers_dropdown_filterCity.
        ExposedDropdownMenuBox(
            expanded = isDropDownExpanded.value,
            onExpandedChange = {
                isDropDownExpanded.value = !isDropDownExpanded.value
                onVisibilityChange(isDropDownExpanded.value)
            },
            modifier = Modifier
                .testTag("employer_job_offers_dropdown_filter$hint")
                .wrapContentSize(Alignment.CenterStart)
                // Only the top corners are rounded while the menu is open below the field
                .clip(shape = if (isDropDownExpanded.value) RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp) else RoundedCornerShape(4.dp))
                .background(backgroundColor)
                .border(border)
        ) {
            DropdownView(
                item = selectedItem,
                hint = hint,
                expanded = isDropDownExpanded.value
            )

            // Dismissal only resets the state to false, so onVisibilityChange is not told when the
            // menu closes this way.
            DropdownMenu(
                list = options,
                expanded = isDropDownExpanded.value,
                selectedItem = selectedItem,
                defaultItem = defaultItem,
                onDismissRequest = { isDropDownExpanded.value = false },
                onItemClick = { onItemClick(it) }
            )
        }

        // The divider sits outside ExposedDropdownMenuBox but reads the same expanded flag, so it
        // stays in step with the menu.
        DropdownMenuDivider(isDropDownExpanded.value)
    }
}
