/*
 * Holds one shared androidx.compose.material k1_2 value, built from three corner shapes rounded by
 * 4 dp, 4 dp and 0 dp, in that constructor order.
 */
package com.norravia.design.core.compose;

import androidx.compose.material.k1_2;

import shapes.CornerShapes;
import units.Dimensions;

public abstract class OlxShapes {
    public static final k1_2 shapes = new k1_2(CornerShapes.rounded(Dimensions.dp(4)), CornerShapes.rounded(Dimensions.dp(4)), CornerShapes.rounded(Dimensions.dp(0)));

    public static final k1_2 getShapes() {
        return shapes;
    }
}
