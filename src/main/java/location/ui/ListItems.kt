/*
 * Provides two Compose list building blocks: a section header and a clickable row. The row shows a
 * title, an optional subtitle and an optional trailing chevron. Colours and text styles come from
 * the design system's theme.
 */
package location.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import icons.navigation.ChevronRight
import icons.DeliveryIconResources

@Composable
fun Header(
    modifier: Modifier = Modifier,
    text: String
) {

    // The text is uppercased before display. The two padding calls stack, giving 16dp on each
    // side, 16dp above and 4dp below.
    Text(
        text = text.uppercase(),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 4.dp),
        style = OlxTypography.subtitle().bold().copy(
            color = LocalOlxColors.current.greyShade7
        )
    )
}

@Composable
fun Item(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    showChevron: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Clickable comes before padding in the modifier chain, so the horizontal padding is inside
    // the click target. The 60dp is only a minimum, and a two-line title and subtitle can make the
    // row taller.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 60.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all the width the chevron does not take, which pushes
        // the chevron to the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                style = OlxTypography.body().copy(
                    color = LocalOlxColors.current.greyShade7
                )
            )

            // A null or empty subtitle adds no second line, leaving the title vertically centred
            // on its own.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    style = OlxTypography.caption().copy(
                        color = LocalOlxColors.current.greyShade6Second
                    )
                )
            }
        }

        if (showChevron) {
            // The chevron has no content description, so accessibility services skip it and only
            // the texts are announced.
            Icon(
                DeliveryIconResources.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
                tint = LocalOlxColors.current.greyShade7,
            )
        }
    }
}
