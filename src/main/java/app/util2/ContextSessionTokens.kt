/*
 * Unwraps a Java Optional, returning its value or null when empty.
 */
package app.util2

import java.util.Optional

object ContextSessionTokens {

    @JvmStatic
    fun orNull(optional: Optional<*>): Any? {
        return optional.orElse(null);
    }
}
