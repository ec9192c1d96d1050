package background

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.google.android.material.color.MaterialColors

/**
 * A plain background in the theme's background colour with all corners rounded by radius (px).
 */
fun roundedBackground(context: Context, radius: Float): Drawable =
    GradientDrawable().apply {
        cornerRadius = radius
        setColor(MaterialColors.getColor(context, android.R.attr.colorBackground, Color.WHITE))
    }
