package extensions

import java.util.Optional

/** An optional injected provider's value, or null when it is absent (TransactionStatusActivity's call). */
object ContextSessionTokens {
    fun <T : Any> getOrNull(optional: Optional<T>): T? = optional.orElse(null)
}
