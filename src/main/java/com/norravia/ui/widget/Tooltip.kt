package com.norravia.ui.widget

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * An onboarding tooltip under [anchorView]: a text with a confirm and a dismiss button. Either
 * button closes it; confirm also runs [onConfirmButtonClick]. Returns the shown window.
 */
object Tooltip {
    fun create(
        anchorView: View,
        tooltipText: String,
        confirmButtonText: String,
        dismissButtonText: String,
        onConfirmButtonClick: () -> Unit,
    ): PopupWindow {
        val context = anchorView.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val window = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        content.addView(TextView(context).apply { text = tooltipText })
        content.addView(Button(context).apply {
            text = confirmButtonText
            setOnClickListener {
                window.dismiss()
                onConfirmButtonClick()
            }
        })
        content.addView(Button(context).apply {
            text = dismissButtonText
            setOnClickListener { window.dismiss() }
        })
        window.showAsDropDown(anchorView)
        return window
    }
}
