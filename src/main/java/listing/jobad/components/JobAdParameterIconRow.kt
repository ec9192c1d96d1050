/*
 * Shows a 12 dp icon followed by one ellipsized caption line, or nothing at all when the text is
 * null or empty. isSmall changes two things together: a larger top padding and a caption style
 * passed through TypographyStyles instead of the plain caption.
 */
package listing.jobad.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun JobAdParameterIconRow(
    @DrawableRes iconRes: Int,
    text: String?,
    isSmall: Boolean = false,
) {
    // Only null and "" are filtered out; unlike the chip's isNotBlank check, a whitespace-only
    // string still produces a row with its icon.
    val cleanText = text?.takeIf { it.isNotEmpty() }
    cleanText?.let {
        Row(
            modifier = Modifier.padding(
                top = if (isSmall) {
                    12.dp
                } else {
                    8.dp
                },
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = cleanText,
                style = if (isSmall) TypographyStyles.caption(OlxTypography.caption()) else OlxTypography.caption(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
