/*
 * Renders ConversationToolbar with fixed arguments: a last-seen status text, the name SampleUser,
 * false for every boolean, and null for the remaining object parameters.
 */
package com.norravia.chat.conversation.ui;

public final class LastSeenYesterdayAltComposable implements kotlin.jvm.functions.Function2 {
    public static final LastSeenYesterdayAltComposable INSTANCE = new LastSeenYesterdayAltComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // Nothing is rendered when the low two bits of $changed equal 2 and l() returns true.
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(139082812, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-4.<anonymous> (ConversationToolbar.kt:203)");
            }
            // Compared with LastSeenYesterdayComposable, only the sixth argument (false here) and
            // the trailing pair (28086, 992 against 224694, 960) differ.
            com.norravia.chat.conversation.ui.ConversationToolbarKt.ConversationToolbar(false, false, "Last seen yesterday", null, "SampleUser", false, false, null, null, null, $composer, 28086, 992);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // invoke requires a Composer and a Number, and always returns Unit.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
