/*
 * Picks a fixed column count for a staggered ad grid from the current screen width. It reads
 * screenWidthDp from the Configuration obtained through the composer, compares that width with the
 * breakpoint to choose the wide or narrow cell size, divides the width by that size, and caps the
 * count at 5.
 */
package com.norravia.listing;

import android.content.res.Configuration;

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import b1.h_2;

public abstract class GridAdColumns {
    public static final float breakpointDp = h_2.m(720);
    public static final float narrowCellDp = h_2.m(150);
    public static final float wideCellDp = h_2.m(200);

    public static final StaggeredGridCells staggeredGridAdColumns(Composer composer, int $changed) {
        composer.Z(930216751);
        if (ComposerKt.H()) {
            ComposerKt.Q(930216751, $changed, -1, "com.norravia.listing.staggeredGridAdColumns (GridAdColumns.kt:13)");
        }
        float screenWidthDp = h_2.m(((Configuration) composer.q(AndroidCompositionLocals_androidKt.f())).screenWidthDp);
        // wider cells once the screen exceeds the breakpoint, capped at 5 columns
        float minCellDp = h_2.k(screenWidthDp, breakpointDp) > 0 ? wideCellDp : narrowCellDp;
        // The cast truncates toward zero, so a ratio of 3.9 gives 3 columns, and Math.min then
        // turns a ratio of 6.5 into 5.
        int desiredColumns = (int) (screenWidthDp / minCellDp);
        StaggeredGridCells result = new StaggeredGridCells.Fixed(Math.min(desiredColumns, 5));
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.T();
        return result;
    }
}
