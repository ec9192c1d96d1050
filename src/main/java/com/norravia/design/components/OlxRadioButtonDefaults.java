/*
 * Builds radio button colors for one composition, where bits 1, 2 and 4 of defaults replace the
 * selected, unselected and disabled colors. A DefaultRadioButtonColors is built only when invalid
 * is nonzero or composer.F() returns Composer.Companion.a(); otherwise the object from F() is
 * returned.
 */
package com.norravia.design.components;

import androidx.compose.material.c1_2;
import androidx.compose.material.s_2;
import androidx.compose.material.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.graphics.y1_2;

public final class OlxRadioButtonDefaults {
    public static final int $stable = 0;
    public static final OlxRadioButtonDefaults INSTANCE = new OlxRadioButtonDefaults();

    public final c1_2 colors(long selectedColor, long unselectedColor, long disabledColor, Composer composer, int changed,
            int defaults) {
        composer.Z(-358390880);
        // Selected and unselected both default to the same palette value from l(), so with bits 1
        // and 2 set the two states match.
        if ((defaults & 1) != 0) {
            selectedColor = v0_2.a.a(composer, v0_2.b).l();
        }
        if ((defaults & 2) != 0) {
            unselectedColor = v0_2.a.a(composer, v0_2.b).l();
        }
        if ((defaults & 4) != 0) {
            disabledColor = y1_2.q(v0_2.a.a(composer, v0_2.b).i(), s_2.a.b(composer, s_2.b), 0.0F, 0.0F, 0.0F, 14, null);
        }
        if (i_2.H()) {
            i_2.Q(-358390880, changed, -1, "com.norravia.design.components.OlxRadioButtonDefaults.colors (OlxRadioButton.kt:111)");
        }
        // For unselectedColor, changed & 0x70 of 0 leads to a composer.f call, 0x10 gives 0 and
        // 0x20 gives 1 without one; the other two colors follow the same pattern on 0xe and 0x380.
        composer.Z(-1120202377);
        // The colors are created again only when one of the inputs changed
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.f(selectedColor) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.f(unselectedColor) || (changed & 0x30) == 32 ? 1 : 0)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.f(disabledColor) || (changed & 0x180) == 256 ? 1 : 0);
        Object cached = composer.F();
        if (invalid != 0 || cached == Composer.Companion.a()) {
            cached = new DefaultRadioButtonColors(selectedColor, unselectedColor, disabledColor, null);
            composer.v(cached);
        }
        DefaultRadioButtonColors defaultRadioButtonColors = (DefaultRadioButtonColors) cached;
        composer.T();
        if (i_2.H()) {
            i_2.P();
        }
        composer.T();
        return defaultRadioButtonColors;
    }
}
