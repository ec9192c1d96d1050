/*
 * Keeps pointer-id longs in insertion order in the first size slots of a LongArray. add and
 * addIfAbsent append only after a linear contains scan, while remove and removeValue find the
 * first match and shift later slots left. clear only resets size, so capacity is kept and later
 * appends overwrite the stale slots.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerId

/**
 * Growable array of primitive longs in which each value is stored at most once via [addIfAbsent].
 */
class LongSet {

    private var size = 0

    private var values = LongArray(2)

    fun addIfAbsent(value: Long): Boolean {
        if (contains(value)) {
            return false
        }

        setValueAt(size, value)

        return true
    }

    fun remove(value: Long): Boolean {
        repeat(size) { index ->
            if (value == getValueAt(index)) {
                return removeAt(index)
            }
        }

        return false
    }

    fun clear() {
        size = 0
    }

    fun size(): Int = size

    fun isEmpty(): Boolean = size == 0

    fun contains(value: Long): Boolean {
        repeat(size) { index ->
            if (values[index] == value) {
                return true
            }
        }

        return false
    }

    fun add(value: Long): Boolean {
        return addIfAbsent(value)
    }

    fun getValueAt(index: Int): Long {
        return PointerId(values[index]).value
    }

    fun removeValue(value: Long): Boolean {
        return remove(value)
    }

    fun removeAt(index: Int): Boolean {
        val lastIndex = size - 1

        return if (index < size) {
            // Shifting left keeps the remaining values in insertion order; the old last slot keeps
            // a stale copy that sits outside size.
            for (idx in index until lastIndex) {
                values[idx] = values[idx + 1]
            }

            size--

            true
        } else {
            false
        }
    }

    private fun setValueAt(index: Int, value: Long) {
        if (index >= values.size) {
            // Doubling keeps appends cheap on average: from capacity 2, writing index 2 grows the
            // array to max(3, 4) = 4 slots.
            values = values.copyOf(maxOf(index + 1, values.size * 2))
        }

        values[index] = value

        if (index >= size) {
            size = index + 1
        }
    }
}
