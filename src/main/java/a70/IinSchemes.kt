package a70

/*
 * The century schemes of a Kazakh IIN (written from ValidateIinWithSchemeUseCase): the digit at
 * index 6 gives the century of the birth date, whose year (yy), month and day are the first six
 * digits.
 */
class IinScheme(private val codes: List<String>, private val century: Int) {
    fun codes(): List<String> = codes

    /** The birth month. */
    fun firstPart(iin: String): Int = iin.substring(2, 4).toInt()

    /** The birth day. */
    fun secondPart(iin: String): Int = iin.substring(4, 6).toInt()

    /** The full birth year. */
    fun thirdPart(iin: String): Int = century + iin.substring(0, 2).toInt()
}

object IinSchemes {
    fun all(): List<IinScheme> = listOf(
        IinScheme(listOf("1", "2"), 1800),
        IinScheme(listOf("3", "4"), 1900),
        IinScheme(listOf("5", "6"), 2000),
    )
}
