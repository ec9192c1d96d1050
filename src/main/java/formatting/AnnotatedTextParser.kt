package formatting

import androidx.compose.ui.text.AnnotatedString
import textformat.toAnnotatedString

/* Turns a string resource's HTML markup into styled text (written from MidaRaExplanationTooltip). */
object AnnotatedTextParser {
    fun parse(text: String): AnnotatedString = text.toAnnotatedString()
}
