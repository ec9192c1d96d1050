/*
 * Keeps one cached composable lambda wrapping DockedSearchBarLambda1 and exposes it through
 * getDockedSearchBarContent().
 */
package com.syletia.jobs.design;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DockedSearchBarSingletons {

    public static final DockedSearchBarSingletons INSTANCE = new DockedSearchBarSingletons();

    public static Function2 dockedSearchBarContent = ComposableLambdaKt.composableLambdaInstance(-1191376081, false, DockedSearchBarLambda1.INSTANCE);

    public static final class DockedSearchBarLambda1 implements Function2 {
        public static final DockedSearchBarLambda1 INSTANCE = new DockedSearchBarLambda1();

        // Emits no content; only the composition trace markers are recorded.
        public final void invoke(Composer composer, int changed) {
            // When the low two bits of changed are 2 and composer.l() is true, only composer.P()
            // runs; in every other case just the H()-gated Q and P calls happen.
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(-1191376081, changed, -1, "com.syletia.jobs.design.ComposableSingletons$DockedSearchBarMaterial3CustomKt.lambda-1.<anonymous> (DockedSearchBarMaterial3Custom.kt:238)");
                }
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            } else {
                composer.P();
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // The second argument must be a Number or the cast throws; the result is always
            // Unit.a.
            invoke((Composer) p1, ((Number) p2).intValue());
            return Unit.a;
        }
    }

    public final Function2 getDockedSearchBarContent() {
        return dockedSearchBarContent;
    }
}
