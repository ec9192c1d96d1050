/*
 * Shows one posting photo full-screen. onCreate reads the photo from the arguments, and
 * onViewCreated finds the image view. After layout gives the view a size, the photo file is
 * decoded at that size through loadImage inside lifecycleScope. updatePhoto swaps the photo and
 * reloads at the view's current size, and each load cancels the previous job first.
 */
package pl.velvolin.fragments.postad

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dispatchers.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.syletia.olx.posting.domain.ImageRotation
import pl.velvolin.data.NewAdvertPhoto
import resources.IdRes
import resources.LayoutIds
import app.android.util.KeyboardUtils.removeLayoutListener

class FullPhotoPreviewFragment : HiltFullPhotoPreviewFragment(LayoutIds.fragment_new_ad_photo_full) {

    private lateinit var photo: NewAdvertPhoto
    private lateinit var image: ImageView

    @Inject
    lateinit var dispatchers: AppCoroutineDispatchers

    /**
     * Holds the latest load, which is cancelled before a new one starts.
     */
    private var bitmapJob: Job? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Load once the view has been measured, then stop listening
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.let { layoutView ->
                    val width = layoutView.width
                    val height = layoutView.height
                    // A load starts only when the width is positive, and the listener is removed
                    // after this first pass either way.
                    if (width > 0) {
                        loadBitmap(width, height)
                    }
                    removeLayoutListener(layoutView, this)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().run {
            // The key must match the one newInstance writes, and requireNotNull throws when the
            // photo is absent.
            photo = requireNotNull(getParcelable("photo_data"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        image = view.findViewById(IdRes.photo)
    }

    private fun loadBitmap(width: Int, height: Int) {
        bitmapJob?.cancel()
        bitmapJob = lifecycleScope.launch {
            image.loadImage(
                dispatchers = dispatchers,
                path = photo.localPath,
                minWidthInPx = width,
                minHeightInPx = height,
                rotate = ImageRotation.fromValue(photo.rotate.value)
            )
        }
    }

    fun updatePhoto(photo: NewAdvertPhoto) {
        this.photo = photo
        // Nothing loads when there is no view. The view's own width and height are used, which are
        // 0 until it has been laid out.
        view?.run { loadBitmap(width, height) }
    }

    companion object {

        fun newInstance(photoData: NewAdvertPhoto) = FullPhotoPreviewFragment().apply {
            arguments = bundleOf(
                "photo_data" to photoData
            )
        }
    }
}
