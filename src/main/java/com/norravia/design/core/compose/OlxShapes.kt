package com.norravia.design.core.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Kotlin form of OlxShapes.java. The first two slots use 4 dp rounded corners. The third uses
 * 0 dp, which gives square corners.
 */
object OlxShapes {
    @JvmField
    val shapes: Shapes = Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(4.dp), RoundedCornerShape(0.dp))

    val medium get() = shapes.medium

    fun shapes(): Shapes = shapes

    /** Cards use the medium shape. */
    fun card() = shapes.medium
}
