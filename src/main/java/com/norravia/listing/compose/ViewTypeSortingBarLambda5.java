/*
 * Composable body registered as lambda5 under key -39081662 that calls
 * ViewTypeSortingBarKt.ViewTypeSortingBar with literal values. These are the text "We found 1000
 * results", three ValueModel entries passed through f_2.p, and the string "new". The remaining
 * slots get null and false, followed by the ints 24582 and 998.
 */
package com.norravia.listing.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.common.parameter.ValueModel;

import kotlin.Unit;
import kotlin.collections.f_2;
import kotlin.jvm.functions.Function2;

public final class ViewTypeSortingBarLambda5 implements Function2 {
    public static final ViewTypeSortingBarLambda5 INSTANCE = new ViewTypeSortingBarLambda5();

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-39081662, i, -1, "com.norravia.listing.compose.ComposableSingletons$ViewTypeSortingBarKt.lambda-5.<anonymous> (ViewTypeSortingBar.kt:218)");
            }
            // The fifth argument "new" is the same string as the second constructor argument of
            // the third ValueModel.
            ViewTypeSortingBarKt.ViewTypeSortingBar("We found 1000 results", null, false, f_2.p(new ValueModel[]{new ValueModel("Ascending", "asc"), new ValueModel("Descending", "desc"), new ValueModel("Newest", "new")}), "new", null, null, null, null, null, composer, 24582, 998);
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
