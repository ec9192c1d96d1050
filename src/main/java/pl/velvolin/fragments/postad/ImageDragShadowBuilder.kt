/*
 * Supplies a drag shadow the size of the dragged image view, drawn from its drawable and held at
 * its centre.
 */
package pl.velvolin.fragments.postad

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import kotlin.math.max

class ImageDragShadowBuilder(private val imageView: ImageView) : View.DragShadowBuilder(imageView) {

    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        val width = view.width
        val height = view.height
        // Both sides are kept at least 1 because the platform rejects a drag shadow with zero
        // size.
        size.set(max(width, 1), max(height, 1))
        touch.set(width / 2, height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        imageView.drawable.draw(canvas)
    }

    companion object
}
