/*
 * Span that swaps the text's typeface for a given one when drawing and measuring, keeping the
 * existing style.
 */
package theme

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint?) {
        applyTypeface(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    private fun applyTypeface(paint: TextPaint?) {
        paint?.let {
            // Carries the current bold or italic style onto the new typeface; with no typeface
            // set, style 0 (normal) is used.
            val oldStyle = it.typeface?.style ?: 0
            it.typeface = Typeface.create(typeface, oldStyle)
        }
    }
}
