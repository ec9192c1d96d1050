package analytics

/** Puts [value] under [key] unless it is null. */
fun <K, V : Any> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
