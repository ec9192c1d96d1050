/*
 * Draws one calendar legend entry: a 12dp square marker with a border, then an 8dp gap and a
 * single line of secondary-colour small text that ends in an ellipsis when it is too long. A null
 * color leaves the marker with only its border and no fill. The border is drawn before the clip,
 * and the background only after it, so any fill stays inside markerShape.
 */
package booking.ui.calendarlegend

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.smallTextTypography
import com.norravia.design.core.compose.typography.toTextStyle
import shape.markerShape

@Composable
internal fun CalendarBlockLegend(color: Color?, borderColor: Color, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(12.dp)
                .border(1.dp, borderColor, markerShape)
                .clip(markerShape)
                .let { if (color != null) it.background(color) else it }
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = smallTextTypography.toTextStyle().copy(
                color = getTokens().colors.textSecondary
            )
        )
    }
}
