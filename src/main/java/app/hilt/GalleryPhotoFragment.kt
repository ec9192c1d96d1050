/*
 * Keeps a gallery photo picker's ordered selection and enforces its limits. On first creation, the
 * limits and any preselected photos come from the arguments; after recreation they come from the
 * saved state, which onSaveInstanceState writes back under the same keys. A grid tap finds the
 * photo through the adapter cursor and passes it to onPhotoClicked, which asks the
 * SelectionListener first and changes the list only when the listener returns true. Each change
 * recounts the list and refreshes the adapter, so loadImage can draw each selected photo's order
 * badge.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.fragment.results.FragmentListenerFinder
import mediapicker.R
import pl.velvolin.data.GalleryPhoto
import selection.SelectionListener
import app.ui.CustomSnackbar

open class GalleryPhotoFragment : PhotoChooserFragment() {

    /**
     * Mirrors selectedPhotos.size after each add or remove, and is compared against
     * maxToSelectCount before a new selection is allowed.
     */
    private var selectedCount = 0
    /**
     * Overall photo limit shown in the max-selection message, null when not set
     */
    private var maxOverallCount: Int? = null
    private var isSingleSelect = false
    /**
     * Insertion order is the selection order shown on the badges.
     */
    private var selectedPhotos: ArrayList<GalleryPhoto?> = ArrayList()
    private var maxToSelectCount = 1

    private fun onPhotoItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val cursor = adapter?.cursor
        if (cursor != null) {
            // The cursor must sit on the tapped row before toGalleryPhoto reads it.
            cursor.moveToPosition(position)
            onPhotoClicked(toGalleryPhoto(cursor))
        }
    }

    override fun onContentChanged() {
    }

    fun notifyPhotoSelected(photo: GalleryPhoto?) {
        addSelectedPhoto(photo)
    }

    fun addSelectedPhoto(photo: GalleryPhoto?) {
        selectedPhotos.add(photo)
        updateSelectionCount()
    }

    protected fun getSelectionKey(): String = "all"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        grid.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onPhotoItemClick(parent, view, position, id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            arguments?.run {
                restoreSelectedPhotos(this)
                readSelectionLimits(this)
            }
        } else {
            // An overall limit that was never saved because it was null reads back as 0 and
            // becomes null again.
            selectedPhotos =
                savedInstanceState.getParcelableArrayList("currentPhotos") ?: ArrayList()
            selectedCount = savedInstanceState.getInt("numberOfPhoto")
            maxToSelectCount = savedInstanceState.getInt("maxToSelectCount")
            val max = savedInstanceState.getInt("maxOverallCount")
            maxOverallCount = if (max > 0) max else null
        }
        if (maxToSelectCount > 1) {
            isSingleSelect = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelableArrayList("currentPhotos", selectedPhotos)
            putInt("numberOfPhoto", selectedCount)
            putInt("maxToSelectCount", maxToSelectCount)
            maxOverallCount?.let {
                putInt("maxOverallCount", it)
            }
        }
    }

    protected fun restoreSelectedPhotos(extras: Bundle) {
        if (extras.containsKey("currentPhotos")) {
            extras.getParcelableArrayList<GalleryPhoto>("currentPhotos")?.let {
                selectedPhotos.addAll(it)
                selectedCount = it.size
            }
        }
    }

    protected open fun onPhotoClicked(photo: GalleryPhoto) {
        val listener = FragmentListenerFinder.findListener(this, SelectionListener::class.java) as SelectionListener?
        when {
            isSingleSelect -> {
                listener?.onPhotoSelected(getSelectionKey(), photo)
            }
            // A photo already in the list toggles off, and this check comes before the limit check
            // so that deselecting still works when the selection is full.
            selectedPhotos.contains(photo) -> {
                if (listener?.onPhotoUnselected(getSelectionKey(), photo) == true) {
                    deselectPhoto(photo)
                }
            }
            // Example: with maxToSelectCount 3 and three photos chosen, tapping a fourth new photo
            // falls through to the snackbar.
            selectedCount < maxToSelectCount -> {
                if (listener?.onPhotoSelected(getSelectionKey(), photo) == true) {
                    notifyPhotoSelected(photo)
                }
            }
            else -> {
                showMaxSelectionMessage()
            }
        }
    }

    private fun readSelectionLimits(bundle: Bundle) = with(bundle) {
        if (containsKey("maxToSelectCount")) {
            maxToSelectCount = getInt("maxToSelectCount", 1)
        }
        // getInt gives 0 when the key is absent, so an unset overall limit stays null, while
        // maxToSelectCount keeps 1 unless its key exists.
        val max = getInt("maxOverallCount")
        maxOverallCount = if (max > 0) max else null
    }

    private fun showMaxSelectionMessage() {
        if (isAdded) {
            // The message shows the overall limit when one was given, and otherwise the per-pick
            // limit.
            val displayedMax = maxOverallCount ?: maxToSelectCount
            CustomSnackbar.make(requireView(), description = String.format(getString(R.string.photo_max), displayedMax))
                .show()
        }
    }

    fun removeSelectedPhoto(photo: GalleryPhoto?) {
        selectedPhotos.remove(photo)
        updateSelectionCount()
    }

    protected fun deselectPhoto(photo: GalleryPhoto?) {
        removeSelectedPhoto(photo)
    }

    protected fun updateSelectionCount() {
        selectedCount = selectedPhotos.size
        adapter?.notifyDataSetChanged()
    }

    override fun loadImage(viewHolder: GalleryPhotoViewHolder, photo: GalleryPhoto) {
        super.loadImage(viewHolder, photo)
        if (selectedPhotos.contains(photo)) {
            // The badge number is the 1-based position in the selection, so the second photo
            // picked shows 2.
            viewHolder.selectedText.text = (selectedPhotos.indexOf(photo) + 1).toString()
            viewHolder.selectedText.visibility = View.VISIBLE
        } else {
            viewHolder.selectedText.visibility = View.GONE
        }
    }

    companion object
}
