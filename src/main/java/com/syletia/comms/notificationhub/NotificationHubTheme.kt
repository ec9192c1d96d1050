/*
 * Declares the theme contract for the notification hub UI: an implementation supplies text styles
 * and color tokens through composable getters, wraps screen content in ApplyTheme, and exposes a
 * Components set of composable building blocks. Typography and ColorTokens are plain data holders.
 * Because the getters are marked @Composable, they can only be called during composition, while
 * components is an ordinary property that can be read anywhere.
 */
package com.syletia.comms.notificationhub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

interface NotificationHubTheme {

    @Composable
    fun typography(): Typography

    @Composable
    fun colorTokens(): ColorTokens

    @Composable
    fun ApplyTheme(content: @Composable () -> Unit)

    val components: Components

    data class Typography(
        val h2: TextStyle,
        val h4: TextStyle,
        val p2: TextStyle,
        val p3: TextStyle,
        val p4: TextStyle
    )

    data class ColorTokens(
        val backgroundGlobalPrimary: Color,
        val backgroundBrandDisabled: Color,
        val backgroundBrandNotificationDot: Color,

        val backgroundBrandConfirmationScreenSuccess: Color,

        val backgroundBrandAlternative: Color,
        val textGlobalPrimary: Color,
        val iconGlobalPrimary: Color
    )

    // Component Library Interface
    interface Components {
        /**
         * None of the component functions give modifier a default value, so every call site must
         * pass one, even if it is just Modifier.
         */
        @Composable
        fun Button(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier
        )

        @Composable
        fun Divider(
            modifier: Modifier
        )

        @Composable
        fun Dialog(
            visible: Boolean,
            message: String,
            confirmActionLabel: String,
            onConfirm: () -> Unit,
            onBack: () -> Unit,
            modifier: Modifier
        )

        @Composable
        fun Spacer(
            modifier: Modifier
        )

        /**
         * Full-screen error state, with onAction as the way out; ErrorMessage below is the
         * dismissable inline variant.
         */
        @Composable
        fun ErrorScreen(
            error: Throwable,
            onRetry: () -> Unit,
            onAction: () -> Unit,
            modifier: Modifier
        )

        /**
         * prefixLogo is a nullable String with no default, so callers must pass it explicitly and
         * may pass null.
         */
        @Composable
        fun Chip(
            text: String,
            selected: Boolean,
            onClick: () -> Unit,
            modifier: Modifier,
            prefixLogo: String?
        )

        @Composable
        fun ErrorMessage(error: Throwable, onRetry: () -> Unit, onAction: () -> Unit, modifier: Modifier)
    }
}
