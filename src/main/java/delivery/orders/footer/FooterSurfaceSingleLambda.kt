/*
 * Wraps the LabelPrintedAwaitingShipment footer, taken from FooterComposables.buttonPairLambda, in
 * a Surface filled with the surface background token colour.
 */
package delivery.orders.footer

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens

object FooterSurfaceSingleLambda {
    @Composable
    fun renderSurfaceSingle() {
        Surface(
            color = getTokens().background().surface(),
            content = FooterComposables.buttonPairLambda,
        )
    }
}
