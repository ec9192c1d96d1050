/*
 * Draws the closed field of the dropdown as a full-width row. The row shows the chosen item's
 * text, or the hint when no item is chosen, followed by a chevron that reflects the expanded flag.
 * It keeps no state and handles no clicks; item, hint and expanded all come from the caller.
 */
package app.ui.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens
import employer.profile.dropdown.EmployerProfileDropdownItem
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp

@Composable
fun DropdownView(
    item: EmployerProfileDropdownItem?,
    hint: String,
    expanded: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With item null and hint "Choose offer", the row shows "Choose offer" in the plain style.
        val text = item?.text ?: hint
        // A chosen item is shown with the emphasized style, the hint with the plain one
        val textStyle = when (item) {
            // If emphasized returns null, the else branch falls back to the plain field style, so
            // a chosen item always gets a style.
            null -> TypographyTokens.fieldTextStyle()
            else -> TypographyStyles.emphasized(
                TypographyTokens.fieldTextStyle()
            ) ?: TypographyTokens.fieldTextStyle()
        }

        Text(
            text = text,
            style = textStyle,
            color = getTokens().textColors().primary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .testTag("employer_job_offers_dropdown" + text),
        )

        Icon(
            imageVector = if (expanded) DeliveryIconResources.ChevronUp
            else DeliveryIconResources.ChevronDown,
            contentDescription = null,
            tint = getTokens().iconColors().neutral(),
        )
    }
}
