/*
 * Keeps only the digit characters of a string, so "+48 12-3" gives "48123".
 */
package app.search.params

fun String.extractDigits(): String = StringBuilder().apply {
    for (char in this@extractDigits) {
        if (char.isDigit()) {
            append(char)
        }
    }
}.toString()
