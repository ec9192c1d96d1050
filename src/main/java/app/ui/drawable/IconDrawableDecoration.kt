/*
 * Draws RecyclerView dividers using a chosen drawable resource instead of the default divider.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration

class IconDrawableDecoration(
    context: Context,
    orientation: Int,
    @DrawableRes val drawableRes : Int
) : DividerItemDecoration(context, orientation) {

    init {
        // Construction throws NullPointerException if the resource cannot be loaded.
        val drawable: Drawable = AppCompatResources.getDrawable(context, this.drawableRes)!!
        setDrawable(drawable)
    }

}
