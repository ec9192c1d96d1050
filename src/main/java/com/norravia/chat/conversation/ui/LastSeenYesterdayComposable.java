/*
 * Renders ConversationToolbar with a last-seen status text, the name SampleUser, and true only for
 * the sixth argument. It serves as the body of the lambda_3 composable.
 */
package com.norravia.chat.conversation.ui;

public final class LastSeenYesterdayComposable implements kotlin.jvm.functions.Function2 {
    public static final LastSeenYesterdayComposable INSTANCE = new LastSeenYesterdayComposable();

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        // The low two bits of $changed must equal 2 and l() must return true for the call to be
        // skipped through P().
        if ((($changed & 3) == 2) && $composer.l()) {
            $composer.P();
        } else {
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-79389136, $changed, -1, "com.norravia.chat.conversation.ui.ComposableSingletons$ConversationToolbarKt.lambda-3.<anonymous> (ConversationToolbar.kt:188)");
            }
            // The trailing pair 224694, 960 differs from the 28086, 992 that the other three
            // toolbar renderings pass.
            com.norravia.chat.conversation.ui.ConversationToolbarKt.ConversationToolbar(false, false, "Last seen yesterday", null, "SampleUser", true, false, null, null, null, $composer, 224694, 960);
            if (androidx.compose.runtime.ComposerKt.H()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        }
    }

    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // The boxed second argument is unboxed with intValue, so it must be a non-null Number.
        render(((androidx.compose.runtime.Composer) p1), ((java.lang.Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
