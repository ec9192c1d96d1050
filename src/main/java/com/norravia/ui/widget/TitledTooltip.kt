package com.norravia.ui.widget

import android.view.View
import android.widget.PopupWindow
import uikit.ViewIds

/**
 * A titled tooltip under the anchor with a close button and, when actionText is given, one action button
 * (written from AdFragment's favourite tooltip). onClose runs when the close button is tapped, onActionClick
 * when the action is; either dismisses the window.
 */
fun showTooltip(
    anchor: View,
    title: String,
    message: String,
    actionText: String?,
    onClose: () -> Unit,
    onActionClick: () -> Unit,
): PopupWindow =
    createTooltipWindow(
        anchor,
        message,
        showCloseButton = true,
        showButton1 = actionText != null,
        title = title,
        button1 = actionText,
        onButton1 = onActionClick,
    ).also { window ->
        window.contentView.findViewById<View>(ViewIds.closeButton).setOnClickListener {
            onClose()
            window.dismiss()
        }
    }
