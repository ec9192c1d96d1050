/*
 * Draws one lazy-list row: the item at the index through itemContent, then dividerContent after
 * it; all four fields must be set first.
 */
package com.norravia.design.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DividerItemsItemLambda {
    lateinit var itemsInlined: List<Any>
    lateinit var items: List<Any>
    lateinit var dividerContent: @Composable (LazyItemScope) -> Unit
    lateinit var itemContent: @Composable LazyItemScope.(Any) -> Unit

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        itemContent(scope, item)
        // The divider is skipped only for itemsInlined's last index, so with three entries rows 0
        // and 1 get one.
        if (index < itemsInlined.lastIndex) {
            dividerContent(scope)
        }
    }
}
