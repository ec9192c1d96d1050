package spans

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** A bold and/or italic style over a range of the job description's plain text. */
data class BulletSpan(
    val style: SpanStyle,
    val range: TextRange,
) {
    fun isBold() = style.fontWeight == FontWeight.Bold

    fun isItalic() = style.fontStyle == FontStyle.Italic

    fun matches(bold: Boolean, italic: Boolean) = isBold() == bold && isItalic() == italic

    /** Whether an edit at [edit] begins inside this span or right at its end, so it continues it. */
    fun covers(edit: TextRange) = edit.min >= range.min && edit.min <= range.max

    /** This span lengthened by [length] characters at its end. */
    infix fun withLength(length: Int) = copy(range = TextRange(range.start, range.end + length))

    /** This span moved [delta] characters on. */
    infix fun growBy(delta: Int) = copy(range = TextRange(range.start + delta, range.end + delta))

    /** This span moved [delta] characters back. */
    fun shiftBackBy(delta: Int) =
        copy(range = TextRange((range.start - delta).coerceAtLeast(0), (range.end - delta).coerceAtLeast(0)))

    /** This span shortened by [delta] characters at its end. */
    infix fun trimBy(delta: Int) = copy(range = TextRange(range.start, (range.end - delta).coerceAtLeast(range.start)))
}
