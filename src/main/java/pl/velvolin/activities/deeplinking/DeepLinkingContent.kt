@file:JvmName("DeepLinkingScreen")

package pl.velvolin.activities.deeplinking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.core.compose.OlxThemeAuto

/*
 * The deep-link screen, written in Kotlin after the compiled Compose output in DeepLinkingScreen.java
 * (which calls Compose functions by mangled names Java can't reach, and so stays out of the build).
 */

/** While a link is resolved: the progress over the app or, with [showOlxProgress] false, the startup screen. */
@Composable
fun DeepLinkingScreen(showOlxProgress: Boolean) {
    if (showOlxProgress) {
        DeepLinkingOlxProgress()
    } else {
        DeepLinkingStartupProgress()
    }
}

@Composable
private fun DeepLinkingOlxProgress(modifier: Modifier = Modifier) {
    OlxThemeAuto(false) {
        // Transparent system bars. The status and navigation bar padding below keeps the surface
        // out from under them.
        OlxSystemUi(Color.Transparent)
        Surface(
            modifier = modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            content = DeepLinkingComposableSingletons.getLambda1(),
        )
    }
}

@Composable
private fun DeepLinkingStartupProgress() {
    OlxThemeAuto(false, DeepLinkingComposableSingletons.getLambda2())
}
