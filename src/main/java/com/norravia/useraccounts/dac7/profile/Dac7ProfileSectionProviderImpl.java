/*
 * Supplies the DAC7 profile section for the screen-content contract by calling
 * UserProfileDac7Section. It then registers a callback so the section can be drawn again through
 * renderSectionRestart.
 */
package com.norravia.useraccounts.dac7.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q1_2;

import com.norravia.useraccounts.dac7.Dac7ScreenContent;

import kotlin.Unit;

/**
 * Implementation of Dac7ScreenContent that renders the DAC7 section of the user profile.
 */
public final class Dac7ProfileSectionProviderImpl implements Dac7ScreenContent {

    @Override
    public void Dac7ProfileSectionWidget(final Composer composer, final int i) {
        Composer currentComposer = composer.k(1305516320);
        // Draws when i's lowest bit is set or when currentComposer.l() returns false; otherwise P
        // is called and nothing is drawn.
        if ((i & 1) != 0 || !currentComposer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1305516320, i, -1, "com.norravia.useraccounts.dac7.profile.Dac7ProfileSectionProviderImpl.Dac7ProfileSectionWidget (Dac7ProfileSectionProviderImpl.kt:9)");
            }
            UserProfileDac7SectionKt.UserProfileDac7Section(null, currentComposer, 0, 1);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            currentComposer.P();
        }
        ScopeUpdateScope scope = currentComposer.n();
        if (scope != null) {
            // The lambda keeps this instance and the original i; renderSectionRestart calls the
            // widget again with i | 1 passed through q1_2.a, and the incoming changed value is not
            // used.
            scope.a((scopeComposer, changed) -> renderSectionRestart(this, i, scopeComposer, (int) changed));
        }
    }

    public static final Unit renderSectionRestart(Dac7ProfileSectionProviderImpl dac7ProfileSectionProviderImpl, int i, Composer composer, int i2) {
        dac7ProfileSectionProviderImpl.Dac7ProfileSectionWidget(composer, q1_2.a(i | 1));
        return Unit.a;
    }
}
