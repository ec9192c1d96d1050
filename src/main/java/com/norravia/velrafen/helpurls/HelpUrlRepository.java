/*
 * Suspending lookups of a help URL, in general or per request.
 */
package com.norravia.velrafen.helpurls;

import kotlin.coroutines.Continuation;

public interface HelpUrlRepository {
    Object fetchHelpUrl(Continuation completion);

    Object fetchHelpUrlFor(HelpUrlRequest request, Continuation completion);
}
