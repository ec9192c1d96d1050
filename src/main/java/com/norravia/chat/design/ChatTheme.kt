/*
 * Wraps Compose content in the chat theme and installs it on an activity or a ComposeView.
 * ChatTheme applies NexusTheme in light or dark mode, then ProvideChatLocalProviders sets the
 * ripple and content-color locals from ChatColors. The withChatTheme entry points call setContent,
 * turn on edge-to-edge and color the window's navigation bar through AdjustNavigationBar, then
 * draw the content on a Surface with the global primary background. The dark-screens variant
 * instead styles both system bars with the brand color and fills the screen with it.
 */
package com.norravia.chat.design

import android.os.Build
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.RippleDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
private fun AdjustNavigationBar(window: Window) {

    val navigationBarColor = ChatColors.backgroundGlobalPrimary.toArgb()
    // else for oreo below 8
    val lightColor = ChatColors.backgroundBrandPrimary.toArgb()

    // Keyed on Unit, so the color is written once when this enters composition. A later theme
    // change does not rewrite it, because the effect does not restart.
    LaunchedEffect(Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.navigationBarColor = navigationBarColor
        } else {
            window.navigationBarColor = lightColor
        }
    }

}

@Composable
fun ChatTheme(
    dark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    NexusTheme(useDarkTheme = dark) {
        ProvideChatLocalProviders(dark, content)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProvideChatLocalProviders(
    dark: Boolean,
    content: @Composable () -> Unit
) {
    // RippleDefaults.rippleAlpha takes a light-theme flag as its second argument, hence !dark. The
    // content alpha is taken from the text color itself, so the two stay consistent.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = ChatColors.backgroundBrandPrimary,
            rippleAlpha = RippleDefaults.rippleAlpha(Color.Black, !dark)
        ),
        LocalContentColor provides ChatColors.textGlobalPrimary,
        LocalContentAlpha provides ChatColors.textGlobalPrimary.alpha,
        content = content
    )
}

fun ComponentActivity.withChatTheme(content: @Composable () -> Unit) {
    setContent {
        enableEdgeToEdge()
        ChatTheme {
            AdjustNavigationBar(window)
            Surface(color = ChatColors.backgroundGlobalPrimary, content = content)
        }
    }
}

fun ComposeView.withChatTheme(activity: ComponentActivity?, content: @Composable () -> Unit) {
    setContent {
        activity?.enableEdgeToEdge()
        ChatTheme() {
            // When activity is null, neither edge-to-edge nor the navigation bar color is applied.
            // Only the themed Surface renders.
            activity?.window?.let { AdjustNavigationBar(it) }
            Surface(color = ChatColors.backgroundGlobalPrimary, content = content)
        }
    }
}

fun ComponentActivity.withChatThemeForDarkScreens(content: @Composable () -> Unit) {
    setContent {
        val navigationColor = ChatColors.backgroundBrandPrimary.toArgb()
        // SystemBarStyle.dark gives light bar icons over the brand color, matching the
        // brand-colored full-size Surface below.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(navigationColor),
            navigationBarStyle = SystemBarStyle.dark(navigationColor)
        )
        // Light mode is forced regardless of the system setting, and AdjustNavigationBar is not
        // used here.
        ChatTheme(dark = false) {
            Surface(modifier = Modifier.fillMaxSize(), color = ChatColors.backgroundBrandPrimary) {
                content()
            }
        }
    }
}
