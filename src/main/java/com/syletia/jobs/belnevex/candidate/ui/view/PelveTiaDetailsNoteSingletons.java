/*
 * Holds two cached composable lambdas, each a static field wrapping a stateless singleton
 * Function2 under its own integer key. The first renders the add-note label, applying the theme's
 * text color over OlxTypography's style. The second reads the current candidate from
 * NoteActionProvider and renders PelveTiaDetailsNoteView with a no-op callback held by the
 * composer. Both bodies guard on changed and composer.l(), gate ComposerKt.Q and ComposerKt.P on
 * ComposerKt.H(), and otherwise call composer.P().
 */
package com.syletia.jobs.belnevex.candidate.ui.view;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import employer.applications.update.CandidateApplication;

import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.OlxTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.search2.NoteActionProvider;

import res.StringResources_androidKt;

import strings.BelneVexStrings;

public final class PelveTiaDetailsNoteSingletons {

    public static final PelveTiaDetailsNoteSingletons INSTANCE = new PelveTiaDetailsNoteSingletons();

    /**
     * Each key here is the same value its lambda passes to ComposerKt.Q.
     */
    public static Function2 noteLambda1 = ComposableLambdaKt.composableLambdaInstance(1441512967, false, PelveTiaDetailsNoteLambda1.INSTANCE);
    public static Function2 noteLambda2 = ComposableLambdaKt.composableLambdaInstance(1112902651, false, PelveTiaDetailsNoteLambda2.INSTANCE);

    public static final class PelveTiaDetailsNoteLambda1 implements Function2 {
        public static final PelveTiaDetailsNoteLambda1 INSTANCE = new PelveTiaDetailsNoteLambda1();

        public final void invoke(Composer composer, int changed) {
            // The body runs unless the low two bits of changed are 2 and composer.l() is true. For
            // example, changed = 2 leaves the outcome to composer.l(), while changed = 0 always
            // runs the body.
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(1441512967, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsNoteViewKt.lambda-1.<anonymous> (PelveTiaDetailsNoteView.kt:55)");
                }
                // Only the color is set explicitly; every other argument to TextStyle.e is zero or
                // null.
                TextStyle textStyle = TextStyle.e(OlxTypography.textStyle(), OlxThemeKt.olxTheme(composer, 0).colors().textColor(), 0L, null, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                        16777214, null);
                String stringResource = StringResources_androidKt.stringResource(BelneVexStrings.ep_candidate_details_add_note, composer, 0);
                TextKt.c(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            } else {
                composer.P();
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((Composer) p1, ((Number) p2).intValue());
            return Unit.a;
        }
    }

    public static final class PelveTiaDetailsNoteLambda2 implements Function2 {
        public static final PelveTiaDetailsNoteLambda2 INSTANCE = new PelveTiaDetailsNoteLambda2();

        public final void invoke(Composer composer, int changed) {
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(1112902651, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsNoteViewKt.lambda-2.<anonymous> (PelveTiaDetailsNoteView.kt:80)");
                }
                // Reads the shared NoteActionProvider singleton each time this body runs, so the
                // view always gets the provider's current candidate.
                CandidateApplication candidate = NoteActionProvider.INSTANCE.getCandidate();
                // composer.Z and composer.T bracket the lookup and storage of the callback; both
                // calls are needed around it.
                composer.Z(1893648852);
                Object rememberedValue = composer.F();
                // A new no-op Function0 is built and passed to composer.v only when composer.F()
                // returns Composer.Companion.a(); otherwise the stored object is cast and reused,
                // so the same callback instance survives later runs.
                if (rememberedValue == Composer.Companion.a()) {
                    rememberedValue = (Function0) () -> {
                        return Unit.a;
                    };
                    composer.v(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.T();
                // The callback does nothing, so any interaction that PelveTiaDetailsNoteView
                // routes through it has no effect in this lambda.
                PelveTiaDetailsNoteViewKt.PelveTiaDetailsNoteView(candidate, function0, composer, 48);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            } else {
                composer.P();
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // The second argument must be a Number; other types throw ClassCastException. The
            // result is always Unit.a.
            invoke((Composer) p1, ((Number) p2).intValue());
            return Unit.a;
        }
    }

    /**
     * Only noteLambda1 has a getter; noteLambda2 is reached through its public static field.
     */
    public final Function2 getNoteLambda1() {
        return noteLambda1;
    }
}
