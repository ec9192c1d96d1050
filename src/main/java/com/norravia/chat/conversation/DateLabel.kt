/*
 * Date header for a message: fixed cases plus ExactDate carrying a preformatted string.
 */
package com.norravia.chat.conversation

sealed class DateLabel {
    object Pending : DateLabel()
    object Today : DateLabel()
    object Yesterday : DateLabel()
    class ExactDate(val date: String) : DateLabel()
    object Unknown : DateLabel()
}
