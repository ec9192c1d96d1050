/*
 * Serves pages straight from a PhotoProvider: the page count is its size, and it loads each page's
 * image.
 */
package photos

import android.content.Context
import android.widget.ImageView
import com.norravia.common.data.ad.PhotoSize
import media.PhotoProvider

open class ProviderPhotoPagerAdapter(context: Context, open var provider: PhotoProvider) :
    PhotoPagerAdapter(context) {

    override fun getCount(): Int = provider.size

    override fun bindImage(view: ImageView, position: Int, photoSize: PhotoSize) {
        provider.loadPhoto(view, position, photoSize)
    }
}
