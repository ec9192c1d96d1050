package textmodel

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/*
 * The jobs description's rich text (written from JobsDescriptionView and its field): styled ranges
 * over plain text.
 */

enum class TextSpanStyle(val spanStyle: SpanStyle) {
    BOLD(SpanStyle(fontWeight = FontWeight.Bold)),
    ITALIC(SpanStyle(fontStyle = FontStyle.Italic)),
}

data class TextSpan(val style: TextSpanStyle, val start: Int, val end: Int)

data class SpansList(val spans: List<TextSpan>) {

    /** The spans that still fit a text of [length] characters, cut to it. */
    fun fitTo(length: Int): SpansList =
        SpansList(spans.mapNotNull { span ->
            span.copy(end = minOf(span.end, length)).takeIf { it.start < it.end }
        })

    /**
     * Styles the range, or takes the style off it when a span of that style already covers the
     * whole range.
     */
    fun toggle(style: TextSpanStyle, range: TextRange): SpansList {
        if (range.collapsed) return this
        val covering = spans.firstOrNull { it.style == style && it.start <= range.min && range.max <= it.end }
        if (covering == null) return SpansList(spans + TextSpan(style, range.min, range.max))
        val rest = spans - covering
        val left = TextSpan(style, covering.start, range.min).takeIf { it.start < it.end }
        val right = TextSpan(style, range.max, covering.end).takeIf { it.start < it.end }
        return SpansList(rest + listOfNotNull(left, right))
    }

    fun annotate(text: String): AnnotatedString =
        AnnotatedString(text, fitTo(text.length).spans.map { AnnotatedString.Range(it.style.spanStyle, it.start, it.end) })

    companion object {
        fun empty() = SpansList(emptyList())
    }
}

/** What the description field reports on each edit: the text as it now reads, with its styles. */
data class RichTextValue(val annotatedString: AnnotatedString)
