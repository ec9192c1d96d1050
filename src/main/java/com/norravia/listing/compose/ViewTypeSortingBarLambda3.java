/*
 * Composable body registered as lambda3 under key 224267675. When the guard passes, it calls
 * ViewTypeSortingBarKt.showSortingLegalNote with null, false and the trailing ints 0 and 3,
 * between guarded ComposerKt.Q and ComposerKt.P calls.
 */
package com.norravia.listing.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewTypeSortingBarLambda3 implements Function2 {
    public static final ViewTypeSortingBarLambda3 INSTANCE = new ViewTypeSortingBarLambda3();

    public final void invoke(Composer composer, int i) {
        // i = 1 gives i & 3 = 1, not 2, so the note call runs without consulting composer.l().
        if ((i & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(224267675, i, -1, "com.norravia.listing.compose.ComposableSingletons$ViewTypeSortingBarKt.lambda-3.<anonymous> (ViewTypeSortingBar.kt:202)");
            }
            ViewTypeSortingBarKt.showSortingLegalNote(null, false, composer, 0, 3);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.P();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
