package com.norravia.ui.widget

import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorRes

/*
 * The tooltip that the delivery button's info icon opens (nowhere in the tree; written from its one caller,
 * DeliveryButton.onMoreInfoClick): the tree's createTooltipWindow anchored at this view, with the given tint.
 * isInTouchable lets a touch outside close it; showOnWindowRect is taken and not used (nothing says what it does).
 */
fun View.createTooltipWindow(
    text: String,
    @ColorRes iconColor: Int,
    isInTouchable: Boolean,
    showOnWindowRect: Boolean,
): PopupWindow = createTooltipWindow(
    anchor = this,
    message = text,
    background = iconColor,
    outsideTouchable = isInTouchable,
)
