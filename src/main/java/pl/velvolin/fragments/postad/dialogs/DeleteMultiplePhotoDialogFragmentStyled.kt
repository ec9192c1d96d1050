/*
 * Runs one server call per photo as soon as the fragment is created, with a non-cancelable
 * progress dialog shown meanwhile. The companion's factories put the photo list, and optionally a
 * list to upload, into the arguments. onCreate reads them and runs the calls on the io dispatcher.
 * It then dismisses itself and reports one outcome to whichever listener FragmentListenerFinder
 * finds. Which success callback fires depends only on whether createWithUpload added the upload
 * list.
 */
package pl.velvolin.fragments.postad.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.fragment.results.FragmentListenerFinder
import app.posting.response.toDataResponse
import com.fixeads.olxportugal.R
import com.syletia.olx.posting.PostingService
import di.ServiceLocator
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.data.NewAdvertPhoto

/**
 * The progress dialog that removes several uploaded photos from the server (PostAdPhotoFragment:
 * photos cut by a lower limit, or deselected in the chooser), written from its callers after
 * DeletePhotoDialogFragmentStyled. Each photo is removed as that dialog removes one; when all are
 * removed the listener gets their paths (with the chooser's new selection when one is given),
 * else onDeleteDialogError.
 */
class DeleteMultiplePhotoDialogFragmentStyled : DialogFragment() {

    interface DeleteMultiplePhotoListener {
        fun onMultiplePhotosDeleted(removedPhotoPaths: List<String>, photosToUpload: List<String>?)
        fun onDeleteMultipleConfirmed(photoPaths: List<String>)
        fun onDeleteDialogError()
    }

    interface MultiplePhotoDependencies {
        val postingDependency: PostingService
        val photoDependency: AppCoroutineDispatchers
    }

    /**
     * Looked up on each access; when no listener is found, the outcome is dropped without notice.
     */
    private val listener: DeleteMultiplePhotoListener?
        get() = FragmentListenerFinder.findListener(this, DeleteMultiplePhotoListener::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so a rotation does not cancel the
        // lifecycleScope job started below.
        retainInstance = true
        val args = requireArguments()
        val photos = args.getParcelableArrayList<NewAdvertPhoto>(PHOTOS_KEY).orEmpty()
        val photosToUpload = args.getStringArrayList(UPLOAD_KEY)
        val component = ServiceLocator.get(requireContext().applicationContext, MultiplePhotoDependencies::class.java)
        lifecycleScope.launch {
            val removed = withContext(component.photoDependency.io) {
                // all stops at the first photo whose call fails, so later photos are not tried. An
                // empty list counts as success, and the listener gets empty paths.
                photos.all { photo ->
                    runCatching {
                        // A photo succeeds when the converted response passes isStatusInList; any
                        // exception turns into false through runCatching.
                        component.postingDependency.validatePostingInput(photo.serverSlot.toString(), photo.riakId, photo.adId, photo.apolloId)
                            .toDataResponse().isStatusInList()
                    }.getOrDefault(false)
                }
            }
            // Dismissed before the callbacks, allowing state loss because the coroutine can resume
            // after the fragment's state is saved.
            dismissAllowingStateLoss()
            val paths = photos.map { it.localFilePath }
            when {
                !removed -> listener?.onDeleteDialogError()
                photosToUpload != null -> listener?.onMultiplePhotosDeleted(paths, photosToUpload)
                else -> listener?.onDeleteMultipleConfirmed(paths)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        view.findViewById<TextView>(R.id.message).setText(R.string.photo_removing_photo)
        // Not cancelable, so the user cannot close it while the calls run.
        return AlertDialog.Builder(requireContext()).setView(view).setCancelable(false).create()
    }

    companion object {
        private const val PHOTOS_KEY = "photos_key"
        private const val UPLOAD_KEY = "photos_to_upload_key"

        fun create(photos: List<NewAdvertPhoto>) = DeleteMultiplePhotoDialogFragmentStyled().apply {
            arguments = bundleOf(PHOTOS_KEY to ArrayList(photos))
        }

        /**
         * Adds the upload list to create's arguments; its presence, even when empty, selects
         * onMultiplePhotosDeleted over onDeleteMultipleConfirmed.
         */
        fun createWithUpload(photos: List<NewAdvertPhoto>, photosToUpload: List<String>) = create(photos).apply {
            requireArguments().putStringArrayList(UPLOAD_KEY, ArrayList(photosToUpload))
        }
    }
}
