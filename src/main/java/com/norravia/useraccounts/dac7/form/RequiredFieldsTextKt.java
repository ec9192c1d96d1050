/*
 * Draws one line of helper text in the theme's secondary colour, built from the DAC7
 * required-fields description string. It then registers itself so it can be called again through
 * renderRequiredFieldsText.
 */
package com.norravia.useraccounts.dac7.form;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.text.o0_2;

import com.norravia.design.core.compose.typography.TypographyStyles;
import com.norravia.design.core.compose.typography.OlxTypography;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;

import res.Strings;

public abstract class RequiredFieldsTextKt {

    public static final void RequiredFieldsText(Composer composer, int i) {
        Composer currentComposer = composer.k(236250612);
        // Rendering is skipped only when i is 0 and currentComposer.l() returns true; in that case
        // P is called and no text is drawn.
        if (i == 0 && currentComposer.l()) {
            currentComposer.P();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(236250612, i, -1, "com.norravia.useraccounts.dac7.form.RequiredFieldsText (RequiredFieldsText.kt:11)");
            }
            // The text comes from the dac7_section_required_fields_description resource, looked up
            // through the current composer.
            String description = t0.h_2.b(Strings.dac7_section_required_fields_description, currentComposer, 0);

            // Apart from the text, the style, the composer and the trailing ints, every argument
            // is null, zero or false; the style is the helper-text typography with its colour set
            // to the theme's secondary text colour.
            TextKt.c(
                    description,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    o0_2.e(TypographyStyles.toTextStyle(OlxTypography.getHelperText()),
                            OlxThemeKt.getTokens(currentComposer, 0).getTextColors().getSecondary(), 0L, null,
                            null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null,
                            null, 0, 0, null, 16777214, null),
                    currentComposer,
                    0,
                    0,
                    65534
            );

            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // Whether the text was drawn or skipped, a scope returned by n() that is not null gets a
        // lambda that calls renderRequiredFieldsText with the original i.
        ScopeUpdateScope scope = currentComposer.n();
        if (scope != null) {
            scope.a((scopeComposer, changed) -> renderRequiredFieldsText(i, scopeComposer, (int) changed));
        }
    }

    /**
     * Calls RequiredFieldsText again with i | 1 passed through q1_2.a; the value i2 is ignored.
     */
    public static final Unit renderRequiredFieldsText(int i, Composer composer, int i2) {
        RequiredFieldsText(composer, q1_2.a(i | 1));
        return Unit.a;
    }
}
