package listeners

import pl.velvolin.data.GalleryPhoto

/**
 * What a photo grid (app.hilt.GalleryPhotoFragment) asks its host when a photo is tapped; the
 * host answers whether the tap is taken. Written from its callers: GalleryPhotoFragment,
 * PhotoChooseActivity (single photo), MultiPhotoChooseActivity.
 */
interface PhotoSelectionListener {
    fun onPhotoSelected(fragmentName: String, photo: GalleryPhoto): Boolean

    /** A single-photo host never holds a selection to undo, so it takes every unselect. */
    fun onPhotoUnselected(fragmentName: String, photo: GalleryPhoto): Boolean = true

    fun onPhotoPreview(fragmentName: String, photo: GalleryPhoto): Boolean
}
