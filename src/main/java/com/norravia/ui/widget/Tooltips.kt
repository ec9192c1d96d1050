/*
 * Shows a message as a popup under a view. Tapping the message closes the popup, and a tap outside
 * closes it only when asked.
 */
package com.norravia.ui.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Shows a text tooltip under an anchor view. */
object Tooltips {
    fun show(view: View, message: String, @ColorRes backgroundColor: Int, isMultiline: Boolean, dismissOnTouchOutside: Boolean) {
        val text = TextView(view.context).apply {
            this.text = message
            // Without isMultiline the message stays on one line.
            isSingleLine = !isMultiline
            setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            setOnClickListener { }
        }
        val window = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A colour of 0 makes the popup's own background transparent, so only the text's colour
        // shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable = dismissOnTouchOutside
        text.setOnClickListener { window.dismiss() }
        window.showAsDropDown(view)
    }
}
