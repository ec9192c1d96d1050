/*
 * Renders the PackageRejected footer with a fixed chat name, sending chat clicks to a private
 * handler.
 */
package delivery.orders.footer

import androidx.compose.runtime.Composable

object FooterSingleButtonAltLambda {
    @Composable
    fun renderSingleButtonAlt() {
        PackageRejected(
            chatWith = "John",
            onChatClick = { onAltClick() },
        )
    }

    private fun onAltClick() {}
}
