/*
 * Draws a single chevron icon from a drawable resource, tinted with the standard icon token
 * colour.
 */
package delivery.orders.footer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.design.core.compose.getTokens
import app.drawable.DrawableIds

object CartChevronIconLambda {
    @Composable
    fun renderChevronIcon() {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(DrawableIds.olx_ic_chevron_up_thin),
            contentDescription = null,
            tint = getTokens().icon().standard(),
        )
    }
}
