/*
 * Builds the checkbox color set for one composition, where bits 1, 2 and 4 of defaults replace the
 * checked, unchecked and disabled colors, the last one from OlxPalette. A new
 * DefaultCheckboxColors is built only when invalid is nonzero or composer.F() returns
 * Composer.Companion.a(); otherwise the object from F() is returned.
 */
package com.norravia.design.components;

import androidx.compose.material.m_2;
import androidx.compose.material.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.i_2;

import com.norravia.design.core.compose.OlxPalette;
import com.norravia.design.core.compose.OlxThemeKt;

public final class OlxCheckboxDefaults {
    public static final int $stable = 0;
    public static final OlxCheckboxDefaults INSTANCE = new OlxCheckboxDefaults();

    public final m_2 colors(long checkedColor, long uncheckedColor, long disabledColor, Composer composer, int changed,
            int defaults) {
        composer.Z(1825698642);
        if ((defaults & 1) != 0) {
            checkedColor = v0_2.a.a(composer, v0_2.b).j();
        }
        if ((defaults & 2) != 0) {
            uncheckedColor = v0_2.a.a(composer, v0_2.b).n();
        }
        if ((defaults & 4) != 0) {
            disabledColor = ((OlxPalette) composer.q(OlxThemeKt.getLocalOlxColors())).getGreyShade4Second();
        }
        if (i_2.H()) {
            i_2.Q(1825698642, changed, -1, "com.norravia.design.components.OlxCheckboxDefaults.colors (OlxCheckbox.kt:157)");
        }
        // For checkedColor, changed & 0xe of 0 leads to a composer.f call, 2 gives 0 and 4 gives 1
        // without one, since (changed & 6) == 4; the other colors use masks 0x70 and 0x380.
        composer.Z(-405942008);
        // The colors are created again only when one of the inputs changed
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.f(checkedColor) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.f(uncheckedColor) || (changed & 0x30) == 32 ? 1 : 0)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.f(disabledColor) || (changed & 0x180) == 256 ? 1 : 0);
        Object cached = composer.F();
        if (invalid != 0 || cached == Composer.Companion.a()) {
            // The constructor takes the unchecked color first and the checked color second, unlike
            // the parameter order of colors.
            cached = new DefaultCheckboxColors(uncheckedColor, checkedColor, disabledColor, null);
            composer.v(cached);
        }
        DefaultCheckboxColors defaultCheckboxColors = (DefaultCheckboxColors) cached;
        composer.T();
        if (i_2.H()) {
            i_2.P();
        }
        composer.T();
        return defaultCheckboxColors;
    }
}
