/*
 * Wraps the PackagePosted footer, taken from FooterComposables.singleButtonLambda, in a Surface
 * filled with the surface background token colour.
 */
package delivery.orders.footer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens

object FooterSurfaceButtonLambda {
    @Composable
    fun renderSurfaceButton() {
        Surface(
            color = getTokens().background().surface(),
            content = FooterComposables.singleButtonLambda,
        )
    }
}
