/*
 * Wraps the PackageRejected footer, taken from FooterComposables.singleButtonAltLambda, in a
 * Surface filled with the surface background token colour.
 */
package delivery.orders.footer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens

object FooterSurfaceAltLambda {
    @Composable
    fun renderSurfaceAlt() {
        Surface(
            color = getTokens().background().surface(),
            content = FooterComposables.singleButtonAltLambda,
        )
    }
}
