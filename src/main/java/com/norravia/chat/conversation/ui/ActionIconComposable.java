/*
 * Draws the action vector from the NexusIcons navigation group, tinted with the primary brand icon
 * color from ChatColors, as a composable lambda body. invoke unboxes the composer and the change
 * flags for render and returns Unit.
 */
package com.norravia.chat.conversation.ui;

import androidx.compose.ui.draw.l_2;

public final class ActionIconComposable implements kotlin.jvm.functions.Function2 {
    public static final ActionIconComposable INSTANCE = new ActionIconComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2 and l() returns true, nothing is drawn and P()
        // is called.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            // The trace start and the ComposerKt.P() call after drawing are guarded by the same
            // H() check.
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(818205125, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-2.<anonymous> (ConversationToolbar.kt:164)");
            }
            // Unlike the other icon renderers, this one passes its modifier through l_2.a with
            // 90.0F before using it.
            androidx.compose.ui.Modifier modifier = l_2.a(androidx.compose.foundation.layout.SizeKt.t(androidx.compose.ui.Modifier.Companion, b1.h_2.m(24)), 90.0F);
            // The vector goes through VectorPainterKt.h with the composer first. The flag argument
            // ORs VectorPainter.o with 0x1b0, which is 432, the same literal the close and
            // download renderers pass.
            androidx.compose.material.IconKt.a(androidx.compose.ui.graphics.vector.VectorPainterKt.h(com.norravia.nexus.icons.nexusicons.navigation.ActionKt.getAction(com.norravia.nexus.icons.nexusicons.__NavigationKt.getNavigation(com.norravia.nexus.icons.NexusIcons.INSTANCE)), $composer, 0), null, modifier, com.norravia.chat.design.ChatColors.INSTANCE.getIconBrandPrimary($composer, 6), $composer, (androidx.compose.ui.graphics.vector.VectorPainter.o | 0x1b0), 0);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // p2 must be a Number, or the cast throws before rendering.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
