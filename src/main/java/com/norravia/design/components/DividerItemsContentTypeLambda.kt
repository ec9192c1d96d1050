/*
 * Maps an index to a null content type after indexing items, which throws when out of range.
 */
package com.norravia.design.components

internal class DividerItemsContentTypeLambda : Function1<Int, Any?> {
    lateinit var items: List<Any>

    override fun invoke(index: Int): Any? = items.let { it[index]; null }
}
