/*
 * Renders the PackagePosted footer with a fixed chat name, sending chat clicks to a private
 * handler.
 */
package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterSingleButtonLambda {
    @Composable
    fun renderSingleButton() {
        PackagePosted(
            chatWith = "John",
            onChatClick = { onSingleClick() },
        )
    }

    private fun onSingleClick() {}
}
