/*
 * Wraps the AwaitingAcceptance footer, taken from FooterComposables.buttonsLambda, in a Surface
 * filled with the surface background token colour.
 */
package delivery.orders.footer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens

object FooterSurfaceChatLambda {
    @Composable
    fun renderSurfaceChat() {
        Surface(
            color = getTokens().background().surface(),
            content = FooterComposables.buttonsLambda,
        )
    }
}
