/*
 * Maps every list item to a null key, whatever the item is.
 */
package com.norravia.chat.conversation.input.ui

private object ChatInputItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
