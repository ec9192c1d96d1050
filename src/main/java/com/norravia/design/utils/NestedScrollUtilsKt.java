/*
 * Helpers for nested scrolling between Compose and an Android View. One function builds a
 * ViewInteropNestedScrollConnection during composition and keeps it across calls. Three pure
 * conversions turn packed long and int values into flag bits or a per-axis result, and each of
 * them can also be reached through an access$ forwarder.
 */
package com.norravia.design.utils;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import i0.g_2;
import i0.h_2;

import kotlin.ranges.b_2;

public abstract class NestedScrollUtilsKt {
    /**
     * These forwarders pass their arguments unchanged to the same-named functions below.
     */
    public static final int access$computeDirectionFlags(long $this$computeDirectionFlags) {
        return computeDirectionFlags($this$computeDirectionFlags);
    }

    public static final long access$negatedOffset(int[] $this$negatedOffset, long v) {
        return negatedOffset($this$negatedOffset, v);
    }

    public static final int access$computeScrollSourceFlag(int $this$computeScrollSourceFlag) {
        return computeScrollSourceFlag($this$computeScrollSourceFlag);
    }

    /**
     * The composer calls are paired: Z(-247487437) with the last T(), and Z(-997283170) with the
     * T() before the cast. Removing either half leaves the pair unbalanced.
     */
    public static final NestedScrollConnection rememberViewInteropNestedScrollConnection(View view, Composer $composer, int $changed, int $default) {
        $composer.Z(-247487437);
        // Bit 1 of $default set means the caller gave no view, so the value read through
        // AndroidCompositionLocals_androidKt.k() is used instead.
        if ((($default & 1) != 0)) {
            view = (View) $composer.q(AndroidCompositionLocals_androidKt.k());
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-247487437, $changed, -1, "com.norravia.design.utils.rememberViewInteropNestedScrollConnection (ViewInteropNestedScrollConnection.kt:34)");
        }
        $composer.Z(-997283170);
        boolean invalid = $composer.Y(view);
        Object it = $composer.F();
        // A new connection is built only when $composer.Y(view) is true or F() returns
        // Composer.Companion.a(). Otherwise the object F() returned is cast and returned as is.
        if ((invalid || (it == Composer.Companion.a()))) {
            it = new ViewInteropNestedScrollConnection(view);
            $composer.v(it);
        }
        $composer.T();
        ViewInteropNestedScrollConnection connection = (ViewInteropNestedScrollConnection) it;
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return connection;
    }
    
    /**
     * Bit 1 is set when the absolute value of g_2.m is at least 0.5, and bit 2 when that of g_2.n
     * is. For example, values 0.3 and -0.7 give 2, and values 0.4 and 0.2 give 0.
     */
    public static final int computeDirectionFlags(long $this$computeDirectionFlags) {
        int flags = 0;
        float f = 0.5F;
        if ((Math.abs(g_2.m($this$computeDirectionFlags)) >= f)) {
            flags |= 1;
        }
        if ((Math.abs(g_2.n($this$computeDirectionFlags)) >= f)) {
            flags |= 2;
        }
        return flags;
    }
    
    /**
     * The array must have exactly two entries, or an IllegalArgumentException is thrown. Each
     * entry is negated, and for [10, -4] the negated values are -10 and 4.
     */
    public static final long negatedOffset(int[] $this$negatedOffset, long v) {
        if ($this$negatedOffset.length != 2) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        float f = $this$negatedOffset[0] * -1.0F;
        float f2 = 0.0F;
        // A component of v at or above 0 is passed with the negated entry to b_2.h, and a negative
        // one to b_2.d. The y axis below follows the same rule before h_2.a packs both results.
        float clampedDx = ((g_2.m(v) >= f2) ? b_2.h(f, g_2.m(v)) : b_2.d(f, g_2.m(v)));
        float f3 = $this$negatedOffset[1] * -1.0F;
        return h_2.a(clampedDx, ((g_2.n(v) >= f2) ? b_2.h(f3, g_2.n(v)) : b_2.d(f3, g_2.n(v))));
    }
    
    /**
     * This returns 0 when NestedScrollSource.e is true for the source and
     * NestedScrollSource.Companion.a(), and 1 in every other case.
     */
    public static final int computeScrollSourceFlag(int $this$computeScrollSourceFlag) {
        return (!NestedScrollSource.e($this$computeScrollSourceFlag, NestedScrollSource.Companion.a())) ? 1 : 0;
    }
}
