package optionals

import java.util.Optional

/** The value an optional binding holds, or null when nothing is bound. */
fun <T> Optional<T>.valueOrNull(): T? = orElse(null)

@JvmName("valueOfOrNull")
fun <T> valueOrNull(optional: Optional<T>): T? = optional.orElse(null)
