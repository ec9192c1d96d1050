/*
 * Draws one row made of a tick icon followed by a text label, with both centered vertically; the
 * suggestions screen uses it for each completed parameter.
 */
package posting.catalogs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.OlxThemeProperties

@Composable
fun CompletedParameterItem(
    modifier: Modifier = Modifier,
    label: String,
) {
    // The caller's modifier applies to the row only, and the icon and text keep their own.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // A null contentDescription leaves the icon out of accessibility output, so the label
        // alone carries the meaning.
        Image(
            painter = painterResource(IconResources.olx_ic_tick_activated),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            text = label,
            style = OlxTypography.body().copy(color = OlxThemeProperties().text.primary)
        )
    }
}
