/*
 * Exposes each footer variant as a composable function value. Each surface value calls a renderer
 * that wraps a Surface around another value from this object: surfaceChatLambda ends in
 * AwaitingAcceptance, surfaceSingleLambda in LabelPrintedAwaitingShipment, surfaceButtonLambda in
 * PackagePosted and surfaceAltLambda in PackageRejected.
 */
package delivery.orders.footer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object FooterComposables {
    /**
     * The RowScope receiver means this value can only be invoked inside a row scope.
     */
    val secondaryIconLambda: @Composable RowScope.() -> Unit = {
        with(FooterSecondaryIconLambda) { renderSecondaryIcon() }
    }

    val buttonsLambda: @Composable () -> Unit = { FooterButtonsLambda.renderButtons() }

    val surfaceChatLambda: @Composable () -> Unit = { FooterSurfaceChatLambda.renderSurfaceChat() }

    val buttonPairLambda: @Composable () -> Unit = { FooterButtonPairLambda.renderButtonPair() }

    val surfaceSingleLambda: @Composable () -> Unit =
        { FooterSurfaceSingleLambda.renderSurfaceSingle() }

    val singleButtonLambda: @Composable () -> Unit = { FooterSingleButtonLambda.renderSingleButton() }

    val surfaceButtonLambda: @Composable () -> Unit =
        { FooterSurfaceButtonLambda.renderSurfaceButton() }

    val singleButtonAltLambda: @Composable () -> Unit =
        { FooterSingleButtonAltLambda.renderSingleButtonAlt() }

    val surfaceAltLambda: @Composable () -> Unit = { FooterSurfaceAltLambda.renderSurfaceAlt() }
}
