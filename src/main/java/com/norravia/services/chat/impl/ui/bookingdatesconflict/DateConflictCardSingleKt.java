/*
 * Draws a single conflict card whose placement and colour depend on isMyCard.
 * DateConflictCardSingle passes the texts and isMyCard to DateConflictCard with a null border,
 * offset arguments of plus or minus 60 and 8, and a colour from getBackgroundColor.
 * getBackgroundColor returns the highlighted background token for the user's own card and the
 * default token otherwise. A three-slot dirty mask decides whether the body runs, and
 * restartDateConflictCardSingle re-invokes it from the registered scope.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import b1.h_2;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;

public abstract class DateConflictCardSingleKt {
    public static final void DateConflictCardSingle(String firstLineText, String secondLineText, boolean isMyCard, Composer composer, int changed) {
        int dirty;
        Composer restartComposer = composer.k(1423348196);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Y(firstLineText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.Y(secondLineText) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.b(isMyCard) ? 256 : 128;
        }
        // 147 is bit 0 plus the lower bits 2, 16 and 128; only 146, with bit 0 clear and every
        // slot on its lower value, lets l() decide to skip.
        if ((dirty & 147) != 146 || !restartComposer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(1423348196, dirty, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.DateConflictCardSingle (DateConflictCardSingle.kt:16)");
            }
            // The user's own card is shifted to the right, the other party's to the left
            DateConflictCardKt.DateConflictCard(OffsetKt.b(SizeKt.v(Modifier.Companion, h_2.m(144), h_2.m(62)), h_2.m(isMyCard ? 60 : -60), h_2.m(isMyCard ? 8 : -8)), getBackgroundColor(isMyCard, restartComposer, (dirty >> 6) & 14), (BorderStroke) null, firstLineText, secondLineText, isMyCard, restartComposer, (dirty << 9) & 523264, 4);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            restartComposer.P();
        }
        ScopeUpdateScope scope = restartComposer.n();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> restartDateConflictCardSingle(firstLineText, secondLineText, isMyCard, changed, scopeComposer, (int) scopeChanged));
        }
    }

    // Re-runs the composable when its recompose scope is invalidated.
    public static final Unit restartDateConflictCardSingle(String firstLineText, String secondLineText, boolean isMyCard, int changed, Composer composer, int scopeChanged) {
        DateConflictCardSingle(firstLineText, secondLineText, isMyCard, composer, q1_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The outer Z(1061176196) pairs with the final T, and each branch opens its own key and closes
     * it with T before leaving, so both paths make matching Z and T calls.
     */
    public static final long getBackgroundColor(boolean isMyCard, Composer composer, int changed) {
        long backgroundColor;
        composer.Z(1061176196);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1061176196, changed, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.getBackgroundColor (DateConflictCardSingle.kt:32)");
        }
        if (isMyCard) {
            composer.Z(-170124698);
            backgroundColor = OlxThemeKt.getTokens(composer, 0).getBackgroundColors().getHighlighted();
            composer.T();
        } else {
            composer.Z(-170056250);
            backgroundColor = OlxThemeKt.getTokens(composer, 0).getBackgroundColors().getDefault();
            composer.T();
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.T();
        return backgroundColor;
    }
}
