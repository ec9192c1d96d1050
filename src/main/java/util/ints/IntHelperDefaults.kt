package util.ints

/** The defaults IntHelpers reads; nothing in the tree states other values, so both are 0. */
internal object IntHelperDefaults {
    fun primary(): Int = 0

    fun secondary(): Int = 0
}
