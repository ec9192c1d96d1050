package app.keyevent

/** A key as Compose packs it in a Long: the native key code in the upper 32 bits. */
object Key {
    @JvmStatic
    fun create(packed: Long): Long = packed
}
