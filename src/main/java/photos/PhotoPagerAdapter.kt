/*
 * Builds full-size photo pages for a pager: each page is a PhotoImageView filling its container,
 * the subclass fills it through bindImage, and page clicks are throttled before they reach the
 * registered listener.
 */
package photos

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.ImageView
import com.norravia.common.data.ad.PhotoSize
import views.PhotoImageView

abstract class PhotoPagerAdapter(context: Context) : ViewCachePagerAdapter(context) {

    private var onItemClickListener: ((position: Int) -> Unit)? = null
    private var lastClickTime: Long = 0
    /**
     * Computed once on first access, so every page reuses the same big-scale size.
     */
    val photoSize: PhotoSize by lazy {
        createPhotoSize(context)
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClickListener = listener
    }

    // Ignores clicks that follow the previous accepted one within a second
    fun isClickAllowed(): Boolean {
        // Only accepted clicks update lastClickTime; e.g. a click accepted at 5000 ms makes one at
        // 5600 ms ignored, while one at 6000 ms passes because 1000 is not below 1000.
        return if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            false
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            true
        }
    }

    open fun onItemClick(position: Int) {
        if (isClickAllowed()) {
            onItemClickListener?.invoke(position)
        }
    }

    override fun createView(context: Context, container: ViewGroup, position: Int): ImageView {
        val photoView = PhotoImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bindImage(this, position, photoSize)
            // The handler captures this page's position, fixed when the view is created.
            setOnClickListener {
                onItemClick(position)
            }
        }
        return photoView
    }

    abstract fun bindImage(view: ImageView, position: Int, photoSize: PhotoSize)

    companion object {
        private fun createPhotoSize(context: Context) = PhotoSize.create(context, PhotoSize.Scale.BIG)
    }
}
