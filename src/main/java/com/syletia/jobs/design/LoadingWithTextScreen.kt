/*
 * Shows a progress indicator with a centered message beneath it, on a Box that fills the screen.
 * showEllipsis chooses between an ellipsis-style indicator and the default one. The text is drawn
 * below whichever indicator is chosen.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun LoadingWithTextScreen(modifier: Modifier = Modifier, text: String, showEllipsis: Boolean = false) {
    Box(
        modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The column is centered with its 160 dp top padding counted in its height, so for content
        // of height c its top lands at center − (c + 160)/2 + 160. That places the content 80 dp
        // below true center.
        Column(modifier = Modifier
            .align(Alignment.Center)
            .padding(top = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The column aligns children to Start, so the indicator needs its own
            // CenterHorizontally modifier to sit in the middle; both branches share this modifier.
            val modifierEllipsis = Modifier.align(Alignment.CenterHorizontally)
            if (showEllipsis) {
                EllipsisProgressIndicator(modifier = modifierEllipsis)
            } else {
                ProgressIndicator(modifier = modifierEllipsis)
            }
            // fillMaxWidth together with TextAlign.Center centers the message across the available
            // width, inset 16 dp on each side, and the 24 dp top padding keeps it apart from the
            // indicator.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp
                    ),
                style = TypographyStyles.textStyle(OlxTypography.typography),
                textAlign = TextAlign.Center
            )

        }
    }
}
