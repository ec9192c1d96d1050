/*
 * Abstract bottom sheet that lets the user pick a CV or an attachment with the system content
 * picker and passes the result to a subclass for upload. A click goes through pickFile, which asks
 * for storage permission only below Android 13. It then opens the launcher for that kind of file,
 * and the picked URI reaches handlePickedFile. That method works out the size, MIME type and
 * extension. It does not block a bad file: it sends the size and extension checks as flags to
 * uploadCv or uploadAttachment, and the subclass decides what to do.
 */
package com.syletia.jobs.candidateprofile.impl.view

import android.Manifest
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.util.BugTracker
import com.norravia.common.util.FileExtensionUtils
import com.norravia.common.util.UriFileUtils
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.FileTypeValidator
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.design.ColorResources
import androidx.activity.result.contract.ActivityResultContracts.GetContent as GetContentContract
import app.listeners.ListChangeCallback
import app.permissions2.PermissionRequester
import app.drawable.StringResources

@Suppress("TooManyFunctions")
abstract class FilePickerBottomSheetFragment : HiltProfileBottomSheetFragment() {

    /**
     * Must be set by the subclass before a permission rationale can show, because the snackbars
     * are anchored to it.
     */
    lateinit var containerView: android.view.View
    lateinit var bugTracker: BugTracker

    lateinit var tracker: CandidateProfileTracker

    /**
     * Registered as property initializers, so registration happens while the fragment is being
     * created, as the activity result API requires. Using one launcher per file kind lets each
     * result callback know whether it got a CV without any stored state.
     */
    private val cvFilePickerLauncher = registerForActivityResult(GetContentContract()) { uri -> onCvPicked(uri) }
    private val attachmentFilePickerLauncher = registerForActivityResult(GetContentContract()) { uri -> onAttachmentPicked(uri) }

    /**
     * A null URI means the picker closed without a selection, and nothing happens.
     */
    private fun onCvPicked(uri: Uri?) {
        if (uri != null) {
            handlePickedFile(uri, true)
        }
    }

    private fun onAttachmentPicked(uri: Uri?) {
        if (uri != null) {
            handlePickedFile(uri, false)
        }
    }

    open fun onUploadCvClicked() {
        pickFile(true)
    }

    open fun onUploadAttachmentClicked() {
        pickFile(false)
    }

    private fun launchFilePicker(isCv: Boolean) {
        // The picker allows every type; extension and size are checked only after a file is
        // picked.
        val mimeType = "*/*"
        if (isCv) cvFilePickerLauncher.launch(mimeType)
        else attachmentFilePickerLauncher.launch(mimeType)
    }

    private fun pickFile(isCv: Boolean) {
        // On API 33 and above the picker opens directly, with no permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchFilePicker(isCv)
        } else {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            PermissionRequester(this, permissions, 7762) { list ->
                onStoragePermissionResult(isCv, list)
            }.apply {
                // Both callbacks show the same rationale snackbar.
                setRationaleCallback(object : ListChangeCallback {
                    override fun notifyAdded(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
                        ViewsUtils.showSnackbar(containerView, getString(StringResources.privilege_memory_write_external_to_save_attachment))
                    }

                    override fun notifyRemoved(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
                        ViewsUtils.showSnackbar(containerView, getString(StringResources.privilege_memory_write_external_to_save_attachment))
                    }
                })
                requestPermissions(false)
            }
        }
    }

    private fun onStoragePermissionResult(isCv: Boolean, list: List<*>) {
        launchFilePicker(isCv)
    }

    protected fun handlePickedFile(file: Uri, isCv: Boolean) {
        val fileSize = UriFileUtils.getFileSize(requireContext(), file)
        val mimeType = UriFileUtils.getMimeType(requireContext(), file)
        // The extension comes from the MIME type, not the file name, so a type with no known
        // extension yields null and fails validation.
        val extension = FileExtensionUtils.extensionOf(mimeType)
        val validExtension = isValidFileExtension(extension, isCv)
        val incorrectSize = FileTypeValidator.isTooLarge(fileSize)

        if (isCv) {
            // Only the CV upload receives the extension; both flags are sent inverted or raw so
            // that true means "reject-worthy".
            uploadCv(requireContext().contentResolver, file, extension, mimeType, incorrectSize, !validExtension)
        } else {
            uploadAttachment(requireContext().contentResolver, file, mimeType, incorrectSize, !validExtension)
        }
    }

    abstract fun uploadCv(
        contentResolver: ContentResolver,
        uri: Uri,
        extension: String?,
        mime: String?,
        isFileSizeIncorrect: Boolean,
        isFileExtensionInvalidToUpload: Boolean,
    )

    abstract fun uploadAttachment(
        contentResolver: ContentResolver,
        uri: Uri,
        mime: String?,
        isFileSizeIncorrect: Boolean,
        isFileExtensionInvalidToUpload: Boolean,
    )

    /**
     * A null extension always counts as invalid; otherwise the validator checks it against the CV
     * or attachment rules, chosen by isCv.
     */
    protected fun isValidFileExtension(extension: String?, isCv: Boolean): Boolean = if (extension != null) FileTypeValidator.isAllowedExtension(extension, isCv) else false

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            // Unlike the edit sheet, this sheet keeps the window's dim settings and sets a
            // translucent background instead.
            window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            setOnShowListener { dialogInterface -> configureBottomSheet(this, dialogInterface) }
        }
    }

    protected open fun onCloseClicked() {
        dismiss()
    }

    private companion object {
        private fun configureBottomSheet(bottomSheet: BottomSheetDialog, dialog: DialogInterface?) {
            bottomSheet.behavior.apply {
                // Same expanded, non-draggable, full-height setup as the edit sheets.
                isDraggable = false
                state = 3
                peekHeight = (Resources.getSystem().displayMetrics.heightPixels)
            }
        }
    }
}
