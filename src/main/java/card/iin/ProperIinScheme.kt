/*
 * Reads two-digit year and month fields from the start of an IIN string, and adds the century to
 * the first two digits to form a full year.
 */
package card.iin

internal data class ProperIinScheme(
    val century: Int,
    val indexes: List<Int>
) {
    fun parseMonth(iin: String) = iin.substring(monthRange.first, monthRange.last).toInt()
    fun parseYear(iin: String) = iin.substring(yearRange.first, yearRange.last).toInt()
    /**
     * For example, century 1900 and an IIN starting "85" give 1985.
     */
    fun parseFullYear(iin: String) = century + iin.take(2).toInt()

    companion object {
        // substring excludes the end index, so 0..2 reads indexes 0 and 1.
        private val yearRange = 0..2
        // Reads indexes 2 and 3.
        private val monthRange = 2..4
    }
}
