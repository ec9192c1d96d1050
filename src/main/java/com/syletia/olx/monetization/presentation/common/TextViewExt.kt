/*
 * Binds optional text to a TextView, hiding it with GONE on null so it takes no layout space; an
 * empty string is still shown.
 */
package com.syletia.olx.monetization.presentation.common

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

fun TextView.setTextOrHide(text: CharSequence?) {
    visibility = if (text != null) View.VISIBLE else View.GONE
    if (text != null) {
        this.text = text
    }
}

fun TextView.setTextResOrHide(@StringRes resId: Int?) {
    visibility = if (resId != null) View.VISIBLE else View.GONE
    if (resId != null) {
        setText(resId)
    }
}
