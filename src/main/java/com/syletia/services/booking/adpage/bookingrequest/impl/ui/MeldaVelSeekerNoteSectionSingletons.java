/*
 * Creates two composable wrappers once, at class load. addCommentLabel wraps
 * MeldaVelSeekerNoteLambda1 and seekerNoteSection wraps MeldaVelSeekerNoteLambda2, each under the
 * key its lambda traces with. Only addCommentLabel has a getter; seekerNoteSection is reached
 * through its static field.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MeldaVelSeekerNoteSectionSingletons {
    public static final MeldaVelSeekerNoteSectionSingletons INSTANCE = new MeldaVelSeekerNoteSectionSingletons();

    public static Function2 addCommentLabel = ComposableLambdaKt.composableLambdaInstance(-2080666061, false, MeldaVelSeekerNoteLambda1.INSTANCE);

    public static Function2 seekerNoteSection = ComposableLambdaKt.composableLambdaInstance(2022680460, false, MeldaVelSeekerNoteLambda2.INSTANCE);

    public final Function2 getAddCommentLabel() {
        return addCommentLabel;
    }
}
