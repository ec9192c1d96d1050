package com.norravia.design.core.compose

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

/** The design system's tile corners (the employer's benefit tiles): the small shape. */
val Shapes.tile: Shape get() = small
