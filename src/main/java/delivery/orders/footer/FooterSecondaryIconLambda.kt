/*
 * Draws the chat icon from a drawable resource, tinted with the standard icon token colour, as a
 * RowScope extension.
 */
package delivery.orders.footer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.design.core.compose.getTokens
import app.drawable.DrawableIds

object FooterSecondaryIconLambda {
    @Composable
    fun RowScope.renderSecondaryIcon() {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_chat),
            contentDescription = null,
            tint = getTokens().icon().standard(),
        )
    }
}
