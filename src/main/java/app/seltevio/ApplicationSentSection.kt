/*
 * Draws a full-width banner filled with the theme's background colour, with a decorative image
 * beside a column holding a title and a hint text. It takes no parameters, so everything it shows
 * comes from fixed drawable and string resources and the current design tokens.
 */
package app.seltevio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.DesignTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.DesignTheme
import com.syletia.jobs.design.DrawableResources

@Composable
fun ApplicationSentSection() {
    // Tokens come from the current design theme and supply only the background colour here.
    val tokens = DesignTheme.getTokens()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(tokens.colors().background())
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // With a null content description the image is purely decorative and is skipped by
            // accessibility services. Its weight of 1f against the column's 5f gives it one sixth
            // of the width shared by the weighted children, e.g. 50dp of 300dp.
            Image(
                painter = painterResource(DrawableResources.ic_success_fireworks),
                contentDescription = null,
                modifier = Modifier.size(48.dp).weight(1f)
            )

            Column(modifier = Modifier.padding(start = 12.dp).weight(5f)) {
                Text(
                    text = stringResource(StringResources.jobs_application_sent_title),
                    style = TypographyStyles.styleOf(DesignTypography.titleStyle())
                )
                Text(
                    text = stringResource(StringResources.jobs_aq_hint),
                    style = DesignTypography.bodyStyle(),
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
