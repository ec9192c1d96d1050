/*
 * Maps a list index to a key; set items and key before invoking.
 */
package com.syletia.olx.monetization.presentation.offerings

class CapacitiesItemLambda : (Int) -> Any? {
    lateinit var items: List<Any?>
    lateinit var key: (index: Int, item: Any?) -> Any
    override fun invoke(p1: Int) = key(p1, items[p1])
}
