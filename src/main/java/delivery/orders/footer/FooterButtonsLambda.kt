package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterButtonsLambda {
    @Composable
    fun renderButtons() {
        // The buyer name is a fixed literal, and all three click handlers do nothing.
        OrderFooters.awaitingAcceptance(
            buyerName = "John",
            onLabelClick = { onFirstClick() },
            onCancelClick = { onSecondClick() },
            onAcceptClick = { onThirdClick() },
        )
    }

    private fun onFirstClick() {}

    private fun onSecondClick() {}

    private fun onThirdClick() {}
}
