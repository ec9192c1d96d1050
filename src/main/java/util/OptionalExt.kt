package util

import java.util.Optional

/** The value, or null when the Optional is empty (optional bindings the build may leave out). */
fun <T : Any> Optional<T>.orNull(): T? = orElse(null)
