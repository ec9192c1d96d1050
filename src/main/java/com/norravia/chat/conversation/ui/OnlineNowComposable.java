/*
 * Renders ConversationToolbar with true as the first argument, an online status text, the name
 * SampleUser, and every other boolean false.
 */
package com.norravia.chat.conversation.ui;

public final class OnlineNowComposable implements kotlin.jvm.functions.Function2 {
    public static final OnlineNowComposable INSTANCE = new OnlineNowComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // This skip check is the same as in the other renderers: the low bits of $changed equal 2
        // and l() returns true.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-92840023, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-5.<anonymous> (ConversationToolbar.kt:217)");
            }
            // Differs from LastSeenYesterdayAltComposable only in the first argument (true) and
            // the status text; the trailing pair 28086, 992 is the same.
            com.norravia.chat.conversation.ui.ConversationToolbarKt.ConversationToolbar(true, false, "Jest teraz online!", null, "SampleUser", false, false, null, null, null, $composer, 28086, 992);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // A null or non-Number p2 throws before render runs.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
