/*
 * Stacks two DateConflictCard calls so that several conflicts show. The first has empty texts, no
 * border and the default background token. The second has the caller's two lines, a border built
 * from 2 and the default border colour token, and isMyCard false. The calls differ in their size
 * and offset arguments (144/62 with -68/-16 against 146/64 with -60/-8). A two-slot dirty mask
 * decides whether the body runs, and restartDateConflictCardMultiple re-invokes it from the
 * registered scope.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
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

public abstract class DateConflictCardMultipleKt {
    public static final void DateConflictCardMultiple(String firstLineText, String secondLineText, Composer composer, int changed) {
        int dirty;
        Composer restartComposer = composer.k(785636720);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Y(firstLineText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.Y(secondLineText) ? 32 : 16;
        }
        // 19 keeps bit 0 and the lower bit of both slots; only the value 18, with bit 0 clear and
        // both slots on their lower value, lets l() decide to skip.
        if ((dirty & 19) != 18 || !restartComposer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(785636720, dirty, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.DateConflictCardMultiple (DateConflictCardMultiple.kt:16)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Background card drawn behind the front card to suggest several conflicts
            DateConflictCardKt.DateConflictCard(OffsetKt.b(SizeKt.v(companion, h_2.m(144), h_2.m(62)), h_2.m(-68), h_2.m(-16)), OlxThemeKt.getTokens(restartComposer, 0).getBackgroundColors().getDefault(), (BorderStroke) null, "", "", false, restartComposer, 224262, 4);
            // Shifting by 9 moves this method's text slots into DateConflictCard's firstLineText
            // (& 7168) and secondLineText (& 57344) slots, so 4 becomes 2048, the value
            // DateConflictCard itself uses for that slot; 196614 fills modifier and isMyCard, and
            // defaults 0 keeps the built border.
            DateConflictCardKt.DateConflictCard(OffsetKt.b(SizeKt.v(companion, h_2.m(146), h_2.m(64)), h_2.m(-60), h_2.m(-8)), OlxThemeKt.getTokens(restartComposer, 0).getBackgroundColors().getDefault(), BorderStrokeKt.a(h_2.m(2), OlxThemeKt.getTokens(restartComposer, 0).getBorderColors().getDefault()), firstLineText, secondLineText, false, restartComposer, (dirty << 9 & 7168) | 196614 | ((dirty << 9) & 57344), 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            restartComposer.P();
        }
        ScopeUpdateScope scope = restartComposer.n();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> restartDateConflictCardMultiple(firstLineText, secondLineText, changed, scopeComposer, (int) scopeChanged));
        }
    }

    // Re-runs the composable when its recompose scope is invalidated.
    public static final Unit restartDateConflictCardMultiple(String firstLineText, String secondLineText, int changed, Composer composer, int scopeChanged) {
        DateConflictCardMultiple(firstLineText, secondLineText, composer, q1_2.a(changed | 1));
        return Unit.INSTANCE;
    }
}
