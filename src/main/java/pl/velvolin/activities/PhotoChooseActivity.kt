/*
 * Lets the user choose one photo in a GalleryCameraFragment placed in R.id.container, and returns
 * it to the caller as the activity result. Photos passed in the "currentPhotos" extra are handed
 * to the fragment when it is created. The fragment reports a choice through onPhotoSelected, which
 * calls returnPhoto. returnPhoto sets RESULT_OK with the photo, its path and a content URI, then
 * finishes. The fragment is built only on first creation and is looked up again after recreation.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.hilt.GalleryPhotoFragment
import listeners.PhotoSelectionListener
import pl.velvolin.data.GalleryPhoto
import pl.velvolin.fragments.GalleryCameraFragment
import resources.R

class PhotoChooseActivity : InjectingCompatActivityBase(), PhotoSelectionListener {
    /**
     * Set either when the fragment is created or when it is found again after recreation.
     */
    private var photoFragment: GalleryPhotoFragment? = null

    private var currentPhotos: ArrayList<GalleryPhoto> = ArrayList()

    private fun showPhotoFragment() {
        photoFragment = GalleryCameraFragment.newInstance(
            currentPhotos,
            1
        ).apply {
            supportFragmentManager.commit {
                // replace swaps out any fragment already in the container.
                replace(R.id.container, this@apply)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            }
        }
    }

    fun returnPhoto(photo: GalleryPhoto) {
        val result = Intent()

        // The cast selects the Parcelable overload of putExtra.
        result.putExtra("imageObject", photo as Parcelable)

        result.putExtra("imagePath", photo.path)
        // The content URI is built by appending the value of photo.imageId to the external images
        // collection URI.
        val uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + photo.imageId)
        result.putExtra("imageUri", uri)

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /*************************************************************
     * PhotoSelectionListener
     *************************************************************/

    override fun onPhotoSelected(fragmentName: String, photo: GalleryPhoto): Boolean {
        // Any selection immediately ends the activity with that photo as the result.
        returnPhoto(photo)
        return true
    }

    /**
     * Previews take no action here beyond returning true.
     */
    override fun onPhotoPreview(
        fragmentName: String,
        photo: GalleryPhoto
    ) = true

    /*************************************************************
     * Activity lifecycle
     *************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple_content)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Without this extra, or if it reads as null, currentPhotos stays an empty list.
        if (intent.hasExtra("currentPhotos")) {
            @Suppress("DEPRECATION")
            val photos = intent.getParcelableArrayListExtra<GalleryPhoto>("currentPhotos")
            if (photos != null) {
                currentPhotos = photos
            }
        }

        if (savedInstanceState == null) {
            showPhotoFragment()
        } else {
            // The fragment manager restores the fragment on recreation, so it is looked up here
            // rather than added a second time.
            photoFragment = supportFragmentManager.findFragmentById(R.id.container) as GalleryCameraFragment?
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (photoFragment != null) {
            supportFragmentManager.saveFragmentInstanceState(photoFragment!!)
        }
    }

    companion object
}
