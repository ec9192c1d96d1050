/*
 * Renders a full-width warning banner: a rounded surface tinted with the design tokens' warning
 * background holds a row with a 56dp image, the warning text and an info icon button that forwards
 * taps to informationButtonClicked. The caller's modifier is applied to the outer surface before
 * the fixed width, height and padding.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
public fun LimitWarning(
    icon: Painter,
    warningText: String,
    modifier: Modifier = Modifier,
    informationButtonClicked: () -> Unit
) {
    // The outer padding has no bottom inset, so stacked banners are separated only by their 8dp
    // top padding.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        shape = RoundedCornerShape(size = 4.dp),
        color = getTokens().colors.warningBackground
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(size = 56.dp)
            )
            // The weight of 1f gives the text whatever width the image and the 40dp button leave,
            // so long text wraps instead of pushing the button out of the row.
            Text(
                text = warningText,
                style = MaterialTheme.typography.button,
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(start = 16.dp)
            )
            // The 4dp padding inside the 40dp size leaves 32dp for the icon content.
            IconButton(
                onClick = informationButtonClicked,
                modifier = Modifier
                    .size(size = 40.dp)
                    .padding(all = 4.dp)
            ) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
    }
}
