/*
 * Renders a list of benefit strings as a vertical column, each row pairing a 20dp tick icon with
 * the text after an 8dp gap. Rows are spaced 24dp apart, and the theme tokens supply the icon tint
 * and the text colour.
 */
package monetization.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun FeatureBenefits(benefits: List<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // One Row is emitted per entry, in list order; an empty list leaves the Column with no
        // children.
        benefits.forEach {
            Row {
                // A null contentDescription makes accessibility services skip the icon, so only
                // the text is announced.
                Icon(
                    painter = painterResource(IconResources.olx_ic_tick_activated),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = OlxTheme.tokens.contentPrimaryPrimary
                )
                Spacer(modifier = Modifier.size(8.dp))
                // copy keeps body1's font settings and replaces only its colour.
                Text(
                    it,
                    textAlign = TextAlign.Start,
                    style = OlxTypography.body1.copy(color = OlxTheme.tokens.contentDefaultDefault)
                )
            }
        }
    }
}
