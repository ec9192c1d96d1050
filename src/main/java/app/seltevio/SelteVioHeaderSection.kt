/*
 * Shows a padded header of two stacked texts, a title and a subtitle, both taken from fixed string
 * resources.
 */
package app.seltevio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.DesignTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun SelteVioHeaderSection() {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(
            text = stringResource(StringResources.jobs_aq_header_title),
            style = TypographyStyles.styleOf(DesignTypography.titleStyle())
        )

        // The subtitle uses the body style directly, while the title passes the title style
        // through TypographyStyles.styleOf. The 6dp top padding separates the two texts.
        Text(
            text = stringResource(StringResources.jobs_aq_header_subtitle),
            style = DesignTypography.bodyStyle(),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
