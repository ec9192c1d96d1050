/*
 * Turns a per-element key function into an index lookup on the list.
 */
package com.norravia.chat.conversation.ui

val ItemKeyLambda: (List<Any?>).(key: (Any?) -> Any) -> (Int) -> Any =
    { key -> { index -> key(this[index]) } }
