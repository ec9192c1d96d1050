/*
 * Provides modifiers that report when a composable's window bounds enter or leave the visible area
 * of the hosting view, and helpers that set themed Compose content. Both modifiers keep a nullable
 * visibility state and update it from onGloballyPositioned through isBoundsVisible. They fire
 * their callbacks from a LaunchedEffect keyed on that state.
 */
package com.norravia.design.core.compose

import android.graphics.Rect
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView

/**
 * Checks whether the window bounds of [coordinates] lie inside the visible area of [view].
 */
private fun isBoundsVisible(coordinates: LayoutCoordinates, view: View): Boolean {
    if (!coordinates.isAttached) {
        return false
    }

    val activityView = Rect()
    // False when the view is entirely clipped or not shown, so nothing inside it can count as
    // visible.
    val viewIsVisible: Boolean = view.getGlobalVisibleRect(activityView)
    if (!viewIsVisible) {
        return false
    }
    val fromParent = coordinates.boundsInWindow()
    // Requires full containment, so an element clipped on any side is treated as hidden.
    return fromParent.left >= activityView.left
            && fromParent.right <= activityView.right
            && fromParent.bottom <= activityView.bottom
            && fromParent.top >= activityView.top
}

fun Modifier.onHidden(onHide: () -> Unit) = composed {
    val view = LocalView.current
    val isVisible = remember { mutableStateOf<Boolean?>(null) }
    // Null before the first layout also passes this check, so onHide runs on first composition.
    // When the state turns true, the effect leaves composition.
    if (isVisible.value != true) {
        LaunchedEffect(isVisible.value) {
            onHide()
        }
    }
    var modifier = onGloballyPositioned {
        isVisible.value = isBoundsVisible(it, view)
    }
    return@composed modifier
}

fun Modifier.onShown(onShown: () -> Unit) = composed {
    val view = LocalView.current
    val isVisible = remember { mutableStateOf<Boolean?>(null) }
    // Fires once each time the state turns true, because the effect restarts only when its key
    // changes.
    if (isVisible.value == true) {
        LaunchedEffect(isVisible.value) {
            onShown()
        }
    }
    var modifier = onGloballyPositioned {
        isVisible.value = isBoundsVisible(it, view)
    }
    return@composed modifier
}

fun ComponentActivity.withOlxTheme(content: @Composable () -> Unit) {
    setContent {
        OlxThemeAuto { content() }
    }
}

fun ComposeView.withOlxTheme(content: @Composable () -> Unit) {
    setContent {
        OlxThemeAuto { content() }
    }
}
