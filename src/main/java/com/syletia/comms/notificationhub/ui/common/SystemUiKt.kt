/*
 * Sets the status and navigation bar colors through Accompanist's system UI controller and picks
 * dark or light icons for each color. The icon choice is computed during composition and applied
 * in a SideEffect, so the bars are updated after each successful recomposition.
 */
package com.syletia.comms.notificationhub.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * This is 20% black, laid over a bar color when dark icons were requested but the system cannot
 * draw them.
 */
private val scrimColor = Color(0f, 0f, 0f, 0.2f)

@Composable
internal fun SystemUi(
    statusBarColor: Color = Color.Transparent,
    navigationBarColor: Color = LocalTokens.current.backgroundGlobalPrimary
) {
    val systemUiController = rememberSystemUiController()

    val darkIconsOnStatusBar = statusBarColor.useDarkIconsForColor()
    val darkIconsOnNavigationBar = navigationBarColor.useDarkIconsForColor()

    SideEffect {
        systemUiController.apply {
            setStatusBarColor(
                color = statusBarColor,
                darkIcons = darkIconsOnStatusBar,
                transformColorForLightContent = { scrimColor.compositeOver(it) }
            )
            setNavigationBarColor(
                color = navigationBarColor,
                darkIcons = darkIconsOnNavigationBar,
                transformColorForLightContent = { scrimColor.compositeOver(it) }
            )
        }
    }
}

// Transparent bars follow the theme; other colors pick dark icons by luminance.
@Composable
private fun Color.useDarkIconsForColor(): Boolean {
    return if (this == Color.Transparent) {
        MaterialTheme.colors.isLight
    } else {
        // For example, white has luminance 1.0 and gets dark icons, while black has 0.0 and gets
        // light ones.
        this.luminance() > 0.5f
    }
}
