/*
 * Holds four cached composable lambdas, each built once in a static field that wraps a stateless
 * singleton Function2 under its own integer key. The first renders the add-note label: it applies
 * the theme's text color over OlxTypography's style and uses the string resource
 * ep_candidate_details_add_note. The other three call PelveTiaDetailsEditNoteView, each with a
 * different PelveTiaDetailsEditNote and a PelveTiaDetailsActions built from null arguments. Every
 * body has the same shape: a guard on changed and composer.l(), optional ComposerKt.H()-gated
 * calls around the content, and composer.P() otherwise.
 */
package com.syletia.jobs.belnevex.candidate.ui.view;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.OlxTypography;

import pelvetia.PelveTiaDetailsActions;
import pelvetia.PelveTiaDetailsEditNote;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.StringResources_androidKt;

import strings.BelneVexStrings;

public final class PelveTiaDetailsEditNoteSingletons {

    public static final PelveTiaDetailsEditNoteSingletons INSTANCE = new PelveTiaDetailsEditNoteSingletons();

    /**
     * Uses the key 1039842205, which is the same value that PelveTiaDetailsEditNoteLambda1 passes
     * to ComposerKt.Q; every field here pairs its key with false and a singleton body in this way.
     */
    public static Function2 editNoteLambda1 = ComposableLambdaKt.composableLambdaInstance(1039842205, false, PelveTiaDetailsEditNoteLambda1.INSTANCE);

    public static Function2 editNoteLambda2 = ComposableLambdaKt.composableLambdaInstance(-594815065, false, PelveTiaDetailsEditNoteLambda2.INSTANCE);

    public static Function2 editNoteLambda3 = ComposableLambdaKt.composableLambdaInstance(-1893772661, false, PelveTiaDetailsEditNoteLambda3.INSTANCE);

    public static Function2 editNoteLambda4 = ComposableLambdaKt.composableLambdaInstance(-851587546, false, PelveTiaDetailsEditNoteLambda4.INSTANCE);

    public static final class PelveTiaDetailsEditNoteLambda1 implements Function2 {
        public static final PelveTiaDetailsEditNoteLambda1 INSTANCE = new PelveTiaDetailsEditNoteLambda1();

        public final void invoke(Composer composer, int changed) {
            // Content is emitted unless the two low bits of changed equal 2 and composer.l()
            // returns true, in which case only composer.P() runs. Example: with changed = 6
            // (binary 110) the low bits are 2, so the outcome depends on composer.l(); with
            // changed = 1 the body always runs.
            if ((changed & 3) != 2 || !composer.l()) {
                // ComposerKt.Q before the body and ComposerKt.P after it are each gated by their
                // own ComposerKt.H() check.
                if (ComposerKt.H()) {
                    ComposerKt.Q(1039842205, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsEditNoteViewKt.lambda-1.<anonymous> (PelveTiaDetailsEditNoteView.kt:56)");
                }
                // TextStyle.e receives the base OlxTypography style and the theme's text color;
                // every other argument is passed as zero or null.
                TextStyle textStyle = TextStyle.e(OlxTypography.textStyle(), OlxThemeKt.olxTheme(composer, 0).colors().textColor(), 0L, null, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                        16777214, null);
                // The label text and style match PelveTiaDetailsNoteLambda1 in
                // PelveTiaDetailsNoteSingletons, so a change here may need the same change there.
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
            // Bridges the untyped Function2 call. The second argument must be a Number, or the
            // cast throws ClassCastException. The result is always Unit.a.
            invoke((Composer) p1, ((Number) p2).intValue());
            return Unit.a;
        }
    }

    public static final class PelveTiaDetailsEditNoteLambda2 implements Function2 {
        public static final PelveTiaDetailsEditNoteLambda2 INSTANCE = new PelveTiaDetailsEditNoteLambda2();

        public final void invoke(Composer composer, int changed) {
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(-594815065, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsEditNoteViewKt.lambda-2.<anonymous> (PelveTiaDetailsEditNoteView.kt:94)");
                }
                // Uses the four-argument constructor with "note", false, 2 and null. Lambda 3, by
                // contrast, uses the two-argument form with true.
                PelveTiaDetailsEditNoteViewKt.PelveTiaDetailsEditNoteView(new PelveTiaDetailsEditNote("note", false, 2, null), new PelveTiaDetailsActions(null, null, null, null, null, null, null, null, null, 511, null), composer, 0);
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

    public static final class PelveTiaDetailsEditNoteLambda3 implements Function2 {
        public static final PelveTiaDetailsEditNoteLambda3 INSTANCE = new PelveTiaDetailsEditNoteLambda3();

        public final void invoke(Composer composer, int changed) {
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(-1893772661, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsEditNoteViewKt.lambda-3.<anonymous> (PelveTiaDetailsEditNoteView.kt:105)");
                }
                // Same view and the same actions argument as lambda 2, but the note is built from
                // "note" and true.
                PelveTiaDetailsEditNoteViewKt.PelveTiaDetailsEditNoteView(new PelveTiaDetailsEditNote("note", true), new PelveTiaDetailsActions(null, null, null, null, null, null, null, null, null, 511, null), composer, 0);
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

    public static final class PelveTiaDetailsEditNoteLambda4 implements Function2 {
        public static final PelveTiaDetailsEditNoteLambda4 INSTANCE = new PelveTiaDetailsEditNoteLambda4();

        public final void invoke(Composer composer, int changed) {
            if ((changed & 3) != 2 || !composer.l()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(-851587546, changed, -1, "com.syletia.jobs.belnevex.candidate.ui.view.ComposableSingletons$PelveTiaDetailsEditNoteViewKt.lambda-4.<anonymous> (PelveTiaDetailsEditNoteView.kt:116)");
                }
                // This is the only variant whose note gets null, rather than "note", as its first
                // argument.
                PelveTiaDetailsEditNoteViewKt.PelveTiaDetailsEditNoteView(new PelveTiaDetailsEditNote(null, false, 3, null), new PelveTiaDetailsActions(null, null, null, null, null, null, null, null, null, 511, null), composer, 0);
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

    /**
     * Only the first lambda has a getter; the other three are reached through their public static
     * fields.
     */
    public final Function2 getEditNoteLambda1() {
        return editNoteLambda1;
    }
}
