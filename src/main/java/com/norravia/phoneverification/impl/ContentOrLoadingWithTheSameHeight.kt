/*
 * Switches between caller content and a centered progress indicator with a crossfade, keeping the
 * loading box as tall as the content last was. The content lambda must report its measured size
 * through onSize. That pixel height is kept in remembered state and converted to dp for the
 * placeholder, so switching to loading does not change the layout height.
 */
package com.norravia.phoneverification.impl

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize

import com.norravia.design.components.ProgressIndicator

@Composable
fun ContentOrLoadingWithTheSameHeight(isLoading: Boolean, content: @Composable (onSize: (IntSize) -> Unit) -> Unit) {
    // Last measured content height in pixels, reused for the loading placeholder
    var height by remember { mutableIntStateOf(0) }

    Crossfade(targetState = isLoading, label = "") {
        if (it) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { height.toDp() }), contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }
        } else {
            content { height = it.height }
        }
    }
}
