package textutil

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/** An ad's text as the service sends it (line breaks and simple markup as HTML), for Compose text. */
fun toAnnotatedText(text: String): AnnotatedString = AnnotatedString.fromHtml(text)
