/*
 * Coroutine-style calls, both untyped, that refresh the session or log out.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface SessionApi {

    Object refreshSession(Continuation continuation);

    Object logout(Continuation continuation);
}
