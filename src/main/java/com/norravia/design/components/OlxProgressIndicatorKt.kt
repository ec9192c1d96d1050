@file:JvmName("OlxProgressIndicator")

package com.norravia.design.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.random.Random

/*
 * The app's progress indicator, written in Kotlin after the compiled Compose output in
 * OlxProgressIndicator.java (which calls Compose functions by mangled names Java can't reach, and
 * so stays out of the build).
 */

/** One of the two animations, picked at random and remembered: the rotating X or the pulsating O. */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
) {
    val showRotatingX = remember { Random.nextBoolean() }
    if (showRotatingX) {
        RotatingXProgressIndicator(modifier, color)
    } else {
        PulsatingOProgressIndicator(modifier, color)
    }
}
