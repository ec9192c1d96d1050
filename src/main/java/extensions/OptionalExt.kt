package extensions

import java.util.Optional

/** The optional's value, or null when it holds none. */
fun <T : Any> Optional<T>.orNull(): T? = orElse(null)
