/*
 * Shows an ad's photos at the top of an ad screen, either as a Compose image pager when the
 * tracking view model reports an active experiment, or as a ViewPager with a page indicator,
 * falling back to a no-photo stub when nothing can be shown. The host calls render with the ad.
 * Tapping a photo opens GalleryActivity for a result, and the position it returns goes into the
 * tracking view model, whose currentPosition flow moves the pager. The ad and phone view models
 * are shared with the parent fragment, and the rating view model with the activity. onViewCreated
 * clears the visible flag so that a recreated view gets its pager adapter again.
 */
package pl.velvolin.app.ad.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.layout.ContentScale
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.phone.ContactView
import com.norravia.ad.ui.AdImagePager
import com.norravia.ad.ui.pagerHeight
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.common.extensions.viewBinding
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.AdPhotoAdapter
import com.norravia.velrafen.ratings.RatingViewModel
import com.syletia.olx.contact.ContactFormFragment
import app.ads.isCategoryFlagOne
import app.ads.photoCount
import kotlinx.coroutines.launch
import pl.velvolin.activities.GalleryActivity
import photos.ProviderPhotoPagerAdapter
import ue0.LayoutIds
import app.binding.AdGalleryBinding

class AdSectionImageFragment :
    AdImageFragmentHiltBase(LayoutIds.fragment_ad_section_image_pager) {

    private val binding by viewBinding(AdGalleryBinding::bind)
    private val ratingViewModel: RatingViewModel by activityViewModels()
    /**
     * The owner is the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val adViewModel: AdViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val adPhoneViewModel: ContactView by viewModels<AdPhoneViewModelImpl>(ownerProducer = {requireParentFragment()})
    private val galleryViewModel: AdImageTrackingViewModel by viewModels()
    /**
     * The stub is inflated only on first access, because a ViewStub can be inflated just once.
     */
    private val noPhotoView by lazy { binding.noPhotoStub.inflate() }
    /**
     * Registered in a field initializer, since registerForActivityResult must be called before the
     * fragment reaches STARTED.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleGalleryResult(result) }

    /**
     * A cancelled gallery leaves the position alone, and a missing extra falls back to page 0.
     * Clearing the recommended flag undoes what openGallery set.
     */
    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val imagePosition = result?.data?.getIntExtra("image_position", 0) ?: 0
            galleryViewModel.setCurrentPosition(imagePosition)
            adViewModel.setRecommendedVisible(false)
        }
    }

    private fun openGallery(position: Int, adId: String) {
        // The rating, phone-protection and tracking values are read once here, so the gallery gets
        // what they hold at launch time.
        val gallleryScreenIntent = GalleryActivity.createIntent(
            requireContext(),
            position,
            adId,
            isNewBox = false,
            adPhoneViewModel.phones,
            adViewModel.getAdPosition(),
            ratingViewModel.getRatingFlow().value,
            adViewModel.getPhoneProtectedFlowState().value,
            (parentFragment as? ContactFormFragment.CompatibilitySection)?.trackingParams().orEmpty(),
        )

        galleryLauncher.launch(gallleryScreenIntent)
        adViewModel.setRecommendedVisible(true)

        // This is set after launch returns, and only the tracking view model reads it.
        galleryViewModel.firstEvent = true
    }

    private fun prepareImageAdapter(ad: Ad, galleryListener: (Int)-> Unit) {
        // render's repeatOnLifecycle block calls this on every start, and render can run more
        // than once. Once the pager is set up, this flag stops the adapter and another page
        // listener from being added again. The no-photo branch never sets it, so that branch
        // reruns.
        if (!galleryViewModel.visible) {
            // Ads whose category flag is set get the no-photo stub even when they have photos.
            if (ad.photoCount > 0 && !ad.isCategoryFlagOne) {
                val context = requireContext()
                val adapter = AdPhotoAdapter().apply {
                    ad.photos?.let { photos = it }
                }
                val galleryPagerAdapter = ProviderPhotoPagerAdapter(context, adapter)
                galleryPagerAdapter.setOnItemClickListener(galleryListener)
                binding.galleryPager.apply {
                    setAdapter(galleryPagerAdapter)
                    // The start page is set before the listener is attached, so this first
                    // selection is not reported to onPageSelected.
                    setCurrentItem(ad.galleryPosition)
                    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            // The third argument is the last page index: with 5 photos, 4 is
                            // passed.
                            galleryViewModel.onPageChanged(position, currentItem, ad.photoCount - 1, ad, ratingViewModel.getRatingFlow().value)
                        }
                    })
                }
                binding.galleryIndicator.apply {
                    setViewPager(binding.galleryPager)
                    // With one photo the indicator is hidden, but INVISIBLE keeps its space in the
                    // layout.
                    visibility = if (ad.photoCount <= 1) View.INVISIBLE else View.VISIBLE
                }
                noPhotoView.visibility = View.GONE
                galleryViewModel.visible = true
            } else {
                binding.galleryPager.visibility = View.GONE
                noPhotoView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Returns the launched Job. The block reruns each time the fragment reaches STARTED, so both
     * branches must be safe to repeat.
     */
    fun render(ad: Ad) = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (galleryViewModel.isExperimentActive) {
                binding.adImagePager.withOlxTheme {
                    // A photo is dropped when the context is gone. A null photo list gives null
                    // imageUrls rather than an empty list.
                    val imageUrls = ad.photos?.mapNotNull { photo ->
                        context?.let { photo.getUrl(PhotoSize.create(it, PhotoSize.Scale.BIG)) }
                    }
                    AdImagePager(
                        imageUrls = imageUrls,
                        height = pagerHeight,
                        contentScale = ContentScale.Crop,
                        onImageClick = { index -> openGallery(index, ad.id) },
                        onImageViewed = { index ->
                            galleryViewModel.onPageChanged(
                                index,
                                index,
                                ad.photoCount - 1,
                                ad,
                                ratingViewModel.getRatingFlow().value
                            )
                        },
                        onThumbnailScroll = {
                            galleryViewModel.trackImageSwipe(
                                ad,
                                ratingViewModel.getRatingFlow().value
                            )
                        },
                        onThumbnailClick = {
                            galleryViewModel.trackImageOpen(
                                ad,
                                ratingViewModel.getRatingFlow().value
                            )
                        }
                    )
                }
                // The Compose pager replaces the ViewPager path, so its container and indicator
                // are hidden.
                binding.photoContainer.visibility = View.GONE
                binding.galleryIndicator.visibility = View.GONE
            } else {
                prepareImageAdapter(ad) { index -> openGallery(index, ad.id) }
            }
        }
    }

    private fun subscribeToImagePosition() {
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            galleryViewModel.currentPosition.collect {
                binding.galleryPager.setCurrentItem(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this reset, a recreated view would keep the flag from the old view and its pager
        // would never get an adapter.
        galleryViewModel.visible = false
        subscribeToImagePosition()
    }

    // Moves the photo container slower than the scroll for a parallax effect.
    fun applyScrollTranslation(scrollValue: Int) {
        // With a scroll of 190 px the container moves 100 px.
        binding.photoContainer.translationY = scrollValue / 1.9f
    }

    companion object
}
