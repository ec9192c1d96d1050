package richtext.bullets

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.norravia.chat.utils.toAnnotatedString
import spans.BulletSpan

/**
 * Finds the spans that text written as HTML (pasted or kept from before) carries, placed where that
 * text stands in the field. Plain text carries none (null).
 */
object SpanFinder {

    private val mapper = ActionHistoryItemAdapter()

    /** The spans of [text]'s markup, placed from the start of [range]. */
    fun spanFor(value: TextFieldValue, text: String, range: TextRange): List<BulletSpan>? =
        parse(text)?.let { (_, spans) -> placed(spans, range.min, value) }

    /** The spans of [text]'s markup, placed where its plain text stands in the field, looked for from [range]. */
    fun spanForText(value: TextFieldValue, text: String, range: TextRange): List<BulletSpan>? =
        parse(text)?.let { (plain, spans) ->
            val found = value.text.indexOf(plain, range.min.coerceAtMost(value.text.length))
                .takeIf { it >= 0 } ?: value.text.indexOf(plain)
            if (found < 0) null else placed(spans, found, value)
        }

    private fun parse(text: String): Pair<String, List<BulletSpan>>? {
        if (!HtmlTextUtils.containsHtmlTag(text)) return null
        val annotated = mapper.parseHtml(text).toAnnotatedString()
        return annotated.text to mapper.toSpans(annotated)
    }

    private fun placed(spans: List<BulletSpan>, offset: Int, value: TextFieldValue): List<BulletSpan> {
        val length = value.text.length
        return spans.map {
            it.copy(range = TextRange((it.range.min + offset).coerceAtMost(length), (it.range.max + offset).coerceAtMost(length)))
        }.filter { !it.range.collapsed }
    }
}
