package bindings

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.norravia.common.extensions.fromHtml

/*
 * View helpers that CandidateProfileBindingsKt imports from this package (written from its callers):
 * an HTML text whose links can be tapped, and a shown/gone switch.
 */

/** Shows [text] as HTML and lets its links be tapped. */
fun TextView.setLinkText(text: String) {
    this.text = text.fromHtml()
    movementMethod = LinkMovementMethod.getInstance()
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
