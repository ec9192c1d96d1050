package com.norravia.ui.widget

import android.view.View

/** A [TooltialogPosition] resolved against a layout direction: the side of the anchor on screen. */
enum class PositionAbsolute {
    Top,
    Right,
    Bottom,
    Left;

    /** Above or below the anchor, so the arrow points up or down. */
    fun isVertical(): Boolean = this == Top || this == Bottom

    companion object {
        fun absolute(position: TooltialogPosition, layoutDirection: Int): PositionAbsolute {
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            return when (position) {
                TooltialogPosition.Top -> Top
                TooltialogPosition.Bottom -> Bottom
                TooltialogPosition.Start -> if (rtl) Right else Left
                TooltialogPosition.End -> if (rtl) Left else Right
            }
        }
    }
}
