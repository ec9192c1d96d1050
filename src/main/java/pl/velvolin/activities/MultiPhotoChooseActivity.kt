package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import listeners.PhotoSelectionListener
import pl.velvolin.data.GalleryPhoto
import pl.velvolin.data.MultiPhotoChooserViewModel
import pl.velvolin.fragments.GalleryCameraFragment
import resources.R

/**
 * Chooses several photos for an ad when the system photo picker is not there
 * (PostAdPhotoFragment.openPhotoPicker). Written from its base and injector, its caller and the
 * result the caller reads back (request 12396: "imageObject" with the chosen GalleryPhotos and
 * "imagePath" with their paths) and its view model (the limits and the camera-on-start flag).
 * The photos already on the ad come in preselected, and the limit counts them.
 */
class MultiPhotoChooseActivity : MultiPhotoChooseActivityBase(), PhotoSelectionListener {

    private val viewModel by viewModels<MultiPhotoChooserViewModel>()

    /** The chosen photos in the order they were chosen. */
    val selectedPhotos: ArrayList<GalleryPhoto> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_content)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val restored = savedInstanceState ?: intent.extras
        @Suppress("DEPRECATION")
        restored?.getParcelableArrayList<GalleryPhoto>(CURRENT_PHOTOS)?.let { selectedPhotos.addAll(it) }

        if (savedInstanceState == null) {
            val fragment = GalleryCameraFragment.newInstance(
                ArrayList(selectedPhotos),
                viewModel.maxPhotosToSelectCount,
                viewModel.maxPhotosCountOverall,
                viewModel.cameraOnStartup
            )
            supportFragmentManager.commit { replace(R.id.container, fragment) }
        }
    }

    override fun onPhotoSelected(fragmentName: String, photo: GalleryPhoto): Boolean {
        selectedPhotos.add(photo)
        return true
    }

    override fun onPhotoUnselected(fragmentName: String, photo: GalleryPhoto): Boolean =
        selectedPhotos.remove(photo)

    override fun onPhotoPreview(fragmentName: String, photo: GalleryPhoto) = true

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, android.R.string.ok)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            MENU_DONE -> returnPhotos()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Hands the chosen photos back to the posting form. */
    fun returnPhotos() {
        val result = Intent()
            .putParcelableArrayListExtra("imageObject", ArrayList(selectedPhotos))
            .putStringArrayListExtra("imagePath", ArrayList(selectedPhotos.map { it.path }))
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(CURRENT_PHOTOS, selectedPhotos)
    }

    companion object {
        const val REQUEST_CODE = 12396
        private const val CURRENT_PHOTOS = "currentPhotos"
        private const val MENU_DONE = 1

        /** The view model reads the limit under this key (MultiPhotoChooserViewModel). */
        fun createIntent(fragment: Fragment, currentPhotos: ArrayList<GalleryPhoto>, maxPhotosCount: Int): Intent =
            Intent(fragment.requireContext(), MultiPhotoChooseActivity::class.java)
                .putParcelableArrayListExtra(CURRENT_PHOTOS, currentPhotos)
                .putExtra("maxPhotosToSelectCount", maxPhotosCount)

        @Suppress("DEPRECATION")
        fun start(fragment: Fragment, currentPhotos: ArrayList<GalleryPhoto>, maxPhotosCount: Int) {
            fragment.startActivityForResult(createIntent(fragment, currentPhotos, maxPhotosCount), REQUEST_CODE)
        }
    }
}
