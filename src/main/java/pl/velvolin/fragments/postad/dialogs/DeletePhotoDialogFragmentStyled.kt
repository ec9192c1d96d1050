/*
 * Shows a progress dialog that cannot be cancelled while one ad photo is removed on the server,
 * then tells a host listener how it went. newInstance puts the photo in the arguments. onCreate
 * reads it and starts the removal right away. The coroutine runs the posting call on the io
 * dispatcher, closes the dialog, and then calls onRemoved or onRemoveFailed with the photo's local
 * file path.
 */
package pl.velvolin.fragments.postad.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.syletia.olx.posting.PostingService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.data.NewAdvertPhoto
import di.ServiceLocator
import tg0.RemovePhotoRequest
import dispatchers.AppCoroutineDispatchers
import com.fixeads.olxportugal.R
import app.posting.response.toDataResponse
import app.fragment.results.FragmentListenerFinder

class DeletePhotoDialogFragmentStyled : DialogFragment() {

    /**
     * Set from the arguments in onCreate and read again when notifying, so both results are keyed
     * by localFilePath.
     */
    private lateinit var photo: NewAdvertPhoto

    // Consumes the back key so the progress dialog stays until removal finishes
    val keyListener = DialogInterface.OnKeyListener { _, keyCode, _ ->
        keyCode == KeyEvent.KEYCODE_BACK
    }

    interface DeletePhotoListener {
        fun onRemoveFailed(photoLocalPath: String)
        fun onRemoved(photoLocalPath: String)
    }

    /**
     * Looked up on each access rather than cached. If no listener is found when the result
     * arrives, the outcome is dropped without notice.
     */
    private val listener: DeletePhotoListener?
        get() = FragmentListenerFinder.findListener(this, DeletePhotoListener::class.java)

    interface PhotoDependencies {
        val postingDependency: PostingService
        val photoDependency: AppCoroutineDispatchers
    }

    /**
     * Lazy, because requireContext only works once the fragment is attached. The first real use is
     * inside the removal coroutine.
     */
    val component: PhotoDependencies by lazy {
        ServiceLocator.get(requireContext().applicationContext, PhotoDependencies::class.java)
    }

    private val postingDependency: PostingService by lazy {
        component.postingDependency
    }

    private val photoDependency: AppCoroutineDispatchers by lazy {
        component.photoDependency
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so onCreate, and with it the removal
        // request, is not run a second time.
        retainInstance = true

        arguments?.let {
            photo = requireNotNull(it.getParcelable(PHOTO_KEY))
        }

        with(photo) {
            removePhoto(
                RemovePhotoRequest(
                    serverSlot.toString(),
                    riakId,
                    adId,
                    apolloId
                )
            )
        }
    }

    override fun onDestroyView() {
        // Clearing the dismiss message stops the view teardown of a retained dialog from sending a
        // dismiss that would remove the fragment.
        if (retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        return AlertDialog.Builder(requireContext())
            .setView(view).create().apply {
                view.findViewById<TextView>(R.id.message).setText(R.string.photo_removing_photo)
                setTitle("")
                // With cancel turned off and keyListener consuming back presses, the dialog closes
                // only through dismissAllowingStateLoss in removePhoto.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setOnKeyListener(keyListener)
            }
    }

    private fun removePhoto(request: RemovePhotoRequest) {
        lifecycleScope.launch {
            val requestResult = withContext(photoDependency.io) {
                // runCatching turns a thrown error into a failure result, so a network error ends
                // in onRemoveFailed instead of crashing the coroutine.
                runCatching {
                    postingDependency
                        .validatePostingInput(
                            request.serverSlot,
                            request.riakId,
                            request.adId,
                            request.apolloId
                        )
                        .toDataResponse()
                }
            }

            // Allows state loss because the call may finish after the host has saved its state.
            // The dialog closes before the listener is told.
            dismissAllowingStateLoss()

            requestResult
                .onSuccess {
                    // Only a response whose isStatusInList returns true counts as removed. A null
                    // response or false goes to onRemoveFailed.
                    when (it?.isStatusInList()) {
                        true -> notifyRemoved()
                        else -> notifyRemoveFailed()
                    }
                }
                .onFailure {
                    notifyRemoveFailed()
                }
        }
    }

    private fun notifyRemoved() {
        listener?.onRemoved(photo.localFilePath)
    }

    private fun notifyRemoveFailed() {
        listener?.onRemoveFailed(photo.localFilePath)
    }

    companion object {

        private const val PHOTO_KEY = "photo_key"

        fun newInstance(photo: NewAdvertPhoto): DeletePhotoDialogFragmentStyled {
            val fragment =
                DeletePhotoDialogFragmentStyled()
            val args = bundleOf(PHOTO_KEY to photo)
            fragment.arguments = args
            return fragment
        }
    }
}
