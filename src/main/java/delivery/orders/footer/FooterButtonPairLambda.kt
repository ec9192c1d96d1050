/*
 * Renders the LabelPrintedAwaitingShipment footer, routing its download-label and secondary clicks
 * to this object's private handlers.
 */
package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterButtonPairLambda {
    @Composable
    fun renderButtonPair() {
        LabelPrintedAwaitingShipment(
            onDownloadLabelClick = { onPrimaryClick() },
            onSecondaryClick = { onSecondaryClick() },
        )
    }

    private fun onPrimaryClick() {}

    private fun onSecondaryClick() {}
}
