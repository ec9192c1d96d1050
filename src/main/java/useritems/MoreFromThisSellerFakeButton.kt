/*
 * Draws a tappable row with the label for other ads from this seller followed by a small right
 * chevron, and calls onClick when any part of the row is tapped.
 */
package useritems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun MoreFromThisSellerFakeButton(onClick: () -> Unit) {
    val modifier = Modifier
        .padding(top = 16.dp)
        .clickable {
            onClick()
        }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(StringResources.other_ads_from_this_seller),
            modifier = Modifier.padding(end = 8.dp),
            style = OlxTypography.bodyS,
        )
        // The icon is decorative, so it has no content description, and Color.Unspecified draws
        // the drawable in its own colors instead of tinting it.
        Icon(
            modifier = Modifier.size(14.dp),
            painter = painterResource(id = DrawableIds.olx_ic_chevron_right_thin),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
