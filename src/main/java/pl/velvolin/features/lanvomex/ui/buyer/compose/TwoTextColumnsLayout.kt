/*
 * Lays out a label and its value on one full-width row with 12dp vertical padding. It uses the
 * theme's secondary and primary foreground colours unless other styles are passed in.
 */
package pl.velvolin.features.lanvomex.ui.buyer.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography

@Suppress("NAME_SHADOWING")
@Composable
fun TwoTextColumnsLayout(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle = OlxTypography.bodies2.copy(color = OlxTheme.tokens.fg.secondary),
    value: String,
    valueStyle: TextStyle = OlxTypography.bodies2.copy(color = OlxTheme.tokens.fg.primary),
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
    ) {
        Text(title, style = titleStyle)
        // weight(1f) gives the value all the width left after the title is measured, and End
        // alignment pushes it to the right edge. The 8dp start padding keeps it apart from the
        // title.
        Text(
            value,
            style = valueStyle,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f).padding(start = 8.dp),
        )
    }
}
