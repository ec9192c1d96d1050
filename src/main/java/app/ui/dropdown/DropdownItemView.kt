/*
 * Renders one clickable dropdown row for an EmployerProfileDropdownItem: its text in up to two
 * lines, plus a tick icon at the end when the row is selected. The selected flag also switches the
 * font weight from Normal to Medium. A click only hands the item back through onClick, and the
 * caller decides what happens next.
 */
package app.ui.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyTokens
import employer.profile.dropdown.EmployerProfileDropdownItem

@Composable
fun DropdownItemView(
    selected: Boolean,
    item: EmployerProfileDropdownItem,
    onClick: (EmployerProfileDropdownItem) -> Unit
) {
    Row(
        modifier = Modifier
            .testTag("employer_job_offers_dropdown_item" + item.text)
            .clickable { onClick(item) }
            .padding(
                vertical = 8.dp,
                horizontal = 4.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val fontWeight = if (selected) FontWeight.Medium
        else FontWeight.Normal
        // The base item style is copied to override only the color and the weight chosen above.
        val textStyle = TypographyTokens.itemTextStyle().copy(
            color = getTokens().textColors().primary(),
            fontWeight = fontWeight
        )

        Text(
            text = item.text,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.weight(1f),
        )

        // Only the selected row gets the icon, and unselected rows let the text use the full row
        // width.
        if (selected) {
            Icon(
                painter = painterResource(DrawableIds.olx_ic_tick_thick),
                contentDescription = null,
                tint = getTokens().iconColors().selected(),
                modifier = Modifier.padding(start = 20.dp),
            )
        }
    }
}
