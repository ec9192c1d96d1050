package rows

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.captionStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headingStyle
import com.norravia.design.core.compose.typography.paragraphStyle

/** A small label drawn at the end of a menu row: its text on a pill of its colour. */
data class Badge(val text: String, val color: Color)

/** A section header of the account menu, with an optional label and an optional superscript label. */
@Composable
fun MyOlxHeader(headerName: String, @StringRes label: Int?, @StringRes superscriptLabel: Int?) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(headerName, style = emphasized(headingStyle).copy(color = themeColors().text.primary))
        superscriptLabel?.let { Text(stringResource(it), Modifier.align(Alignment.Top).padding(start = 4.dp), style = captionStyle) }
        label?.let { Pill(stringResource(it), themeColors().text.secondary) }
    }
}

/** An entry of the account menu: its name, then its badge if it has one; the whole row is the tap target. */
@Composable
fun ContentItem(name: String, badge: Badge?, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f), style = paragraphStyle.copy(color = themeColors().text.primary))
        badge?.let { Pill(it.text, it.color) }
    }
}

@Composable
private fun Pill(text: String, color: Color) {
    Text(text, Modifier.padding(start = 8.dp).background(color, RoundedCornerShape(12.dp)).padding(horizontal = 8.dp, vertical = 2.dp), style = captionStyle)
}
