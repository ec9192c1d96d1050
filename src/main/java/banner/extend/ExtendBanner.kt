/*
 * Draws a banner card: a warning icon beside a message picked from the index, with a tertiary
 * button under them that calls onClick when pressed. The caller's modifier comes first, then the
 * background token colour and 16 dp padding, so any size or placement the caller sets wraps the
 * padded background. getText turns the index into one of four string resources.
 */
package banner.extend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import resources.StringResources

@Composable
fun ExtendBanner(index: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(getTokens().colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and skip it.
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_warning),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            // weight(1f) gives the text all the Row width left after the 40 dp icon and its own 16
            // dp start padding, so long messages wrap instead of pushing past the edge.
            Text(
                text = getText(index),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(weight = 1f),
                style = OlxTypography.bodyTextStyle
            )
        }

        // align(Alignment.End) overrides the Column's Start alignment for this child only, putting
        // the button at the right edge under the message.
        OlxButtons.tertiaryButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 8.dp),
            text = stringResource(id = StringResources.my_ads_extend),
            onClick = onClick
        )
    }
}

@Composable
fun getText(index: Int): String {
    // Only 0, 1 and 2 have their own strings; 3 and any other value, such as -1 or 10, fall to the
    // else branch and show the 3-days text.
    return when (index) {
        0 -> stringResource(id = StringResources.my_ads_extend_0_days)
        1 -> stringResource(id = StringResources.my_ads_extend_1_days)
        2 -> stringResource(id = StringResources.my_ads_extend_2_days)
        else -> stringResource(id = StringResources.my_ads_extend_3_days)
    }
}
