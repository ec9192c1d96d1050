/*
 * Converts between plain text with bold and italic spans and a small HTML form. toHtml walks the
 * text line by line, wraps each run of bullet lines in one list and styles every character range.
 * parseHtml rewrites the list tags as line breaks with the bullet prefix, so Android's HTML parser
 * gives back the same lines.
 */
package richtext.bullets

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.core.text.HtmlCompat
import spans.BulletSpan

/**
 * The job description's HTML mapper (RichTextState's `textSpansListMapper`): its text and spans to
 * the HTML that is posted (bold, italic, bullet lines as a list, line breaks) and such HTML back.
 */
class ActionHistoryItemAdapter {

    /**
     * Example: the lines "a", "• b", "• c", "d" give a<ul><li>b</li><li>c</li></ul>d; closing the
     * list takes the place of the <br> a plain line would get, because parseHtml turns </ul> into
     * a break.
     */
    fun toHtml(spans: List<BulletSpan>, text: String): String {
        val html = StringBuilder()
        var inList = false
        var lineStart = 0
        text.split('\n').forEachIndexed { index, line ->
            val bulleted = line.startsWith(BULLET_PREFIX)
            // lineStart is the line's offset in the whole text, so span ranges, which index the
            // full text, apply directly; the bullet prefix is skipped and never reaches the HTML.
            val content = styled(spans, text, lineStart + if (bulleted) BULLET_PREFIX.length else 0, lineStart + line.length)
            if (bulleted) {
                if (!inList) html.append("<ul>")
                inList = true
                html.append("<li>").append(content).append("</li>")
            } else {
                if (inList) html.append("</ul>") else if (index > 0) html.append("<br>")
                inList = false
                html.append(content)
            }
            // The +1 steps over the newline that split removed.
            lineStart += line.length + 1
        }
        if (inList) html.append("</ul>")
        return html.toString()
    }

    /** The text of [html] with its styles; list items become bullet lines. */
    fun parseHtml(html: String): Spanned {
        val lines = html
            .replace("<ul>", "")
            .replace("</ul>", "<br>")
            .replace("<li>", "<br>$BULLET_PREFIX")
            .replace("</li>", "")
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(lines, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // A list at the very start or end leaves a stray break from the <li> or </ul> rewrite, and
        // these loops trim it.
        while (spanned.startsWith("\n")) spanned.delete(0, 1)
        while (spanned.endsWith("\n")) spanned.delete(spanned.length - 1, spanned.length)
        return spanned
    }

    fun toSpans(annotatedString: AnnotatedString): List<BulletSpan> =
        annotatedString.spanStyles
            .filter { it.start < it.end }
            .map { BulletSpan(it.item, TextRange(it.start, it.end)) }
            .filter { it.isBold() || it.isItalic() }

    private fun styled(spans: List<BulletSpan>, text: String, start: Int, end: Int): String {
        val out = StringBuilder()
        var bold = false
        var italic = false
        for (i in start until end) {
            val nowBold = spans.any { it.isBold() && i >= it.range.min && i < it.range.max }
            val nowItalic = spans.any { it.isItalic() && i >= it.range.min && i < it.range.max }
            // On any change, both open tags are closed (italic first) and reopened (bold then
            // italic), so the tags always nest; e.g. bold 0..3 and italic 2..5 over abcde give
            // <b>ab</b><b><i>c</i></b><i>de</i>.
            if (nowBold != bold || nowItalic != italic) {
                if (italic) out.append("</i>")
                if (bold) out.append("</b>")
                if (nowBold) out.append("<b>")
                if (nowItalic) out.append("<i>")
                bold = nowBold
                italic = nowItalic
            }
            when (val c = text[i]) {
                '<' -> out.append("&lt;")
                '>' -> out.append("&gt;")
                '&' -> out.append("&amp;")
                '"' -> out.append("&quot;")
                else -> out.append(c)
            }
        }
        if (italic) out.append("</i>")
        if (bold) out.append("</b>")
        return out.toString()
    }

    private companion object {
        /**
         * toHtml strips this exact prefix and parseHtml reinserts it, so both sides must agree on
         * it.
         */
        const val BULLET_PREFIX = "• "
    }
}
