package pl.velvolin.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.norravia.common.data.ad.PhotoSize
import com.norravia.velrafen.ratings.Rating
import pl.velvolin.activities.viewmodel.GalleryViewModel
import pl.velvolin.fragments.AdGalleryFragment

/**
 * The ad page's full-screen photo gallery (nowhere in the tree; written from its base, its injector, [GalleryViewModel]
 * and its callers, the ad page's photo section and the ad preview): it hosts [AdGalleryFragment] on the ad's big photos,
 * reports the gallery's opening and its back arrow, and hands back the photo shown ("image_position") when closed.
 */
class GalleryActivity : GalleryActivityBase() {

    private val viewModel: GalleryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.fixeads.olxportugal.R.layout.activity_gallery)
        if (savedInstanceState == null) {
            val ad = viewModel.ad
            val photos = ad.photos.orEmpty().map { it.getUrl(PhotoSize.create(this, PhotoSize.Scale.BIG)) }
            supportFragmentManager.beginTransaction()
                .replace(
                    com.fixeads.olxportugal.R.id.container,
                    AdGalleryFragment.newInstance(
                        ArrayList(photos),
                        viewModel.currentPosition,
                        ad.id,
                        viewModel.preview,
                        viewModel.adPosition,
                        viewModel.rating,
                        viewModel.protectPhone,
                        viewModel.trackingParameters.orEmpty().mapKeys { it.key.toString() },
                    ),
                    "AdGalleryFragment"
                )
                .commitNow()
            viewModel.eventGalleryOpen()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        close()
        return true
    }

    private fun close() {
        viewModel.eventGalleryPressBackArrow()
        val fragment = supportFragmentManager.findFragmentByTag("AdGalleryFragment") as? AdGalleryFragment
        setResult(Activity.RESULT_OK, Intent().putExtra("image_position", fragment?.currentItem ?: viewModel.currentPosition))
        finish()
    }

    companion object {
        /** The ad page's photo section: the gallery on [position] of the ad [adId], which [CurrentAdsController] holds. */
        fun createIntent(
            context: Context,
            position: Int,
            adId: String,
            isNewBox: Boolean,
            phones: ArrayList<String>?,
            adPosition: Int,
            rating: Rating?,
            protectPhone: Boolean,
            trackingParams: Map<String, Any?>,
        ): Intent = Intent(context, GalleryActivity::class.java)
            .putExtra("currentPosition", position)
            .putExtra("adId", adId)
            .putExtra("is_new_box", isNewBox)
            .putExtra("phones", phones)
            .putExtra("ad_position_in_ad_list", adPosition)
            .putExtra("rating", rating)
            .putExtra("protect_phone_in_category", protectPhone)
            .putExtra("ad_page_tracking_parameters", HashMap(trackingParams))

        /** The ad preview's photos: the gallery opened for a result on [position]. */
        fun startGallery(
            activity: Activity,
            position: Int,
            phones: ArrayList<String>?,
            adId: String,
            adPosition: Int?,
            rating: Rating?,
            trackingParams: Map<String, Any?>?,
            isPreview: Boolean,
            protectPhone: Boolean,
        ) {
            val intent = createIntent(activity, position, adId, false, phones, adPosition ?: 0, rating, protectPhone, trackingParams.orEmpty())
                .putExtra("is_preview", isPreview)
            activity.startActivityForResult(intent, 0)
        }
    }
}
