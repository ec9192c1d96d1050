/*
 * Holds one specialization option with its key, name and whether it is selected.
 */
package app.specialization

data class Specialization(
    val key: String,
    val name: String,
    val selected: Boolean,
)
