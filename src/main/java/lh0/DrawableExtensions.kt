package lh0

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Compound drawables of a TextView. */
object DrawableExtensions {

    /** End drawable only; the start, top and bottom slots are cleared. */
    @JvmStatic
    fun setEndDrawable(view: TextView, @DrawableRes drawableRes: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }
}
