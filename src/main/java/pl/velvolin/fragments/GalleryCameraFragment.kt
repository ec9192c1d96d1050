/*
 * Shows the device's images in a grid whose first cell is a camera tile, and runs a capture flow
 * from that tile. The loader's cursor is wrapped so that a fake row with id -1 and path "CAMERA"
 * comes first, and onPhotoClicked and loadImage branch on that path. Tapping the tile requests
 * permissions, and once they are granted it creates a target file and records its path, the photo
 * count and a waiting flag. It then starts the camera chooser. The result handler reconciles
 * MediaStore against that count and reloads, and onContentChanged selects the new photo once its
 * row appears. These three fields survive recreation through the saved-instance bundle.
 */
package pl.velvolin.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.database.StaleDataException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.norravia.common.util.BugTracker
import com.norravia.common.util.FileUtils
import app.drawable.StringResources
import pl.velvolin.data.GalleryPhoto
import app.hilt.GalleryPhotoFragment
import app.permissions2.PermissionRequester
import app.permissions2.PermissionSettingsDialog as PermissionInfoDialog
import ue0.StringRes
import app.listeners.ListChangeCallback
import app.hilt.GalleryPhotoViewHolder
import java.io.File

class GalleryCameraFragment : GalleryPhotoFragment() {

    private var permissionRequest: PermissionRequester? = null

    private var awaitingCameraResult = false
    private var lastRequestFilePath: String? = null
    lateinit var bugTracker: BugTracker
    private var photoCountBeforeCapture: Int? = null

