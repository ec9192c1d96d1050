/*
 * Renders ConversationToolbar with true for both the first and second arguments, an online status
 * text, and the name SampleUser.
 */
package com.norravia.chat.conversation.ui;

public final class OnlineNowWithIconComposable implements kotlin.jvm.functions.Function2 {
    public static final OnlineNowWithIconComposable INSTANCE = new OnlineNowWithIconComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // The skip happens only when the low two bits of $changed equal 2 and the composer's l()
        // returns true.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1060940738, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-6.<anonymous> (ConversationToolbar.kt:231)");
            }
            // Identical to OnlineNowComposable's call except that the second argument is also
            // true.
            com.norravia.chat.conversation.ui.ConversationToolbarKt.ConversationToolbar(true, true, "Jest teraz online!", null, "SampleUser", false, false, null, null, null, $composer, 28086, 992);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // invoke unboxes p2 with intValue, so a null value or a non-Number throws.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
