package pl.velvolin.fragments.advert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.norravia.common.data.openapi.Ad
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingViewInjector

/**
 * Binds AdPreviewFragment's layout through AdPreviewHolder (written from the fragment's calls). The preview's ad is
 * not posted yet, so its id, view count, report button and the seller's other-ads link are hidden.
 */
class AdPreviewPresenter(view: View) {
    private val holder = AdPreviewHolder(view)

    /** Poland's layout shows the delivery tag for ads with the Poland-only delivery (chosen: the code says no more). */
    var isPolandLayout: Boolean
        get() = holder.deliveryEnabled
        set(value) { holder.deliveryEnabled = value }

    var onImagePageSelected: ((Ad, Boolean) -> Unit)?
        get() = holder.onPageChangedListener
        set(value) { holder.onPageChangedListener = value }

    var onDescriptionExpand: ((Ad) -> Unit)? = null
        set(value) {
            field = value
            holder.onTextExpandListener = value?.let { { ad -> it(ad as Ad) } }
        }

    fun bindAd(ad: Ad, clickListener: View.OnClickListener, gdprClause: String?) {
        holder.bind(ad, clickListener, gdprClause)
        holder.hideAdActions()
    }

    fun bindGallery(context: Context, ad: Ad, onPhotoClick: (Int) -> Unit) =
        holder.bindGallery(context, ad, object : AdPreviewHolder.GalleryListener {
            override fun onItemClick(position: Int) = onPhotoClick(position)
        })

    fun inflateParams(inflater: LayoutInflater, ad: Ad) = holder.bindParams(inflater, ad)

    fun showContent() {
        holder.adScrollContent.visibility = View.VISIBLE
    }

    fun bindRating(owner: LifecycleOwner, rating: Rating?, inflater: LayoutInflater, injector: RatingViewInjector, onClick: () -> Unit) =
        holder.bindRating(owner, rating, inflater, injector, onClick)

    fun setBottomBarHeight(height: Int) = holder.setBottomPadding(height)
}
