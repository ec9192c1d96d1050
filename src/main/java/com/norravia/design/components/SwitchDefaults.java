/*
 * Resolves the ten switch color and alpha inputs and returns them as a new DefaultSwitchColors,
 * typed as ToggleColors. Bits 1 through 0x200 of defaults each replace one parameter in
 * declaration order, and the four disabled defaults are computed from the enabled colors after
 * those are resolved. The alphas are then applied to the four track colors through y1_2.q before
 * construction.
 */
package com.norravia.design.components;

import androidx.compose.material.s_2;
import androidx.compose.material.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.graphics.a2_2;
import androidx.compose.ui.graphics.y1_2;

public final class SwitchDefaults {
    public static final SwitchDefaults INSTANCE = new SwitchDefaults();

    public final ToggleColors colors(long checkedThumbColor, long checkedTrackColor, float checkedAlpha,
            long uncheckedThumbColor, long uncheckedTrackColor, float uncheckedAlpha, long disabledCheckedThumbColor,
            long disabledCheckedTrackColor, long disabledUncheckedThumbColor, long disabledUncheckedTrackColor,
            Composer composer, int changed, int changed1, int defaults) {
        composer.Z(-1995658921);
        if ((defaults & 1) != 0) {
            checkedThumbColor = v0_2.a.a(composer, v0_2.b).j();
        }
        if ((defaults & 2) != 0) {
            checkedTrackColor = v0_2.a.a(composer, v0_2.b).j();
        }
        // The alpha defaults are 1.0 for checked and 0.16 for unchecked; for example, defaults of
        // 0x24 sets both alphas and nothing else.
        if ((defaults & 4) != 0) {
            checkedAlpha = 1.0F;
        }
        if ((defaults & 8) != 0) {
            uncheckedThumbColor = v0_2.a.a(composer, v0_2.b).n();
        }
        if ((defaults & 0x10) != 0) {
            uncheckedTrackColor = v0_2.a.a(composer, v0_2.b).i();
        }
        if ((defaults & 0x20) != 0) {
            uncheckedAlpha = 0.16F;
        }
        // Disabled colors default to the enabled ones faded over the surface color
        if ((defaults & 0x40) != 0) {
            disabledCheckedThumbColor = a2_2.h(
                    y1_2.q(checkedThumbColor, s_2.a.b(composer, s_2.b), 0.0F, 0.0F, 0.0F, 14, null),
                    v0_2.a.a(composer, v0_2.b).n());
        }
        if ((defaults & 0x80) != 0) {
            disabledCheckedTrackColor = a2_2.h(
                    y1_2.q(checkedTrackColor, s_2.a.b(composer, s_2.b), 0.0F, 0.0F, 0.0F, 14, null),
                    v0_2.a.a(composer, v0_2.b).n());
        }
        if ((defaults & 0x100) != 0) {
            disabledUncheckedThumbColor = a2_2.h(
                    y1_2.q(uncheckedThumbColor, s_2.a.b(composer, s_2.b), 0.0F, 0.0F, 0.0F, 14, null),
                    v0_2.a.a(composer, v0_2.b).n());
        }
        // The last disabled color goes into a new local rather than the parameter, and only this
        // resolved local is used below.
        long resolvedDisabledUncheckedTrackColor = (defaults & 0x200) != 0
                ? a2_2.h(y1_2.q(uncheckedTrackColor, s_2.a.b(composer, s_2.b), 0.0F, 0.0F, 0.0F, 14, null),
                v0_2.a.a(composer, v0_2.b).n()) : disabledUncheckedTrackColor;
        // Both changed ints reach i_2.Q and play no other part in the result.
        if (i_2.H()) {
            i_2.Q(-1995658921, changed, changed1, "com.norravia.design.components.SwitchDefaults.colors (OlxSwitch.kt:309)");
        }
        // checkedAlpha goes into y1_2.q for both checked tracks. uncheckedAlpha goes in for
        // both unchecked tracks. The other four colors are passed as they
        // are. Unlike the checkbox and radio colors, a new object is built on every call.
        DefaultSwitchColors defaultSwitchColors = new DefaultSwitchColors(checkedThumbColor,
                y1_2.q(checkedTrackColor, checkedAlpha, 0.0F, 0.0F, 0.0F, 14, null),
                uncheckedThumbColor,
                y1_2.q(uncheckedTrackColor, uncheckedAlpha, 0.0F, 0.0F, 0.0F, 14, null), disabledCheckedThumbColor,
                y1_2.q(disabledCheckedTrackColor, checkedAlpha, 0.0F, 0.0F, 0.0F, 14, null), disabledUncheckedThumbColor,
                y1_2.q(resolvedDisabledUncheckedTrackColor, uncheckedAlpha, 0.0F, 0.0F, 0.0F, 14, null), null);
        // The constructor order is thumb then track for checked, unchecked, disabled checked and
        // disabled unchecked, with null last.
        if (i_2.H()) {
            i_2.P();
        }
        composer.T();
        return defaultSwitchColors;
    }
}
