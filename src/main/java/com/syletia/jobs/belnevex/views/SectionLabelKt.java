/*
 * Resolves a default modifier from bit 1 of i2, folds the modifier and label change bits into i3,
 * and then either draws or bypasses. Drawing builds a text style with o0_2.e from the label
 * typography and the theme's label text color. It passes that style, the padded modifier and the
 * label to TextKt.c. A restart lambda is then given to the scope returned by k4.n().
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0_2;

import b1.h_2;

import com.norravia.design.core.compose.typography.TypographyStyles;
import com.norravia.design.core.compose.typography.OlxTypography;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;

/**
 * SectionLabel renders a section header with consistent typography and bottom padding
 * used to separate groups of related UI elements. Nothing is shown when the label is `null`. <br><br>
 *
 * Parameters:
 * @param modifier externally supplied `Modifier` for layout composition. <br>
 * @param label nullable text label shown at the top of the section. <br><br>
 *
 */
public abstract class SectionLabelKt {

    public static void SectionLabel(Modifier modifier, String label, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier2;
        Composer k4 = composer.k(1269690550);
        // Bit 1 of i2 forces the modifier bits to 6. Otherwise, when the caller left them at zero,
        // k4.Y(modifier) picks 4 or 2.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else {
            i3 = i;
            if ((i & 6) == 0) {
                i3 |= k4.Y(modifier) ? 4 : 2;
            }
        }
        modifier2 = modifier;
        if ((i2 & 2) != 0) {
            // Bit 2 of i2 forces the label bits to 48, while label itself keeps whatever value was
            // passed.
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= k4.Y(label) ? 32 : 16;
        }
        // Example: i = 0 and i2 = 3 give i3 = 6 | 48 = 54, and 54 & 19 = 18, so k4.l() decides.
        // With i3 = 36, 36 & 19 = 0 and the body always runs.
        if ((i3 & 19) != 18 || !k4.l()) {
            if ((i2 & 1) != 0) {
                // The default modifier is applied only on this drawing path; on a bypass, the
                // restart lambda captures the modifier exactly as it was passed.
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(1269690550, i3, -1, "com.syletia.jobs.belnevex.views.SectionLabel (SectionLabel.kt:17)");
            }
            // A null label draws nothing, but the restart lambda is still registered below.
            if (label != null) {
                // (i3 >> 3) & 14 moves bits 16, 32 and 64 of i3 down to 2, 4 and 8 and drops every
                // other bit. For example, i3 = 36 forwards 4.
                TextKt.c(label, PaddingKt.m(modifier2, 0.0f, 0.0f, 0.0f, h_2.m(16), 7, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        o0_2.e(
                                TypographyStyles.toTextStyle(OlxTypography.getLabel()),
                                OlxThemeKt.getTokens(k4, 0).getTextColors().getLabel(),
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0,
                                0,
                                0L,
                                null,
                                null,
                                null,
                                0,
                                0,
                                null,
                                16777214,
                                null
                        ),
                        k4, (i3 >> 3) & 14, 0, 65532);
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            k4.P();
        }
        ScopeUpdateScope n4 = k4.n();
        if (n4 != null) {
            // This final copy lets the restart lambda capture the resolved modifier.
            final Modifier modifier3 = modifier2;
            n4.a((composer2, updateSentinel) -> sectionLabelRestart(modifier3, label, i, i2, composer2, (int) updateSentinel));
        }
    }

    /**
     * Ignores i3 and re-enters SectionLabel with i | 1 passed through q1_2.a, keeping i2
     * unchanged.
     */
    public static final Unit sectionLabelRestart(Modifier modifier, String str, int i, int i2, Composer composer, int i3) {
        SectionLabel(modifier, str, composer, q1_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
