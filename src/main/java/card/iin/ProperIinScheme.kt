package card.iin

internal data class ProperIinScheme(
    val century: Int,
    val indexes: List<Int>
) {
    fun parseMonth(iin: String) = iin.substring(monthRange.first, monthRange.last).toInt()
    fun parseYear(iin: String) = iin.substring(yearRange.first, yearRange.last).toInt()
    fun parseFullYear(iin: String) = century + iin.take(2).toInt()

    companion object {
        // substring excludes the end index, so 2..4 reads indexes 2 and 3.
        private val yearRange = 2..4
        private val monthRange = 4..6
    }
}
