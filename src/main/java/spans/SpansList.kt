package spans

import androidx.compose.ui.text.TextRange

/** The styled spans of the job description's text. */
data class SpansList(val spans: List<BulletSpan>) {

    /** The span holding the character before the cursor (the first one at the start of the text). */
    fun findSpanAt(selection: TextRange): BulletSpan? {
        val offset = (selection.start - 1).coerceAtLeast(0)
        return spans.firstOrNull { offset >= it.range.min && offset < it.range.max }
    }

    fun withSpans(spans: List<BulletSpan>) = copy(spans = spans)
}
