/*
 * Draws a promoted badge: a token-coloured background with 4 dp rounded corners behind centred,
 * uppercased caption text. The caller's modifier comes first, so any size or padding it adds sits
 * outside the painted background.
 */
package listing.jobad.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun JobAdPromotedLabel(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(
                color = getTokens().backgrounds().promoted(),
                shape = RoundedCornerShape(4.dp),
            )
            .defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(app.drawable.StringResources.promoted).uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = TypographyStyles.caption(OlxTypography.caption()),
            textAlign = TextAlign.Center,
        )
    }
}
