package com.norravia.design.core.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The design system's named shapes (written from their callers: the shop page's logo). */
object DesignShapes {
    val logo: Shape = RoundedCornerShape(8.dp)
}

val shapes: DesignShapes get() = DesignShapes
