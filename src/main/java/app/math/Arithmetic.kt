/*
 * Integer helpers that return null instead of decrementing zero or adding to an empty list.
 */
package app.math

class Arithmetic {

    fun add(a: Int, b: Int): Int = a + b

    fun decrementUnlessZero(value: Int): Int? = if (value == 0) null else value - 1

    fun addIfNotEmpty(value: Int, data: List<*>, amount: Int): Int? =
        if (data.isEmpty()) null else value + amount
}
