/*
 * Compose helpers for building annotated text, applying a modifier conditionally, and checking app
 * bar expansion.
 */
package com.norravia.design.utils

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * The default builder appends only the receiver text, with no styles; a custom builder starts
 * empty and must append the text itself.
 */
fun String.buildAnnotated(builder: AnnotatedString.Builder.() -> Unit = { append(this@buildAnnotated) }): AnnotatedString {
    return AnnotatedString.Builder().apply(builder).toAnnotatedString()
}

/**
 * Conditionally applies a modifier to the current compose UI element.
 */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    block: @Composable Modifier.() -> Modifier,
): Modifier {
    if (!condition) return this
    return then(Modifier.block())
}

/**
 * True only when collapsedFraction is exactly 0f; any partial collapse counts as not expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
public val TopAppBarState.isExpanded: Boolean get() = collapsedFraction == 0f
