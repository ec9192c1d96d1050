/*
 * Colors the hosting activity's status and navigation bars and sets their icon contrast from the
 * theme's dark flag, skipping preview rendering. OlxSystemUi reads the flag and view during
 * composition, and a launched effect then finds the window through findActivityWindow and applies
 * everything.
 */
package com.norravia.design.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import com.norravia.design.core.compose.LocalIsDark
import com.norravia.design.core.compose.getTokens

@Composable
fun OlxSystemUi(
    statusBarColor: Color = getTokens().colors.systemBar,
    navigationBarColor: Color = getTokens().colors.systemBar
) {
    val isDark = LocalIsDark.current
    val view = LocalView.current
    if (!view.isInEditMode) {
        // The constant key runs this once per entry into composition, so later color or theme
        // changes are not reapplied.
        LaunchedEffect(true) {
            val window = view.context.findActivityWindow() ?: return@LaunchedEffect
            window.statusBarColor = statusBarColor.toArgb()
            window.navigationBarColor = navigationBarColor.toArgb()
            // The divider color setter exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.navigationBarDividerColor = navigationBarColor.toArgb()
            }
            WindowInsetsControllerCompat(window, view).apply {
                // Light appearance gives dark icons, chosen when the theme is not dark.
                isAppearanceLightStatusBars = !isDark
                isAppearanceLightNavigationBars = !isDark
            }
        }
    }
}

/**
 * Walks ContextWrapper base contexts recursively until an Activity; null means no window is
 * changed.
 */
fun Context.findActivityWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findActivityWindow()
    else -> null
}
