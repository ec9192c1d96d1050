/*
 * Draws an error card for reposting: a full-width rounded panel on the design tokens' background
 * color, with an error icon next to a fixed emphasized title and the caller's message. The outer
 * column gives the shape and color, the row adds 16dp inner padding, and the inner column stacks
 * the two texts.
 */
package ui.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import res.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
internal fun RepostingErrorBanner(
    message: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its constraints apply before fillMaxWidth. Clip comes
    // before background, so the color is drawn inside the 4dp rounded corners and not as a square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_error),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )

            // A Spacer with no size takes its width from padding alone: 8dp on each side gives a
            // 16dp gap between icon and text.
            Spacer(modifier = Modifier.padding(horizontal = 8.dp))

            // Weight 1f gives this column whatever width is left after the 40dp icon and 16dp gap,
            // so a long message wraps here instead of overflowing the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = StringResources.my_ads_banner_reposting_title),
                    style = TypographyStyles.emphasized(OlxTypography.textStyle())
                )
                Text(text = message, style = OlxTypography.textStyle())
            }
        }
    }
}
