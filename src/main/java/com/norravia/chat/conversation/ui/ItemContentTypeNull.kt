/*
 * Content-type function that returns null for every item.
 */
package com.norravia.chat.conversation.ui

val ItemContentTypeNull: (Any?) -> Nothing? = { null }
