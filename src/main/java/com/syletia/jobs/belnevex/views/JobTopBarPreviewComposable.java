/*
 * Renders JobTopBar with the sample title from NoteActionProvider, as the singleton content that
 * JobTopBarComposables wraps in previewLambda. invoke unboxes the composer and flags and forwards
 * them to render.
 */
package com.syletia.jobs.belnevex.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.search2.NoteActionProvider;

public final class JobTopBarPreviewComposable implements Function2 {
    public static final JobTopBarPreviewComposable INSTANCE = new JobTopBarPreviewComposable();

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public void render(Composer composer, int changed) {
        if ((changed & 3) == 2)
            if (composer.l()) {
                composer.P();
                return;
            }
        if (ComposerKt.H()) {
            ComposerKt.Q(-437834016, changed, -1, "com.syletia.jobs.belnevex.views.ComposableSingletons$JobTopBarKt.lambda-2.<anonymous> (JobTopBar.kt:45)");
        }
        // Passing 0 for both flag ints makes JobTopBar inspect the title through k4.Y instead of
        // applying its null default.
        JobTopBarKt.JobTopBar(NoteActionProvider.INSTANCE.getSample().getTitle(), composer, 0, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
