/*
 * Builds Spanned text from HTML strings, and appends a colored " *" to a label.
 */
package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

internal fun String.toSpanned(): Spanned = when {
    // Empty input skips HTML parsing and yields an empty SpannableString.
    !TextUtils.isEmpty(this) -> Html.fromHtml(this, 0)
    else -> SpannableString("")
}

/**
 * blackColor is written into the font color attribute as its plain Int text.
 */
internal fun appendColoredAsterisk(text: String, blackColor: Int): Spanned =
    "$text<font color='$blackColor'> *</font>".toSpanned()
