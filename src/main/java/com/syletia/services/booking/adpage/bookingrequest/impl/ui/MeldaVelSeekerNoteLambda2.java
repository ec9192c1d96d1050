/*
 * Composes MeldaVelSeekerNoteSection with the object returned by
 * SeekerNoteSampleData.INSTANCE.create(), inside a trace event keyed 2022680460. When the flags'
 * low two bits equal 2 and the composer is skipping, nothing runs.
 * MeldaVelSeekerNoteSectionSingletons wraps INSTANCE as seekerNoteSection.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sampledata.SeekerNoteSampleData;

public final class MeldaVelSeekerNoteLambda2 implements Function2 {
    public static final MeldaVelSeekerNoteLambda2 INSTANCE = new MeldaVelSeekerNoteLambda2();

    public final void content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2022680460, i, -1, "com.syletia.services.booking.adpage.bookingrequest.impl.ui.ComposableSingletons$MeldaVelSeekerNoteSectionKt.lambda-2.<anonymous> (MeldaVelSeekerNoteSection.kt:67)");
            }
            // A new sample object is created on every run of content, and 0 is passed as the
            // changed flags.
            MeldaVelSeekerNoteSectionKt.MeldaVelSeekerNoteSection(SeekerNoteSampleData.INSTANCE.create(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        content((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
