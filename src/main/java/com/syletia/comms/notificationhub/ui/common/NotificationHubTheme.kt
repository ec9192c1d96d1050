/*
 * Supplies the hub's color tokens, typography and components to Compose content through
 * composition locals. NotificationHubTheme first runs the design system's ApplyTheme, then
 * provides the locals inside it, so the content can read all three values.
 */
package com.syletia.comms.notificationhub.ui.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.syletia.comms.notificationhub.NotificationHubTheme as NotificationHubDesignSystem

/**
 * The default factory throws, so reading this without an enclosing NotificationHubLocalProviders
 * fails. Being static, a new provided value recomposes the whole provided subtree.
 */
internal val LocalTokens = staticCompositionLocalOf<NotificationHubDesignSystem.ColorTokens> {
    throw IllegalStateException("No Tokens provided")
}

internal val LocalTypography = staticCompositionLocalOf<NotificationHubDesignSystem.Typography> {
    throw IllegalStateException("No Typography provided")
}

internal val LocalComponents = staticCompositionLocalOf<NotificationHubDesignSystem.Components> {
    throw IllegalStateException("No DesignSystemComponents provided")
}

/**
 * darkTheme defaults to the system setting and is used only as the remember key.
 */
@Composable
internal fun NotificationHubLocalProviders(
    designSystem: NotificationHubDesignSystem,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // colorTokens() and typography() still run on every recomposition, but their results are used
    // only when darkTheme has changed.
    val tokens = designSystem.colorTokens()
    val typography = designSystem.typography()
    val components = designSystem.components

    // Provided values are only refreshed when the theme mode changes
    CompositionLocalProvider(
        LocalTokens provides remember(darkTheme) { tokens },
        LocalTypography provides remember(darkTheme) { typography },
        LocalComponents provides remember(darkTheme) { components },
        content = content,
    )
}

@Composable
fun NotificationHubTheme(
    designSystem: NotificationHubDesignSystem,
    content: @Composable () -> Unit
) {
    // The locals are provided inside ApplyTheme, so content sees both the applied theme and the
    // locals.
    designSystem.ApplyTheme {
        NotificationHubLocalProviders(designSystem, content = content)
    }
}
