/*
 * Draws a fixed-size rounded badge with a tinted icon and the uppercase matched-tag text, coloured
 * from the design tokens' label colours.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.smallCapsTypography
import com.norravia.design.core.compose.typography.toTextStyle

@Composable
internal fun JobAdRecommendedLabel(modifier: Modifier = Modifier) {
    // The fixed 104 by 24 dp size does not grow with the text: after the 20 dp icon and 16 dp of
    // text padding, 68 dp remain for the label itself.
    Box(
        modifier = modifier
            .background(
                getTokens().backgroundColors.labelPrimary,
                shape = RoundedCornerShape(4.dp)
            )
            .size(width = 104.dp, height = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes after size, so it lies inside the 20 dp, leaving an 8 dp gap and 12 dp
            // of width for the icon.
            Icon(
                painter = painterResource(DrawableIds.ic_jobs_matched_tag),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 8.dp),
                tint = getTokens().contentColors.onLabel
            )
            // The uppercase call is locale-independent, and the colour is copied into the
            // small-caps style so the text matches the icon tint.
            Text(
                text = stringResource(StringIds.cp_matched_tag).uppercase(),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                style = toTextStyle(smallCapsTypography).copy(color = getTokens().contentColors.onLabel)
            )
        }
    }
}
