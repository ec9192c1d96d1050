package com.norravia.design.components

import androidx.compose.ui.unit.Dp

/** The full (expanded) height of [OlxCollapsingToolbar], for the content padded below it. */
fun getToolbarHeight(): Dp = toolbarHeight

/** The same height, under the name the payments history reads. */
val olxCollapsingToolbarHeight: Dp get() = toolbarHeight
