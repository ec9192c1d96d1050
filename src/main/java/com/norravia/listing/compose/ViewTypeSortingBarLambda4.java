/*
 * Same shape as ViewTypeSortingBarLambda3, but registered as lambda4 under key 1877937260. Its
 * showSortingLegalNote call passes true with trailing ints 48 and 1 instead of false, 0 and 3.
 */
package com.norravia.listing.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewTypeSortingBarLambda4 implements Function2 {
    public static final ViewTypeSortingBarLambda4 INSTANCE = new ViewTypeSortingBarLambda4();

    public final void invoke(Composer composer, int i) {
        // When i & 3 equals 2, as with i = 10, and composer.l() returns true, the note call is
        // skipped and composer.P() runs.
        if ((i & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1877937260, i, -1, "com.norravia.listing.compose.ComposableSingletons$ViewTypeSortingBarKt.lambda-4.<anonymous> (ViewTypeSortingBar.kt:210)");
            }
            ViewTypeSortingBarKt.showSortingLegalNote(null, true, composer, 48, 1);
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
