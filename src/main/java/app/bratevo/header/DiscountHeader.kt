/*
 * Draws a tappable promotional banner as one Row: a discount image on the left, a two-line text
 * column in the middle showing a fixed label above the caller's remainingTime string, and a
 * chevron icon on the right. The whole row calls onClick when tapped. Colors and text styles come
 * from the design tokens and the current theme, so the banner follows the active theme.
 */
package app.bratevo.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.LocalThemeColors
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun DiscountHeader(
    remainingTime: String,
    onClick: () -> Unit
) {
        // The modifier order matters: the first padding sits outside the border, clip and border
        // share the same 8dp rounded shape, clickable comes after clip so the press ripple stays
        // inside the rounded corners, and the second padding spaces the content in from the
        // border.
        Row(
            modifier = Modifier
                .testTag("DiscountHeader")
                .padding(start = 16.dp, top = 16.dp, end = 16.dp) // Outer padding
                .clip(RoundedCornerShape(8.dp))
                .border(
                    2.dp,
                    getTokens().border().accent(),
                    RoundedCornerShape(8.dp)
                )
                .clickable { onClick() }
                .padding(16.dp) // Inner padding
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween, // Arrange children with space between
            verticalAlignment = Alignment.CenterVertically // Align children vertically to the center
        ) {
            // The image has a fixed 42dp size and a null contentDescription, so accessibility
            // services skip it as decorative.
            Image(
                modifier = Modifier.size(42.dp),
                painter = painterResource(DrawableIds.olx_ic_discount),
                contentDescription = null
            )

            // Weight 1f gives this column all the width left after the fixed-size image and
            // chevron, so a long remainingTime string takes space from the middle and does not
            // push the chevron off the row.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                // The label uses the subdued content color from the current theme, so it looks
                // muted next to the emphasized value below it.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = StringResources.active_for),
                    style = TypographyTokens.labelStyle().copy(color = LocalThemeColors.current.content().subdued())
                )
                // The 8dp top padding separates the value from the label. Both texts share the
                // same 16dp horizontal inset from the image and the chevron.
                Text(
                    modifier = Modifier.padding(start = 16.dp,top = 8.dp, end = 16.dp),
                    text = remainingTime,
                    style = TypographyStyles.emphasized(TypographyTokens.valueStyle()).copy(
                        color = getTokens().text().primary()
                    )
                )
            }
            // Tinted with the theme's onSurface color. Like the image, it has no
            // contentDescription, so screen readers announce only the two texts.
            Icon(
                modifier = Modifier,
                painter = painterResource(DrawableIds.olx_ic_chevron_right_thin),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
        }
}
