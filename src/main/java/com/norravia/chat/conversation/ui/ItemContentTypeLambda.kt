/*
 * Turns a per-element content-type function into an index lookup on the list.
 */
package com.norravia.chat.conversation.ui

val ItemContentTypeLambda: (List<Any?>).(contentType: (Any?) -> Any?) -> (Int) -> Any? =
    { contentType -> { index -> contentType(this[index]) } }