    override fun onContentChanged() {
        if (awaitingCameraResult) {
            val gPhoto: GalleryPhoto?
            val adapter = adapter
            val cursor = adapter?.cursor
            // Row 0 is always the camera tile, so this reads the first real photo row, which is
            // the one compared with the requested file.
            if (cursor != null && cursor.moveToFirst() && cursor.moveToNext()) {
                gPhoto = toGalleryPhoto(cursor)
                val file = gPhoto.path
                // A match means the captured photo has reached the list, so it is selected
                // automatically once and waiting stops.
                if (file == lastRequestFilePath) {
                    awaitingCameraResult = false
                    onPhotoClicked(gPhoto)
                }
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Only a null or open cursor is merged. A closed cursor is ignored and the adapter keeps
        // its current one.
        if (cursor == null || !cursor.isClosed) {
            // Fake first row that shows the camera tile
            val matrixCursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply {
                addRow(arrayOf(-1L, "CAMERA"))
            }

            val stableCursor = object : MergeCursor(arrayOf(matrixCursor, cursor)) {
                // If the data went stale between loads, the count is logged and reported as 0
                // rather than crashing the adapter.
                override fun getCount(): Int {
                    var count = 0
                    try {
                        count = super.getCount()
                    } catch (e: StaleDataException) {
                        bugTracker.recordException(e)
                    }
                    return count
                }
            }


            adapter?.swapCursor(stableCursor)
        }
    }

    override fun onPhotoClicked(photo: GalleryPhoto) {
        // The normal click path also runs when the capture flow cannot start, which happens only
        // when the context or adapter is missing.
        if ("CAMERA" != photo.path || !startCameraCapture()) {
            super.onPhotoClicked(photo)
        }
    }

    private fun startCameraCapture(): Boolean {
        val context = context
        val adapter = adapter

        if (context == null || adapter == null) return false

        val permissions: Array<String>

        // Below API 33 the storage-write permission is requested along with the camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            )
        } else {
            permissions = arrayOf(
                    Manifest.permission.CAMERA
            )
        }

        // The camera intent is launched from this callback, not directly. The requester is kept in
        // a field so that onRequestPermissionsResult can route the answer back to it.
        permissionRequest = PermissionRequester(this, permissions, REQUEST_CODE ) { missingPermissions ->
            launchCameraIntent(this, adapter, context, missingPermissions)
        }

        permissionRequest?.setRationaleCallback(permissionListener)
        permissionRequest?.requestPermissions(false)

        // True means only that the request was started, not that permission was granted or the
        // camera opened.
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val arguments = arguments ?: return

        // The flag is removed from the arguments so that recreating the fragment, which keeps its
        // arguments, does not reopen the camera.
        if (arguments.getBoolean(ShowCameraOnStartupKey, false)) {
            arguments.remove(ShowCameraOnStartupKey)
            startCameraCapture()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CaptureImage) {
            val activity = activity
            // After a cancel, onContentChanged no longer looks for the requested file.
            if (resultCode == Activity.RESULT_CANCELED) {
                awaitingCameraResult = false
            } else if (resultCode == Activity.RESULT_OK && activity != null) {
                lastRequestFilePath?.let {
                    val file = File(it)
                    // The scan request asks the media scanner to index the newly written file.
                    activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                    val resolver = activity.contentResolver

                    val c = resolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                    )
                    c.use { cursor ->
                        var numNow = cursor?.count ?: 0
                        photoCountBeforeCapture?.let { numBefore ->
                            val currentState = numNow-1

                            when {
                                // Example: with 10 before, 12 rows give 11 > 10, meaning more than
                                // one new image appeared, so the requested file is deleted. With
                                // 11 rows, 10 equals 10 and the newest path is checked. Fewer rows
                                // change nothing.
                                currentState > numBefore -> deletePhotoFile(resolver, file)

                                // With the expected count, the newest entry is checked; the
                                // requested file is removed only if it is not that newest entry.
                                currentState == numBefore -> {
                                    if (cursor != null && cursor.moveToFirst()) {
                                        val dataPos = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                                        val latestFilePath = cursor.getString(dataPos)

                                        if (latestFilePath != it) {
                                            deletePhotoFile(resolver, file)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The loader is reloaded on every OK result, even when no path was recorded.
                LoaderManager.getInstance(activity).initLoader(0, null, this)
            }
        }
    }

    private fun deletePhotoFile(resolver: ContentResolver, file: File) {
        try {
            file.delete()
            // Both the file and its MediaStore row, matched by the _data path, are removed, so the
            // grid does not keep an entry for a deleted file.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", arrayOf(file.absolutePath))
            // Clearing the path stops onContentChanged from matching the deleted file. It is
            // skipped when either delete throws.
            lastRequestFilePath = null
        } catch (exception: SecurityException) {
            bugTracker.recordException(exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            awaitingCameraResult = savedInstanceState.getBoolean(IsExpectingNewPhotoKey, false)
            lastRequestFilePath = savedInstanceState.getString(LastRequestFileToSavePathKey)
            // The count is read with a safe cast because the key is written only when a count
            // existed.
            photoCountBeforeCapture = savedInstanceState.get(NumberOfPhotosBeforeCaptureKey) as? Int
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IsExpectingNewPhotoKey, awaitingCameraResult)
        outState.putString(LastRequestFileToSavePathKey, lastRequestFilePath)
        photoCountBeforeCapture?.let { outState.putInt(NumberOfPhotosBeforeCaptureKey, it) }
    }

    /**
     * The camera tile hides every photo view and shows only the take-photo view. Real photos
     * restore the views and then load through the superclass.
     */
    override fun loadImage(holder: GalleryPhotoViewHolder, photo: GalleryPhoto) {
        if ("CAMERA" == photo.path) {
            holder.selectedText.visibility = View.GONE
            holder.image.visibility = View.GONE
            holder.imageFrame.visibility = View.GONE
            holder.takePhotoView.visibility = View.VISIBLE
            holder.selectorBackground.visibility = View.GONE
        } else {
            holder.selectedText.visibility = View.VISIBLE
            holder.image.visibility = View.VISIBLE
            holder.imageFrame.visibility = View.VISIBLE
            holder.takePhotoView.visibility = View.GONE
            holder.selectorBackground.visibility = View.VISIBLE

            super.loadImage(holder, photo)
        }
    }

    private val permissionListener = object : ListChangeCallback {
        override fun notifyAdded(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
            val activity = activity
            activity?.let {
                // Used as the rationale callback, it shows a settings dialog that explains why
                // storage write access is needed.
                PermissionInfoDialog.newInstance(StringResources.privilege_memory_write_external_to_save_attachment).show(it.supportFragmentManager, "tag")
            }
        }

        override fun notifyRemoved(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
        }
    }


    companion object {
        private const val ShowCameraOnStartupKey = "CAMERA_ON_STARTUP"
        private const val LastRequestFileToSavePathKey = "lastRequestFileToSavePath"
        private const val IsExpectingNewPhotoKey = "isExpectingNewPhoto"
        private const val NumberOfPhotosBeforeCaptureKey = "numberOfPhotosBeforeCapture"
        /**
         * 9999 identifies the camera result in onActivityResult, while REQUEST_CODE is the
         * permission request code.
         */
        private const val CaptureImage = 9999
        const val REQUEST_CODE = 23

        private fun launchCameraIntent(fragment: GalleryCameraFragment, adapter: SimpleCursorAdapter, context: Context, missingPermissions: List<*>) {
            // The request has been answered, so the reference is dropped. The waiting flag is set
            // before launch so that state saved during the camera activity keeps it.
            fragment.permissionRequest = null

            fragment.awaitingCameraResult = true
            val phoneImgFile = FileUtils.createImageFile()

            fragment.lastRequestFilePath = phoneImgFile.absolutePath

            val numberOfPhotos = adapter.count

            //First we have a fake MatrixCursor with a Camera button at the start
            if (numberOfPhotos > 0)
                // Example: an adapter count of 11 with the tile stores 10. An empty adapter leaves
                // any earlier value in place.
                fragment.photoCountBeforeCapture = numberOfPhotos-1

            try {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(context,
                                context.applicationContext.packageName + ".provider", phoneImgFile))
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivityForResult(Intent.createChooser(captureIntent,
                        context.getString(StringRes.photos_capture_new)), CaptureImage)
            } catch (e: IllegalArgumentException) {
                // If the URI cannot be built, the failure is only recorded and the waiting flag
                // and path stay set.
                fragment.bugTracker.recordException(e)
            }
        }

        fun newInstance(
                currentPhotos: ArrayList<GalleryPhoto>,
                maxToSelectCount: Int,
                maxOverallCount: Int? = null,
                cameraOnStartup: Boolean = false
        ): GalleryCameraFragment {
            val fragment = GalleryCameraFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("currentPhotos", currentPhotos)
            bundle.putInt("maxToSelectCount", maxToSelectCount)
            // maxOverallCount is stored only when given, so readers can treat its absence as no
            // overall limit.
            maxOverallCount?.let { bundle.putInt("maxOverallCount", it) }
            bundle.putBoolean(ShowCameraOnStartupKey, cameraOnStartup)
            fragment.arguments = bundle

            return fragment
        }
    }
}
