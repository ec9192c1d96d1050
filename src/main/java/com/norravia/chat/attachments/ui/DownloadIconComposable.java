/*
 * Draws the download vector from the NexusIcons action-and-edition group as a composable lambda
 * body. invoke unboxes the composer and the change flags, passes them to render, and returns Unit.
 */
package com.norravia.chat.attachments.ui;

public final class DownloadIconComposable implements kotlin.jvm.functions.Function2 {
    public static final DownloadIconComposable INSTANCE = new DownloadIconComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // Skips through P() when the low two bits of $changed equal 2 and l() returns true;
        // otherwise it emits the icon.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1634711514, $changed, -1, "com.norravia.chat.attachments.ui.ComposableSingletons$AttachmentsGalleryToolbarKt.lambda-2.<anonymous> (AttachmentsGalleryToolbar.kt:70)");
            }
            // Built the same way as the close icon's modifier, but with 24 where the close icon
            // uses 20.
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.t(androidx.compose.ui.Modifier.Companion, b1.h_2.m(24));
            // Passes the same literals (null, 0L, 432, 8) as the close renderer; only the vector
            // and the modifier differ.
            androidx.compose.material.IconKt.b(com.norravia.nexus.icons.nexusicons.actionandedition.DownloadKt.getDownload(com.norravia.nexus.icons.nexusicons.__ActionAndEditionKt.getActionAndEdition(com.norravia.nexus.icons.NexusIcons.INSTANCE)), null, modifier, 0L, $composer, 432, 8);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // A non-Number p2 throws ClassCastException, and a null p2 throws NullPointerException.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
