package com.syletia.olx.monetization.presentation.offerings

/**
 * Has no content type to give, so it always returns null.
 */
class CapacitiesNoKeyLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Only checks that the index is in range; no content type is given.
        items[index]
        return null
    }
}
