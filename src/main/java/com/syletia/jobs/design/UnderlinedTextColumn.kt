/*
 * Draws text centered in a padded column, with a 2dp underline that matches the laid-out text's
 * width. The text reports its measured pixel width through onTextLayout into remembered state. The
 * divider below converts that width to dp, so the underline follows the text after each layout.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun UnderlinedTextColumn(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TypographyStyles.emphasized(OlxTypography.baseTextStyle()),
    color: Color = OlxTheme.tokens.textColors.primary,
) {
    // Horizontal centering keeps the underline directly under the text, since both end up with the
    // same width.
    Column(
        modifier = modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the text width in pixels. It starts at 0, so the underline has zero width until
        // the first layout result arrives and the state change triggers a recomposition.
        var width by remember { mutableIntStateOf(0) }

        Spacer(modifier = Modifier.height(8.dp))
        // The text is always drawn in the primary text color, whatever color is passed in.
        Text(
            text = text,
            style = style,
            color = OlxTheme.tokens.textColors.primary,
            onTextLayout = { width = it.size.width },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The underline takes the measured width of the text; only the underline uses the given color.
        Divider(
            modifier =
                Modifier
                    .width(with(LocalDensity.current) { width.toDp() }),
            thickness = 2.dp,
            color = color,
        )
    }
}
