/*
 * Stack helpers on MutableList in which the last element is the top. peekLast and pop return null
 * on an empty list instead of throwing.
 */
package search.query

internal fun <T : Any> MutableList<T>.peekLast(): T? {
    if (this.size > 0) {
        return this[this.size-1]
    } else {
        return null
    }
}

internal fun <T : Any> MutableList<T>.pop(): T? {
    if (this.size > 0) {
        return removeAt(this.size-1)
    } else {
        return null
    }
}

internal fun <T : Any> MutableList<T>.push(element: T) {
    this.add(this.size, element)
}
