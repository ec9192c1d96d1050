/*
 * Draws the chevron-left vector from the NexusIcons navigation group, tinted with the primary
 * brand icon color from ChatColors, as a composable lambda body called through invoke.
 */
package com.norravia.chat.conversation.ui;

public final class ChevronLeftIconComposable implements kotlin.jvm.functions.Function2 {
    public static final ChevronLeftIconComposable INSTANCE = new ChevronLeftIconComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // Skips through P() only when the low two bits of $changed are 2 and l() returns true.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1515024548, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-1.<anonymous> (ConversationToolbar.kt:84)");
            }
            // No modifier is passed (null), and the trailing literals are 48 and 4 rather than the
            // 432 and 8 used with sized icons; the color call receives 6.
            androidx.compose.material.IconKt.b(com.norravia.nexus.icons.nexusicons.navigation.ChevronLeftKt.getChevronLeft(com.norravia.nexus.icons.nexusicons.__NavigationKt.getNavigation(com.norravia.nexus.icons.NexusIcons.INSTANCE)), null, null, com.norravia.chat.design.ChatColors.INSTANCE.getIconBrandPrimary($composer, 6), $composer, 48, 4);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // A p2 that is not a Number throws ClassCastException.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
