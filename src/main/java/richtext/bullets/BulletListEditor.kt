package richtext.bullets

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A utility to handle manipulating bullet list styling
 * in a [TextFieldValue]
 */
internal object BulletListEditor {

    /**
     * Prepend a single bullet character followed by a whitespace.
     *
     * @param line the line to prefix
     * @return the string prefixed with a bullet.
     */
    private fun prefixBullet(line: String) = "• $line"

    /**
     * Removes a bullet point prefix from an input string
     *
     * @param text the string to operate on
     * @return the string that has been un-prefixed of a bulletpoint
     */
    private fun removeBulletPrefix(text: String): CharSequence {
        val bullet = "• "
        val b = bullet.first()
        return if (text.startsWith(b)) {
            // Two characters are dropped after a leading bullet whether or not the second one is a
            // space. A text no longer than the prefix becomes empty.
            text.substring(bullet.length.takeIf { it < text.length }
                ?: text.length)
        } else text
    }

    /**
     * @return inserts a bullet. Applies bullets to whole lines.
     */
    internal fun insertBullet(value: TextFieldValue): TextFieldValue {
        val range = getLineRange(value)
        val selection = value.selection
        val start = value.text.substring(0, range.start)
        val selectedText = value.text.substring(range.start, range.end)
        val end = value.text.substring(range.end)

        // The whole line range gets one prefix even across several lines. The cursor collapses two
        // past the old selection start, so "ab" with the cursor at 1 becomes "• ab" with the
        // cursor at 3.
        return value.copy(
                text = start + prefixBullet(selectedText) + end,
                selection = TextRange(selection.start + 2)
        )
    }

    /**
     * Adds bullet points to a [TextFieldValue] that already has contains [lines]
     *
     * @param textFieldValue the [TextFieldValue] to operate on
     * @param lines the line-separated lines as a list
     * @param range the range of lines to operate on in the [textFieldValue]
     * @return a new [TextFieldValue] with bullets added to the lines indicated by [range]
     */
    private fun applyBulletLines(
        textFieldValue: TextFieldValue,
        lines: List<String>?,
        range: TextRange
    ): TextFieldValue {
        val str = lines?.joinToString("\n") { prefixBullet(it) }
        return if (str == null || lines == null) {
            insertBullet(textFieldValue)
        } else {
            // Each line gains two characters. Three lines with selection max 10 put the cursor at
            // 16, clamped to the new text length.
            val offset = lines.size.times(2)
            val start = textFieldValue.text.substring(0, range.start)
            val end = textFieldValue.text.substring(range.end)
            val newText = start + str + end
            val selectionEnd = textFieldValue.selection.max + offset
            val selection = TextRange(selectionEnd).takeIf { it.end <= newText.length }
                    ?: TextRange(newText.length)
            textFieldValue.copy(
                    text = newText,
                    selection = selection
            )
        }
    }

    /**
     * Toggles bullet points. If already bulleted, then remove
     * bullets from [TextRange]. Otherwise, add bullets to
     * [TextRange].
     *
     * @param value the value to toggle bullet points in
     */
    internal fun toggleBullets(value: TextFieldValue): TextFieldValue {
        val range = getLineRange(value)
        val selectedText = value.text.substring(range.start, range.end)
        // An empty line range gives null rather than one empty line, which leads to insertBullet.
        val lines = selectedText.split('\n').takeIf { selectedText.isNotEmpty() }
        // A single line containing a bullet character anywhere sends every selected line to
        // removal. Each line gets a zero selection, which covers the whole line because it holds
        // no newline.
        val isBulleted = lines?.any { isBulleted(TextFieldValue(it)) }
        return if (lines != null && isBulleted == true)
            removeBulletsInRange(value, lines, range)
        else
            applyBulletLines(value, lines, range)
    }

    /**
     * Removes bullets from [TextRange] in [TextFieldValue].
     *
     * @param textFieldValue with bullet points removed
     */
    private fun removeBulletsInRange(
        textFieldValue: TextFieldValue,
        lines: List<String>,
        range: TextRange
    ): TextFieldValue {
        // The cursor collapses to the old selection max minus two per selected line, counted even
        // for lines without a bullet, and is clamped at 0.
        val endMinus = textFieldValue.selection.max - lines.size.times(2)
        val start = textFieldValue.text.substring(0, range.start)
        val end = textFieldValue.text.substring(range.end)
        val lineBulletsRemoved = lines.joinToString("\n") {
            removeBulletPrefix(it)
        }
        return textFieldValue.copy(
                text = start + lineBulletsRemoved + end,
                selection = if (endMinus >= 0) TextRange(endMinus) else TextRange.Zero
        )
    }

