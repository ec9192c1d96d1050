package com.norravia.design.components

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's outline: a thin line of [color] along the 4 dp rounded shape that its
 * fields and choosers clip to.
 */
fun Modifier.olxBorder(
    color: Color,
    width: Dp = 1.dp,
    shape: Shape = RoundedCornerShape(4.dp),
): Modifier = border(width = width, color = color, shape = shape)
