/*
 * Draws the close vector from the NexusIcons navigation group. It serves as the body of a
 * composable lambda: invoke unboxes the composer and the change flags, then returns Unit.
 */
package com.norravia.chat.attachments.ui;

public final class CloseIconComposable implements kotlin.jvm.functions.Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // Drawing is skipped through P() only when the low two bits of $changed equal 2 and the
        // composer's l() returns true; for example, $changed 6 gives 6 & 3 = 2.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            // The trace start here and the ComposerKt.P() call below share the same H() guard, so
            // they run together or not at all.
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-227746049, $changed, -1, "com.norravia.chat.attachments.ui.ComposableSingletons$AttachmentsGalleryToolbarKt.lambda-1.<anonymous> (AttachmentsGalleryToolbar.kt:46)");
            }
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.t(androidx.compose.ui.Modifier.Companion, b1.h_2.m(20));
            androidx.compose.material.IconKt.b(com.norravia.nexus.icons.nexusicons.navigation.CloseKt.getClose(com.norravia.nexus.icons.nexusicons.__NavigationKt.getNavigation(com.norravia.nexus.icons.NexusIcons.INSTANCE)), null, modifier, 0L, $composer, 432, 8);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // p2 must be a Number; null or any other type throws before anything is drawn.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
