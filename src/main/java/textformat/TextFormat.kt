package textformat

import androidx.compose.ui.text.AnnotatedString
import androidx.core.text.HtmlCompat
import com.norravia.chat.utils.toAnnotatedString

/** Text that the backend sends as simple HTML (bold, italic, colours), for Compose's Text. */
fun String.toAnnotatedString(): AnnotatedString = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()
