package com.syletia.posting.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.getTokens

/*
 * Kotlin form of the compiled-Compose LoadingInfoboxKt.java (which stays out), line by line: the
 * themed, translucent surface with the loader and its texts over the form; by default it fills the
 * screen and swallows taps.
 */
@Composable
fun LoadingInfobox(
    modifier: Modifier = Modifier.fillMaxSize().clickable(onClick = remember { { ignoreClick() } }),
) {
    OlxTheme {
        Surface(
            modifier = modifier,
            color = getTokens().backgroundColors.surface.copy(alpha = 0.8f),
            content = LoadingInfoboxSingletons.content,
        )
    }
}

/** The default click handler, which has no effect. */
fun ignoreClick() {
}
