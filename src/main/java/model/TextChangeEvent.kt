package model

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * One edit of the job description field: the value after it, the selection it was made at and the
 * three flags the field hands on with it (HtmlTextUtils.createChangeEvent).
 */
data class TextChangeEvent(
    val textFieldValue: TextFieldValue,
    val cursor: TextRange,
    val isInsertion: Boolean,
    val isDeletion: Boolean,
    val isNewLine: Boolean,
    val hasOldText: Boolean,
)
