package formatting

import androidx.compose.ui.text.AnnotatedString
import textformat.toAnnotatedString

/** A text with simple HTML marks as styled text (written from DistanceSuggestionField's call; see textformat). */
fun toAnnotatedString(text: String): AnnotatedString = text.toAnnotatedString()
