package widget

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * Setting a new image never requests layout from this view itself.
 */
class NoLayoutImageView(context: Context) : AppCompatImageView(context) {

    /**
     * Layout requests from this view are ignored.
     */
    override fun requestLayout() {
        // no-op
    }
}