    /**
     * For a given text, find the [TextRange] for each bullet
     * prefix > (bullet + space) within the range.
     *
     * @param text to find bullet prefixes
     * @param range to restrict ranges for found prefixes
     * @return list of ranges for found prefixes within text and range
     */
    internal fun findBulletRanges(
        text: String,
        range: TextRange
    ): List<TextRange> {
        val ranges = mutableListOf<TextRange>()
        val textRange = getLineRange(TextFieldValue(text, range))
        val prefix = "• "

        // Find all matches within range
        var searchIndex = textRange.start
        while (searchIndex < textRange.end) {
            val foundIndex = text.indexOf(prefix, searchIndex)
            // The search begins at the line start but stops at the selection end, so bullets after
            // the selection end on the same line are not returned.
            if (foundIndex < 0 || foundIndex >= range.end) {
                break
            }
            // Each range covers only the bullet character, not the space after it. For "• a\n• b"
            // with selection 0..7, this gives 0..1 and 4..5.
            ranges.add(TextRange(foundIndex, foundIndex + 1))
            // Resuming after the whole prefix keeps the same bullet from matching twice.
            searchIndex = foundIndex + prefix.length
        }
        return ranges.toList()
    }

    /**
     * After an insertion, collects the bullet prefix ranges of the new text
     * within the selection, each shifted back by two characters per preceding bullet.
     */
    fun adjustRangesOnInsert(
        value: TextFieldValue,
        oldText: String,
        selection: TextRange
    ): List<TextRange> {
        return adjustRanges(value, oldText, selection, true)
    }

    /**
     * Compare ranges between new and old text to see what
     * ranges need adjustment.
     *
     * @param newTextFieldValue after an insertion
     * @param oldText before an insertion
     * @param selection where insertion occurred
     * @param include true after an insertion, false after a deletion
     *
     * @return list of ranges to adjust
     */
    private fun adjustRanges(
        newTextFieldValue: TextFieldValue,
        oldText: String,
        selection: TextRange,
        include: Boolean
    ): List<TextRange> {
        val oldBulletRanges = findBulletRanges(oldText, selection)
        val newBulletRanges = findBulletRanges(
                text = newTextFieldValue.text,
                range = TextRange(selection.start, newTextFieldValue.selection.end)
        )
        val shifted = shiftRanges(oldBulletRanges, include)
        return if (include) {
            // take non-matching
            val excluded = newBulletRanges.filter { range ->
                shifted.none { p -> p.first == range }
            }
            // The bullet at index n moves back by 2n, one prefix length per earlier bullet, so
            // 0..1 and 4..5 become 0..1 and 2..3.
            excluded.mapIndexed { index, r ->
                val offset = index.times(2)
                TextRange(r.start - offset, r.end - offset)
            }
        } else {
            // take the pairs whose range is not found in the new text
            val included = shifted.filter { p ->
                newBulletRanges.none { range -> range == p.first }
            }
            included.map { it.second }
        }
    }

    /**
     * Shifts each range by two characters per bullet up to and including it.
     *
     * @param oldTextRanges to shift to potentially match new text ranges
     * @param include shifts forward if true, backward otherwise
     * @return pairs of each original range and its shifted range
     */
    private fun shiftRanges(
        oldTextRanges: List<TextRange>,
        include: Boolean
    ): List<Pair<TextRange, TextRange>> {
        // The range at index n moves by 2(n+1). Start is clamped at 0 and end at 1, so a range
        // pushed past the text start becomes 0..1.
        return oldTextRanges.mapIndexed { index, o ->
            val offset = index.plus(1).times(2)
            val start = if (include) o.start + offset else o.start - offset
            val end = if (include) o.end + offset else o.end - offset
            Pair(o, TextRange(start.coerceAtLeast(0), end.coerceAtLeast(1)))
        }
    }

    /**
     * Takes an old and new text to compare over a [TextRange] to calculate
     * the range for removed bullet prefixes such where the old text contained a bullet prefix
     * but the new text does not.
     *
     * @return list of ranges to adjust bullets for old and new text over the specified [TextRange]
     */
    fun adjustRangesOnDelete(
        value: TextFieldValue,
        oldText: String,
        selection: TextRange
    ): List<TextRange> {
        return adjustRanges(value, oldText, selection, false)
    }

    /**
     * @return range of the whole lines covered by the selection of [textFieldValue]
     */
    fun getLineRange(textFieldValue: TextFieldValue): TextRange {
        // The line end is the first newline at or after the larger selection bound, and that
        // newline is excluded. With the cursor at 2 in "ab\ncd", the range is 0..2.
        val newLineLastIndex = textFieldValue.text
                .indexOf('\n', textFieldValue.selection.max)
                .takeIf { it >= 0 } ?: textFieldValue.text.length
        // Searching from start - 1 finds only a newline strictly before the cursor. At start 0
        // nothing is found and the line starts at 0; with the cursor at 4 in "ab\ncd", the range
        // is 3..5.
        val newLineFirstIndex = textFieldValue.text
                .lastIndexOf('\n', textFieldValue.selection.min - 1)
                .takeIf { it >= 0 }?.plus(1) ?: 0
        // The start is clamped to the line end to keep substring valid.
        return TextRange(
                newLineFirstIndex.takeIf { it <= newLineLastIndex } ?: newLineLastIndex,
                newLineLastIndex
        )
    }

    /**
     * @return whether [TextFieldValue] is bulleted or not. Looks for a bullet character in the line.
     */
    fun isBulleted(value: TextFieldValue): Boolean {
        val lineRange = getLineRange(value)
        val lineSubstring = value.text
                .substring(lineRange.start, lineRange.end)
        // Any bullet character on the covered lines counts, not only one at a line start.
        return lineSubstring.contains("• ".first())
    }
}
