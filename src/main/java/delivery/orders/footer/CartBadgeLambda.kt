/*
 * Shows the given text inside a badge using the design tokens' badge background and inverted text
 * colours.
 */
package delivery.orders.footer

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens

object CartBadgeLambda {
    @Composable
    fun renderBadge(text: String?) {
        // Null text draws no badge at all, not an empty one.
        if (text != null) {
            Badge(
                containerColor = getTokens().background().badge(),
                contentColor = getTokens().text().inverted(),
            ) {
                Text(text = text)
            }
        }
    }
}
