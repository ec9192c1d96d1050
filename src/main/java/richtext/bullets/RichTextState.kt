/*
 * Keeps the editor's plain text and its style spans in two Compose state holders. Edits go through
 * onValueChange, which asks the span controller for new spans when the text differs from the
 * stored text. onTextChange imports a string that may hold HTML, and getHtml serializes the
 * current spans and text.
 */
package richtext.bullets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import com.syletia.jobs.jobposting.description.ui.model.TextSpanStyleType
import spans.SpansList
import model.TextChangeEvent
import com.norravia.chat.utils.toAnnotatedString

class RichTextState(private val textSpansListMapper: ActionHistoryItemAdapter,
                    private val textSpansListController: BulletSpanEditor) {
    private val textState = mutableStateOf("")
    private val spansState = mutableStateOf(SpansList(emptyList()))

    fun getText() = textState.value

    fun getSpans() = spansState.value

    fun getHtml() = textSpansListMapper.toHtml(getSpans().spans, getText())


    /**
     * Only the spans are reset; the stored text stays.
     */
    fun clear() {
        setSpans(SpansList(emptyList()))
    }

    fun applyStyle(style: TextSpanStyleType, selection: TextRange) {
        setSpans(textSpansListController.applyStyle(getSpans(), selection, style))
    }

    fun onValueChange(value: TextChangeEvent, spans: SpansList) {
        // New spans are built from the spans passed in, not the stored ones. The old text is read
        // before setText, so "ab" to "ab\nc" gives added text "\nc" and a newline delta of 1.
        if(getText() != value.textFieldValue.text) {
            setSpans(
                textSpansListController.onTextChanged(
                    spansList = spans,
                    textFieldValue = value.textFieldValue,
                    isToggleBold = value.isInsertion,
                    isToggleItalic = value.isDeletion,
                    isSelectBullet = value.isNewLine,
                    displayText = HtmlTextUtils.getAddedText(getText(), value.textFieldValue.text),
                    range = value.cursor,
                    isEnterDelete = HtmlTextUtils.countNewLineDelta(getText(), value.textFieldValue.text),
                    tagText = if (value.hasOldText) getText() else null
                )
            )
        }
        // Only the last 9000 characters are kept.
        setText(value.textFieldValue.text.takeLast(9000))
    }

    fun onTextChange(newText: String) {
        // With a listed tag, the parsed spans go to withSpans on the current spans and only the
        // plain text is stored; otherwise spans stay untouched.
        val text = if (HtmlTextUtils.containsHtmlTag(newText)) {
            val annotatedString = textSpansListMapper.parseHtml(newText).toAnnotatedString()
            setSpans(getSpans().withSpans(textSpansListMapper.toSpans(annotatedString)))
            annotatedString.text
        } else {
            newText
        }

        setText(text)
    }

    private fun setText(text: String) {
        textState.value = text
    }

    private fun setSpans(spans: SpansList) {
        spansState.value = spans
    }
}
