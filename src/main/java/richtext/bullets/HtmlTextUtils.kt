/*
 * Stateless helpers for text-field edits: counting newline changes, finding appended text,
 * spotting a fixed set of HTML tags and wrapping edit flags into a TextChangeEvent.
 * handleValueChange ties the newline count to the callbacks.
 */
package richtext.bullets

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import spans.SpansList
import model.TextChangeEvent

object HtmlTextUtils {

    /**
     * Matched as plain substrings, so only these exact opening forms count; "</p>" or "<p
     * class=\"x\">" does not contain "<p>".
     */
    private val htmlTags = listOf("<p>", "<li>", "<ul>", "<br>", "<i>", "<strong>", "<em>", "<b>")

    fun createChangeEvent(textFieldValue: TextFieldValue,
                          cursor: TextRange,
                          isInsertion: Boolean,
                          isDeletion: Boolean,
                          isNewLine: Boolean,
                          hasOldText: Boolean = false): TextChangeEvent {
        return TextChangeEvent(textFieldValue, cursor, isInsertion, isDeletion, isNewLine, hasOldText)
    }

    /**
     * Positive when lines were added, negative when removed; "a\nb" to "a\nb\nc" gives 1.
     */
    fun countNewLineDelta(oldValue: String, newValue: String): Int {
        val newCount = newValue.count { it == '\n' }
        val oldCount = oldValue.count { it == '\n' }
        return newCount - oldCount
    }

    /**
     * Takes the tail past the old length without comparing contents, so "ab" to "xbc" gives "c";
     * equal or shorter text gives null.
     */
    fun getAddedText(oldValue: String, newValue: String): String? {
        return if (newValue.length > oldValue.length) {
            newValue.substring(oldValue.length)
        } else {
            null // nothing was added
        }
    }

    fun containsHtmlTag(text: String): Boolean {
        return htmlTags.any { text.contains(it) }
    }

    fun handleValueChange(textSpans: SpansList,
                          newTextFieldValue: TextFieldValue,
                          oldTextFieldValue: TextFieldValue,
                          allowNewLine: Boolean = false,
                          onNewLineAdded: (TextFieldValue) -> (TextFieldValue) = { it },
                          onValueChange: (newTextFieldValue: TextFieldValue) -> Unit,
                          onSelectionChange: (isStart: Boolean, isEnd: Boolean) -> Unit = { _, _ -> }
    ): TextFieldValue {
        var newTextFieldValue = newTextFieldValue
        val delta = HtmlTextUtils.countNewLineDelta(oldTextFieldValue.text, newTextFieldValue.text)

        // Detect a newline change if we want to support it
        if (delta >= 1 && allowNewLine) {
            // The hook may rewrite the value, and the comparison below and the returned value both
            // use its result.
            newTextFieldValue = onNewLineAdded(newTextFieldValue)
        }

        if (oldTextFieldValue.text != newTextFieldValue.text) {
            // notify listeners that the value has changed
            onValueChange(newTextFieldValue)
        } else {
            // text unchanged: report the bullet state of the span at the selection
            val currentStyle = textSpans.findSpanAt(newTextFieldValue.selection)
            if (currentStyle != null) {
                // The span's isBold and isItalic results arrive as isStart and isEnd.
                onSelectionChange(currentStyle.isBold(), currentStyle.isItalic())
            } else {
                onSelectionChange(false, false)
            }
        }
        return newTextFieldValue
    }
}
