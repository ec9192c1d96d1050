package com.norravia.common.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The string read as HTML (legacy mode: block elements separated by blank lines), as styled text
 * for a TextView.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The text read as HTML, as a Spanned that text views show with its styles. */
fun String.toHtmlSpanned(): Spanned = fromHtml()
