/*
 * Builds a lazy-list key by passing the index and the item at that index to key.
 */
package com.norravia.design.components

internal class DividerItemsKeyLambda : Function1<Int, Any> {
    lateinit var key: Function2<Int, Any, Any>
    lateinit var items: List<Any>

    override fun invoke(index: Int) = items.let { key(index, it[index]) }
}
