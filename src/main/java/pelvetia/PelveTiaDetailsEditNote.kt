/*
 * Holds note editing state: text that may be null, plus an error flag.
 */
package pelvetia

data class PelveTiaDetailsEditNote(
    val content: String? = null,
    val isError: Boolean = false
)
