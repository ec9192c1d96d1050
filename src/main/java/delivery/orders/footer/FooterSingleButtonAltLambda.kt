package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterSingleButtonAltLambda {
    @Composable
    fun renderSingleButtonAlt() {
        // Here the buyer name is fixed and the confirm handler is empty.
        OrderFooters.packageRejected(
            buyerName = "John",
            onConfirmClick = { onAltClick() },
        )
    }

    private fun onAltClick() {}
}
