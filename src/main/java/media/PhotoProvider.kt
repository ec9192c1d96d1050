package media

import android.widget.ImageView
import com.norravia.common.data.ad.PhotoSize

/** What a photo pager shows: how many photos, and loading one of them into a page's view. */
interface PhotoProvider {
    val size: Int

    fun loadPhoto(image: ImageView, position: Int, photoSize: PhotoSize)
}
