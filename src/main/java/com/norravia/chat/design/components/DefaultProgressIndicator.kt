package com.norravia.chat.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.chat.design.ChatColors
import kotlin.random.Random

/* Kotlin form of ProgressIndicators.java (compiled Compose output of DefaultProgressIndicator.kt). */

/** One of the two chat indicators, picked at random once and kept while on screen. */
@Composable
fun DefaultProgressIndicator(modifier: Modifier = Modifier, color: Color = ChatColors.iconBrandPrimary) {
    val rotating = remember { Random.nextBoolean() }
    if (rotating) {
        RotatingXProgressIndicator(modifier, color)
    } else {
        PulsatingOProgressIndicator(modifier, color)
    }
}
