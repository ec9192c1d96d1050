/*
 * Shows a grid of device images from the MediaStore once the image read permission is held, and
 * otherwise shows a panel that asks for the permission or links to app settings. onCreateView
 * binds the views, onActivityCreated builds the cursor adapter and a PermissionRequester, and a
 * granted result calls loadData, whose CursorLoader cursor is swapped into the adapter. The
 * nullable privilegesGranted flag keeps the last known permission state, and onResume and
 * setUserVisibleHint compare it with the live state to re-request or re-show the prompt.
 * Subclasses can hook onContentChanged, loadImage and swapCursor.
 */
package app.hilt

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.database.DataSetObserver
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.drawable.StringResources
import app.listeners.ListChangeCallback
import app.permissions2.PermissionRequester
import app.photochooser.DimenRes
import app.photochooser.IdRes
import app.photochooser.LayoutIds
import app.photochooser.StringRes
import app.android.util.IntentFactory
import coil.Coil
import coil.request.ImageRequest
import com.norravia.common.util.Tracker2
import java.io.File
import pl.velvolin.data.GalleryPhoto

open class PhotoChooserFragment : BaseHiltFragment(), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Null until the first check, so updatePermissionState treats an unknown state as different
     * from both true and false.
     */
    private var privilegesGranted: Boolean? = null
    var adapter: SimpleCursorAdapter? = null
    private var permissionRequester: PermissionRequester? = null

    private lateinit var permissionContainer: View
    private lateinit var requestPrivilegeButton: Button
    private lateinit var textPrivileges: TextView
    lateinit var grid: GridView

    var onPrivilegesGranted: (() -> Unit)? = null

    lateinit var tracker: Tracker2

    /**
     * Registered in onResume and unregistered in onPause, so adapter changes reach
     * onContentChanged only while the fragment is resumed.
     */
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            onContentChanged()
            super.onChanged()
        }
    }

    /**
     * Called after each cursor swap and on adapter data changes while resumed; empty here for
     * subclasses to override.
     */
    open fun onContentChanged() {}

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter?.swapCursor(null)
    }

    fun onRequestClick(view: View) {
        requestPermission()
    }

    fun onGrantClick(view: View) {
        requestPermission()
    }

    /**
     * Uses the views bound in onCreateView, so it must run after the view is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.run {
            adapter = createAdapter(this)
            grid.adapter = adapter

            val readPermission = readPermission
            // The callback gets the list of granted permissions; handlePermissionResult acts only
            // if that list holds the read permission.
            permissionRequester = PermissionRequester(this@PhotoChooserFragment, arrayOf(readPermission), 84, { handlePermissionResult(readPermission, it) })
            permissionRequester?.setRationaleCallback(permissionCallback)

            requestPrivilegeButton.setOnClickListener { onRequestClick(it) }
        }

        // If this is a new instance of the Fragment request permissions.
        if (savedInstanceState == null) {
            requestPermission()
        }
    }

    /**
     * notifyAdded marks the state denied, shows text saying the permission can be granted in app
     * settings and points the button at settings; notifyRemoved goes back to the normal grant
     * prompt. Both log the same event.
     */
    private val permissionCallback = object : ListChangeCallback {
        override fun notifyAdded(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
            privilegesGranted = false
            permissionContainer.visibility = View.VISIBLE
            textPrivileges.text = getString(StringResources.privilege_memory_read_photo_permission) + " " + getString(StringRes.privilege_permissions_could_be_granted_in_app_settings)
            requestPrivilegeButton.setText(StringRes.privilege_show_settings)
            requestPrivilegeButton.setOnClickListener { openAppSettings(it) }
            tracker.trackEvent("gps_denied")
        }

        override fun notifyRemoved(allowedPrivileges: List<*>, deniedPrivileges: List<*>) {
            showPermissionPrompt()
            tracker.trackEvent("gps_denied")
        }
    }

    /**
     * Evaluated on each access: API 33 and later use READ_MEDIA_IMAGES, older releases use
     * READ_EXTERNAL_STORAGE.
     */
    private val readPermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_photo_chooser, container, false).apply {
            grid = findViewById(IdRes.grid)
            permissionContainer = findViewById(IdRes.linear_permission_container)
            requestPrivilegeButton = permissionContainer.findViewById(IdRes.btn_privileges_request)
            textPrivileges = permissionContainer.findViewById(IdRes.text_privileges)
        }
    }

    /**
     * Passes results to the requester, which in turn calls the result callback set up in
     * onActivityCreated.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequester?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        adapter?.unregisterDataSetObserver(dataSetObserver)
    }

    /**
     * notifyDataSetChanged runs before the observer is registered, so this refresh does not itself
     * call onContentChanged.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionState()
        adapter?.notifyDataSetChanged()
        adapter?.registerDataSetObserver(dataSetObserver)
    }

    /**
     * Re-checks the permission state whenever the visibility hint changes, as onResume does.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updatePermissionState()
    }

    /**
     * Maps the _id column to gridTile only so that the view binder runs once per tile; the binder
     * returns true, so the adapter's default text binding is skipped.
     */
    protected fun createAdapter(context: Context) =
            SimpleCursorAdapter(context, LayoutIds.grid_selection, null, arrayOf("_id"), intArrayOf(IdRes.gridTile), 0).apply {
                viewBinder = SimpleCursorAdapter.ViewBinder { view: View, cursor: Cursor, _: Int ->
                    bindGridTile(view, cursor)
                }
            }

    fun bindGridTile(view: View, cursor: Cursor): Boolean {
        // Reuses a holder kept in the view's tag when there is one, otherwise builds a new one.
        val viewHolder = view.tag as? GalleryPhotoViewHolder ?: GalleryPhotoViewHolder(view)
        loadImage(viewHolder, toGalleryPhoto(cursor))
        return true
    }

    /**
     * Enqueues an asynchronous Coil request that decodes the file at photo.path into the holder's
     * image, sized to the photo_picker_image_size dimension.
     */
    protected open fun loadImage(holder: GalleryPhotoViewHolder, photo: GalleryPhoto) {
        val file = File(photo.path)
        val imageLoader = Coil.imageLoader(holder.image.context)
        val request = ImageRequest.Builder(holder.image.context)
            .data(file)
            .target(holder.image)
            .apply {
                size(resources.getDimensionPixelSize(DimenRes.photo_picker_image_size))
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * The projection is null, so every column is in the cursor; a null DATA path becomes an empty
     * string.
     */
    protected fun toGalleryPhoto(cursor: Cursor) = GalleryPhoto(
        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)).orEmpty()
    )

    /**
     * Results without the read permission change nothing, so the current prompt stays on screen.
     */
    fun handlePermissionResult(readPermission: String, permissions: List<String>) {
        if (permissions.contains(readPermission)) {
            privilegesGranted = true
            permissionContainer.visibility = View.GONE
            loadData()
            onPrivilegesGranted?.invoke()
        }
    }

    fun requestPermission() {
        permissionRequester?.requestPermissions(false)
    }

    /**
     * With no path argument there is no selection, so every external image is listed, newest
     * modified first.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val path = args?.getString(PATH_QUERY)

        // Restricts the query to images placed directly inside the given folder
        val selection = path?.let { "${MediaStore.Images.Media.DATA} LIKE ? AND ${MediaStore.Images.Media.DATA} NOT LIKE ?" }
        // For path /sdcard/DCIM, the first pattern matches /sdcard/DCIM/a.jpg and also
        // /sdcard/DCIM/sub/b.jpg; the second pattern then drops the nested file.
        val selectionArgs = path?.let { arrayOf("$it/%.%", "$it/%/%") }

        return CursorLoader(
            requireContext(),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        )
    }

    /**
     * initLoader with id 0 reuses a loader that already exists under that id, and args are only
     * read when the loader is first created.
     */
    protected fun loadData(path: String? = null) {
        val args = bundleOf(PATH_QUERY to path)
        LoaderManager.getInstance(this).initLoader(0, args, this)
    }

    /**
     * Does nothing, including onContentChanged, when the adapter has not been built yet.
     */
    protected open fun swapCursor(loader: Loader<Cursor>, data: Cursor?) {
        adapter?.let {
            it.swapCursor(data)
            onContentChanged()
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        swapCursor(loader, data)
    }

    /**
     * Examples: live true with stored null or false gives requestPermission; live false with
     * stored true or null gives the prompt; live false with stored false does nothing. The stored
     * state then takes the live value, or null if the requester does not exist yet.
     */
    fun updatePermissionState() {
        val grantedState = permissionRequester?.hasAllPermissions()
        if (grantedState == true) {
            // Re-requests unless the last known state was already granted, so a permission granted
            // outside the app hides the denied prompt and loads the photos.
            if (privilegesGranted != true) {
                requestPermission()
            }
        } else if (grantedState == false && privilegesGranted != false) {
            showPermissionPrompt()
        }
        privilegesGranted = grantedState
    }

    /**
     * Points the button back at requesting the permission, replacing the settings link that
     * notifyAdded may have set.
     */
    private fun showPermissionPrompt() {
        privilegesGranted = false
        permissionContainer.visibility = View.VISIBLE
        textPrivileges.setText(StringResources.privilege_memory_read_photo_permission)
        requestPrivilegeButton.setText(StringRes.privilege_grant_privileges)
        requestPrivilegeButton.setOnClickListener { onGrantClick(it) }
    }

    private fun openAppSettings(view: View) {
        startActivity(IntentFactory.appSettingsIntent(view.context))
    }

    companion object {
        /**
         * Bundle key for the folder path read in onCreateLoader.
         */
        const val PATH_QUERY = "path"
    }
}
