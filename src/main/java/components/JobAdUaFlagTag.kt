/*
 * Draws a small rounded tag with the ua_flag string in caption style on the secondary label
 * background.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.captionTypography
import com.norravia.design.core.compose.typography.toTextStyle

@Composable
internal fun JobAdUaFlagTag(
    modifier: Modifier = Modifier,
) {
    // Tokens are read once and reused for the background colour.
    val tokens = getTokens()
    // The tag is fixed at 28 by 24 dp; with 4 dp of padding on each side the text gets 20 dp of
    // width, so a longer string wraps inside the fixed height rather than widening the tag.
    Box(
        modifier = modifier
            .background(
                tokens.backgroundColors.labelSecondary,
                shape = RoundedCornerShape(4.dp)
            )
            .size(width = 28.dp, height = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(StringIds.ua_flag),
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            style = toTextStyle(captionTypography)
        )
    }
}
