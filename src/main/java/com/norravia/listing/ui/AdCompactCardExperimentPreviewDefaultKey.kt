/*
 * Ignores its argument and always returns null as a key.
 */
package com.norravia.listing.ui

object AdCompactCardExperimentPreviewDefaultKey :
    Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        return null
    }
}
