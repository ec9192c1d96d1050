/*
 * Keeps a list of bold/italic BulletSpan ranges in step with a text field as the user types,
 * deletes, or toggles a style. onTextChanged is the entry point. When text was inserted
 * (displayText non-null), the spans go either through resolveSpansForInput, when a style toggle is
 * on and no tag spans were found, or through resolveSpans. Deletions and selection changes go
 * through collectSpansForChange. Every result then passes through trimSpans, which clips spans to
 * the new text length and drops empty or unstyled ones. applyStyle separately toggles bold or
 * italic over a range, and every method returns new lists rather than mutating the input.
 */
package richtext.bullets

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import com.syletia.jobs.jobposting.description.ui.model.TextSpanStyleType
import spans.BulletSpan
import spans.SpansList

/**
 * Holds only the BulletsController, which reconciles spans taken from tag text; all span state
 * arrives as arguments and leaves as return values.
 */
class BulletSpanEditor(
    private val bulletsController: BulletsController
) {

    /**
     * The edit range runs from the cursor minus the inserted text length to the selection end,
     * e.g. cursor 10 after typing "ab" gives (8,10). With no covering span and no enter/delete, a
     * fresh span is inserted; every other case goes to applyBulletChange.
     */
    fun resolveSpansForInput(
        spansList: SpansList,
        displayText: String,
        afterTextFieldValue: TextFieldValue,
        bold: Boolean,
        italic: Boolean,
        isBulletSelected: Boolean,
        isEnterDelete: Boolean
    ): List<BulletSpan> {
        val spans = spansList.spans
        val editRange = calculateSpanRange(afterTextFieldValue, displayText)
        val coveringSpan = spans.firstOrNull { it.covers(editRange) }

        return if (coveringSpan == null) {
            if (!isEnterDelete) {
                insertNewBullet(spansList, displayText, afterTextFieldValue, bold, italic)
            } else {
                applyBulletChange(spansList, afterTextFieldValue, isEnterDelete, bold, italic, isBulletSelected, displayText)
            }
        } else {
            applyBulletChange(spansList, afterTextFieldValue, isEnterDelete, bold, italic, isBulletSelected, displayText)
        }
    }

    /**
     * The for loop iterates the list captured at entry, so each span is visited once even though
     * spans is reassigned. Each step feeds the previous result into the next.
     */
    private fun applyBulletChange(
        spansList: SpansList,
        afterTextFieldValue: TextFieldValue,
        isEnterDelete: Boolean,
        bold: Boolean,
        italic: Boolean,
        isBulletSelected: Boolean,
        displayText: String
    ): List<BulletSpan> {
        var spans = spansList.spans
        for (span in spans) {
            val appliesOnEntireSpan =
                span.covers(
                    calculateSpanRange(afterTextFieldValue, displayText)
                ) && span.matches(bold, italic)

            val appliesAtEndOfSpan =
                span.covers(
                    calculateSpanRange(afterTextFieldValue, displayText)
                ) && !span.matches(bold, italic) && !isEnterDelete
            // Branch order matters: a covering span with a matching style is grown even during
            // enter/delete, and removeSpanAtCursor runs for every span the first two cases skip.
            spans = when {
                appliesOnEntireSpan -> appendBullet(
                    spans, span, displayText, afterTextFieldValue
                )

                appliesAtEndOfSpan -> updateSpanAtEnd(
                    spansList.copy(spans = spans), span, displayText, afterTextFieldValue, bold, italic
                )

                isEnterDelete -> removeSpanAtCursor(
                    spans, span, afterTextFieldValue, isBulletSelected
                )

                else -> spans
            }
        }
        return spans
    }

    // Private operations

    private fun appendBullet(
        spans: List<BulletSpan>,
        currentSpan: BulletSpan,
        displayText: String,
        afterTextFieldValue: TextFieldValue
    ): List<BulletSpan> {
        // The rebuilt span is swapped in, and then spans starting after the edit are pushed right
        // by extendSpans through resolveSpans.
        val growSpan = currentSpan withLength displayText.length
        val updatedSpans = replaceSpan(currentSpan, growSpan, spans)
        return if (updatedSpans.isNotEmpty()) {
            resolveSpans(
                spans = updatedSpans,
                range = calculateSpanRange(afterTextFieldValue, displayText),
                displayText = displayText
            )
        } else updatedSpans
    }

    /**
     * A new span with the toggled style starts only when the cursor is collapsed and the typed
     * text begins exactly at this span's end. For example, span (0,5), typing "x" with the cursor
     * at 6 gives 6-1=5 and so a new span (5,6). Otherwise the covering span is dropped.
     */
    private fun updateSpanAtEnd(
        spansList: SpansList,
        currentSpan: BulletSpan,
        displayText: String,
        afterTextFieldValue: TextFieldValue,
        isToggleBold: Boolean,
        isToggleItalic: Boolean
    ): List<BulletSpan> {
        val spans = spansList.spans
        return if (afterTextFieldValue.selection.collapsed && currentSpan.range.end == afterTextFieldValue.selection.start - displayText.length) {
            val newSpan = insertNewBullet(
                spansList = spansList,
                displayText = displayText,
                afterTextFieldValue = afterTextFieldValue,
                bold = isToggleBold,
                italic = isToggleItalic
            )
            newSpan
        } else {
            spans.minus(currentSpan)
        }
    }

    /**
     * Only spans starting at or after the selection end change. They pass through growBy with 3
     * when a bullet is selected and 1 otherwise; spans before the cursor are returned untouched.
     */
    private fun removeSpanAtCursor(
        spans: List<BulletSpan>,
        currentSpan: BulletSpan,
        afterTextFieldValue: TextFieldValue,
        isBulletSelected: Boolean
    ): List<BulletSpan> {
        var newSpans = spans
        var delta = 1
        if (currentSpan.range.start >= afterTextFieldValue.selection.end) {
            delta = if (isBulletSelected) {
                3
            } else {
                1
            }
            val growSpan = currentSpan growBy delta
            newSpans = spans.filter { it != currentSpan } + growSpan
        }
        return newSpans
    }

    fun trimSpans(spans: List<BulletSpan>, afterTextFieldValue: TextFieldValue): List<BulletSpan> {
        var newSpanList = spans
        val spansOutOfBound = newSpanList.filter { it.range.end > afterTextFieldValue.text.length }
        // A span that starts before the new end is cut back to end at the text length; one that
        // starts at or past it collapses to an empty range at the text end and is dropped by the
        // filter below.
        spansOutOfBound.forEach {
            val updatedSpanList = newSpanList.minus(it)
            val spanStartIndex =
                if (it.range.start < afterTextFieldValue.text.length) it.range.start else afterTextFieldValue.text.length
            newSpanList = updatedSpanList + it.copy(
                range = TextRange(
                    spanStartIndex, afterTextFieldValue.text.length
                )
            )
        }
        // The final filter removes collapsed, reversed and plain spans, so a span whose style is
        // neither bold nor italic never survives a text change.
        newSpanList = newSpanList.filter { span ->
            !span.range.collapsed && !span.range.reversed && (span.isBold() || span.isItalic())
        }
        return newSpanList
    }

    /**
     * Non-empty tag spans are handed to the controller to merge with the current spans; otherwise,
     * including a null or empty list, spans are shifted by extendSpans.
     */
    private fun resolveSpans(
        spans: List<BulletSpan>,
        range: TextRange,
        displayText: String,
        bulletSpans: List<BulletSpan>? = null
    ): List<BulletSpan> {
        return if (!bulletSpans.isNullOrEmpty()) {
            bulletsController.resolveSpans(bulletSpans, spans)
        } else {
            extendSpans(spans, range, displayText)
        }
    }

    private fun insertNewBullet(
        spansList: SpansList,
        displayText: String,
        afterTextFieldValue: TextFieldValue,
        bold: Boolean,
        italic: Boolean
    ): List<BulletSpan> {
        // The new span runs from the cursor minus the typed length to the selection end, with its
        // start set to 0 only when the cursor is at 0. For example, cursor 7 after "ab" gives
        // (5,7).
        val spans = spansList.spans.toMutableList()
        val newSpan = BulletSpan(
            style = SpanStyle(
                fontWeight = toFontWeight(bold),
                fontStyle = fontStyleFor(italic)
            ),
            range = TextRange(
                if (afterTextFieldValue.selection.start > 0) {
                    afterTextFieldValue.selection.start - displayText.length
                } else {
                    0
                },
                afterTextFieldValue.selection.end
            )
        )
        val newSpans = spans + newSpan
        // With an empty original list the new span is returned alone. Otherwise extendSpans pushes
        // later spans; the new span starts at range.start, which is not strictly after it, so the
        // new span is not grown.
        return if (spansList.spans.isNotEmpty()) {
            resolveSpans(
                spans = newSpans,
                range = calculateSpanRange(afterTextFieldValue, displayText),
                displayText = displayText
            )
        } else newSpans
    }

    /**
     * A one-character span cannot be trimmed further, so it is removed; longer spans are passed to
     * trimBy with delta.
     */
    private fun trimSpanStart(
        spans: List<BulletSpan>,
        span: BulletSpan,
        delta: Int
    ): List<BulletSpan> {
        return if (span.range.length == 1) {
            spans.minus(span)
        } else {
            val growSpan = span trimBy delta
            replaceSpan(span, growSpan, spans)
        }
    }

    /**
     * A span ending at or before the end of the removed range has nothing left after it and is
     * dropped; otherwise it goes to trimBy.
     */
    private fun moveSpanStart(
        spans: List<BulletSpan>,
        span: BulletSpan,
        delta: Int,
        range: TextRange
    ): List<BulletSpan> {
        return if (span.range.end <= range.end) {
            spans.minus(span)
        } else {
            val growSpan = span trimBy delta
            replaceSpan(span, growSpan, spans)
        }
    }

    /**
     * The new start simplifies to range.start and the new end to range.start plus the part beyond
     * range.end. For example, span (5,12) with removal (3,8) becomes (3,7), keeping its 4
     * surviving characters.
     */
    private fun shiftSpanEnd(
        spans: List<BulletSpan>,
        span: BulletSpan,
        range: TextRange,
    ) = spans.minus(span) + span.copy(
        range = TextRange(
            span.range.start - (span.range.start - range.start),
            span.range.start - (span.range.start - range.start) + (span.range.end - range.end)
        )
    )

    private fun replaceSpan(
        span: BulletSpan,
        growSpan: BulletSpan,
        spans: List<BulletSpan>
    ) = spans.minus(span) + growSpan

    /**
     * delta is the removed length, with a minimum of 1 so a collapsed range still counts as one
     * character. When tag text yields spans, the controller merges them; otherwise positions are
     * adjusted arithmetically. Collapsed or reversed leftovers are filtered out afterwards.
     */
    private fun collectSpansForChange(
        afterTextFieldValue: TextFieldValue,
        spansList: SpansList,
        range: TextRange,
        displayText: String?
    ): List<BulletSpan> {
        var delta = 0
        var selectedBulletSpan: List<BulletSpan>? = null
        var spans = spansList.spans
        delta = range.end - range.start
        delta = if (delta <= 0) 1 else delta
        selectedBulletSpan = if (displayText != null) {
            SpanFinder.spanFor(afterTextFieldValue, displayText, range)
        } else null
        spans = if (!selectedBulletSpan.isNullOrEmpty()) {
            bulletsController.collectSpans(remoteSpans = selectedBulletSpan, localSpans = spans)
        } else {
            adjustSpansForSelection(spans, range, delta)
        }
        spans = spans.filter {
            !it.range.collapsed && !it.range.reversed
        }
        return spans
    }

    /**
     * The Int parameter named displayText is the deletion delta. Each original span is tested once
     * against the removed range, and the result is threaded through s.
     */
    private fun adjustSpansForSelection(
        spans: List<BulletSpan>,
        range: TextRange,
        displayText: Int,
    ): List<BulletSpan> {
        var s = spans
        spans.forEach {
            // The checks go in this order: ending at range.end, lying strictly inside the range,
            // starting inside and ending no more than one past it, any other overlap, and lying
            // wholly after it. Spans wholly before the range fall through unchanged.
            s = if (it.range.end == range.end) {
                val updatedSpan = it
                trimSpanStart(s, updatedSpan, displayText)
            } else if (range.start < it.range.start && range.end > it.range.end) {
                s.minus(it)
            } else if (range.start < it.range.start && range.end > it.range.start && range.end <= it.range.end + 1) {
                shiftSpanEnd(s, it, range)
            } else if (it.range.intersects(range)) {
                moveSpanStart(s, it, displayText, range)
            } else if (it.range.start >= range.end) {
                // With delta 2 and range (4,6), a span at (8,12) lies after the removal and is
                // passed to shiftBackBy(2).
                replaceSpan(it, it.shiftBackBy(displayText), s)
            } else {
                s
            }
        }
        return s
    }

    /**
     * Only spans starting strictly after range.start are grown, by the inserted length or by 1 for
     * empty text. For example, "abc" typed at 4 sends a span at (6,9) to growBy(3), while a span
     * containing position 4 from before it is left as is.
     */
    private fun extendSpans(
        spans: List<BulletSpan>,
        range: TextRange,
        displayText: String
    ): List<BulletSpan> {
        var newSpan = spans
        spans.forEach {
            if (range.start < it.range.start) {
                val growSpan =
                    it growBy if (displayText.length > 0) displayText.length else 1
                newSpan = replaceSpan(it, growSpan, newSpan)
            }
        }
        return newSpan
    }

    /**
     * BULLET_LIST never changes the spans. For any other style, a range touching no span gets a
     * new span with just that style.
     */
    fun applyStyle(spansList: SpansList, range: TextRange, styleType: TextSpanStyleType): SpansList {
        val spans = spansList.spans.toMutableList()
        val selectedSpans = spans.filter {
            it.range.intersects(range)
        }.toSet()

        val shouldCreateNewSpan = styleType != TextSpanStyleType.BULLET_LIST && selectedSpans.isEmpty()
        val shouldUpdateExistingSpan = styleType != TextSpanStyleType.BULLET_LIST && selectedSpans.isNotEmpty()

        return when {
            shouldCreateNewSpan -> {
                // Creating a new standalone bullet span
                val fontStyle = fontStyleFor(styleType == TextSpanStyleType.ITALIC)
                val fontWeight = toFontWeight(styleType == TextSpanStyleType.BOLD)
                val newSpan = BulletSpan(
                    style = SpanStyle(
                        fontWeight = fontWeight,
                        fontStyle = fontStyle
                    ),
                    range = range
                )
                spansList.copy(spans = spansList.spans.toList() + newSpan)
            }

            shouldUpdateExistingSpan -> {
                // Updating existing spans
                val updatedSpans = selectedSpans.map { span ->
                    BulletSpan(
                        style = createStyledSpan(styleType, span),
                        range = range
                    )
                }
                spansList.copy(spans = spansList.spans.toList().minus(selectedSpans) + updatedSpans)
            }

            else -> {
                // No change needed
                spansList
            }
        }
    }

    /**
     * Only the attribute named by styleType is inverted. For example, BOLD on a bold-italic span
     * yields normal weight with italic kept.
     */
    private fun createStyledSpan(styleType: TextSpanStyleType, span: BulletSpan): SpanStyle {
        return SpanStyle(
            fontWeight = if (styleType == TextSpanStyleType.BOLD) {
                toFontWeight(!span.isBold())
            } else {
                toFontWeight(span.isBold())
            },
            fontStyle = if (styleType == TextSpanStyleType.ITALIC) {
                fontStyleFor(!span.isItalic())
            } else {
                fontStyleFor(span.isItalic())
            }
        )
    }

    /**
     * The start can fall before 0 if the cursor sits before the inserted text length; callers use
     * this range for covers checks and for extendSpans.
     */
    fun calculateSpanRange(afterTextFieldValue: TextFieldValue, displayText: String) =
        TextRange(
            afterTextFieldValue.selection.start - displayText.length,
            afterTextFieldValue.selection.end
        )

    private fun toFontWeight(bold: Boolean) =
        if (bold) FontWeight.Bold else FontWeight.Normal

    private fun fontStyleFor(italic: Boolean) =
        if (italic) FontStyle.Italic else FontStyle.Normal

    /**
     * isEnterDelete is a count, and any positive value is treated as an enter or delete. tagText
     * serves as the search text for SpanFinder on insert and is passed as the display text to
     * collectSpansForChange on delete.
     */
    fun onTextChanged(
        spansList: SpansList,
        textFieldValue: TextFieldValue,
        isToggleBold: Boolean,
        isToggleItalic: Boolean,
        isSelectBullet: Boolean,
        displayText: String?,
        range: TextRange,
        isEnterDelete: Int,
        tagText: String?
    ): SpansList {
        val spans = spansList.spans
        return spansList.copy(
            spans = trimSpans(
                spans = if (displayText != null) {
                    val textSpan: List<BulletSpan>? =
                        if (tagText != null) {
                            SpanFinder.spanForText(textFieldValue, tagText, range)
                        } else {
                            null
                        }
                    val filteredTextSpan = textSpan.orEmpty()
                    // A style toggle takes the per-keystroke path only when no tag spans were
                    // found; found tag spans always win and go through the controller.
                    if ((isToggleBold || isToggleItalic) && filteredTextSpan.isEmpty()) {
                        resolveSpansForInput(
                            spansList = spansList,
                            displayText = displayText,
                            afterTextFieldValue = textFieldValue,
                            bold = isToggleBold,
                            italic = isToggleItalic,
                            isBulletSelected = isSelectBullet,
                            isEnterDelete = isEnterDelete > 0
                        )
                    } else {
                        resolveSpans(
                            displayText = displayText,
                            spans = spansList.spans,
                            range = calculateSpanRange(textFieldValue, displayText),
                            bulletSpans = filteredTextSpan
                        )
                    }
                } else {
                    collectSpansForChange(textFieldValue, spansList, range, tagText)
                },
                afterTextFieldValue = textFieldValue
            )
        )
    }

    companion object
}
