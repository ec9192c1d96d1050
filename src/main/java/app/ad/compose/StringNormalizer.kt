/*
 * Nests a small tag inside every sup tag of an HTML-like string.
 */
package app.ad.compose

object StringNormalizer {
    @JvmStatic
    fun formatSuperscript(value: String): String {
        return value
            .replace("<sup>", "<sup><small>")
            .replace("</sup>", "</small></sup>")
    }
}
