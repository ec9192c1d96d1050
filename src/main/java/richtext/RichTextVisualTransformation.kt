/*
 * Rebuilds the field's annotated text from a span list on each filter call, clipping every span to
 * the current text so that stale spans never index past its end.
 */
package richtext

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import spans.SpansList

/** Shows the field's plain text with its bold and italic spans; offsets stay as they are. */
class RichTextVisualTransformation(private val textSpans: SpansList) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val length = text.text.length
        val styles = textSpans.spans.mapNotNull { span ->
            val start = span.range.min.coerceAtMost(length)
            val end = span.range.max.coerceAtMost(length)
            // Example: for text of length 5, a span 3..9 becomes 3..5, while a span 7..9 collapses
            // to 5..5 and is dropped.
            if (start < end) AnnotatedString.Range(span.style, start, end) else null
        }
        return TransformedText(AnnotatedString(text.text, styles), OffsetMapping.Identity)
    }

    override fun equals(other: Any?) = other is RichTextVisualTransformation && other.textSpans == textSpans

    override fun hashCode() = textSpans.hashCode()
}
