/*
 * Draws a row of count small circles, one per page, and marks the circle whose index equals
 * currentPage with a thicker border in the selected colour. If count is zero nothing is drawn, and
 * a currentPage outside 0 until count marks no circle.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
fun PagerCircleIndicator(
    count: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index it runs from 0 to count minus 1, so currentPage is zero-based.
        repeat(count) {
            val selected = currentPage == it
            // Each dot is 8dp wide plus 2dp padding on each side, taking 12dp, so five pages take
            // 60dp. A 3dp border on an 8dp circle leaves a 2dp hole, so the selected dot looks
            // almost filled.
            Box(
                modifier =
                    Modifier
                        .padding(2.dp)
                        .border(
                            border =
                                BorderStroke(
                                    width = if (selected) 3.dp else 1.dp,
                                    color =
                                        if (selected) {
                                            getTokens().colors.borderSelected
                                        } else {
                                            getTokens().colors.borderDefault
                                        },
                                ),
                            shape = CircleShape,
                        ).size(8.dp),
            )
        }
    }
}
