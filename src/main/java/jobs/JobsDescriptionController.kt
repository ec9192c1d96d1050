package jobs

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import textmodel.RichTextValue
import textmodel.SpansList
import textmodel.TextSpanStyle

/**
 * Holds the jobs description being written on the posting form (written from JobsDescriptionView
 * and PostAdFormController, which hands it to the view): its text and styled ranges, in Compose
 * state so the field redraws on each change.
 */
class JobsDescriptionController {

    private val text = mutableStateOf("")
    private val spans = mutableStateOf(SpansList.empty())

    fun getText(): String = text.value

    fun getSpans(): SpansList = spans.value

    /** The text without its styles: what is posted and validated. */
    fun getPlainText(): String = text.value

    fun setText(value: String) {
        text.value = value
        spans.value = spans.value.fitTo(value.length)
    }

    fun updateText(value: RichTextValue, spans: SpansList) {
        text.value = value.annotatedString.text
        this.spans.value = spans.fitTo(text.value.length)
    }

    fun toggleTextSpan(style: TextSpanStyle, range: TextRange) {
        spans.value = spans.value.toggle(style, range)
    }

    fun reset() {
        text.value = ""
        spans.value = SpansList.empty()
    }
}
