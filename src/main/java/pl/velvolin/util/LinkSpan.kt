/*
 * A URLSpan built without a URL whose click passes its own url field to an optional callback.
 */
package pl.velvolin.util

import android.text.style.URLSpan
import android.view.View

class LinkSpan protected constructor() : URLSpan(null as String?) {
    var url: String? = null
    var onLinkClick: ((String?) -> Unit)? = null

    override fun onClick(widget: View) {
        onLinkClick?.invoke(url)
    }
}
