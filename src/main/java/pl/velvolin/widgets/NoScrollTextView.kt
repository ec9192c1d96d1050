package pl.velvolin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Only the (context, attrs) constructor exists, which is the form layout inflation calls.
 */
class NoScrollTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    // Ignores every scroll request so the text stays in place
    override fun scrollTo(x: Int, y: Int) = Unit
}
