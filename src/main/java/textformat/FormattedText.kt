package textformat

import android.widget.TextView
import app.callback.TextBindingAdapter

/** A text with HTML marks (bold, links, ...), shown formatted: TextBindingAdapter.setFormattedText. */
fun TextView.setFormattedText(text: String) = TextBindingAdapter.setFormattedText(this, text)
