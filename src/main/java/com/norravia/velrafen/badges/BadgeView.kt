/*
 * Inflates a badge layout with an icon and a count label, sizing the label from the textSize
 * attribute or 10dp; updateBadge then sets icon and text together.
 */
package com.norravia.velrafen.badges

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.rating.Ids
import app.rating.Layouts
import app.rating.Styleables

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, Layouts.badge_view, this)

        val array = context.obtainStyledAttributes(attrs, Styleables.BadgeView)
        // getDimension yields pixels, so the 10dp fallback is converted too, e.g. 20px at density
        // 2.
        val defFontSize = array.getDimension(
            Styleables.BadgeView_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            )
        )
        // Must follow inflation so the count label can be found.
        setTextSize(defFontSize)
        array.recycle()
    }

    /**
     * The empty default clears a previously shown count.
     */
    fun updateBadge(
        @DrawableRes iconId: Int,
        text: String = "",
    ) {
        setIcon(iconId)
        setText(text)
    }

    private fun setIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(Ids.badgeIcon)?.setImageResource(iconId)
    }

    private fun setText(value: String?) {
        findViewById<TextView>(Ids.badgeCount)?.text = value
    }

    private fun setTextSize(value: Float) {
        // Pixel unit, since the value is already in pixels; sp would scale it again.
        findViewById<TextView>(Ids.badgeCount).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }
}
