/*
 * Draws one specialization as a row: a small filled circle, a fixed gap, then the name on a single
 * line, all tinted with the design tokens' text colour.
 */
package specialization.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.specialization.Specialization
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.itemTextStyle

@Composable
fun AdPageSpecializationItem(modifier: Modifier = Modifier, specialization: Specialization) {
    // Read once so that the circle and the text use the same colour token.
    val color = getTokens().colors.text
    // Padding is 16 on the left, right and bottom and none on top, so stacked items are spaced
    // only by their bottom padding.
    Row(modifier = modifier
        .fillMaxWidth()
        .padding(16.dp, 0.dp, 16.dp, 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Bullet point in front of the specialization name
        Canvas(modifier.size(6.dp)) {
            drawCircle(color = color)
        }
        Spacer(modifier = modifier.width(16.dp))
        // A name that does not fit is cut with an ellipsis instead of wrapping, so every row stays
        // one line tall.
        Text(
            text = specialization.name,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = itemTextStyle.copy(color = color)
        )
    }
}
