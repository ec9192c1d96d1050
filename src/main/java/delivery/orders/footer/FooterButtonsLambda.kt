/*
 * Renders the AwaitingAcceptance footer with a fixed chat name, routing the chat, reject and
 * confirm clicks to three private handlers in that order.
 */
package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterButtonsLambda {
    @Composable
    fun renderButtons() {
        AwaitingAcceptance(
            chatWith = "John",
            onChatClick = { onFirstClick() },
            onRejectClick = { onSecondClick() },
            onConfirmClick = { onThirdClick() },
        )
    }

    private fun onFirstClick() {}

    private fun onSecondClick() {}

    private fun onThirdClick() {}
}
