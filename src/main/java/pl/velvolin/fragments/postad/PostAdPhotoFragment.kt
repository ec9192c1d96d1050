/*
 * Runs the photo step of an ad posting form. It keeps a row of PhotoViewHolder views in
 * photosContainer in step with the photo list held by PostAdPhotoSendViewModel, and keeps
 * photoIndexByPath to tie upload events, which are keyed by local file path, to the holder at that
 * position. Photos come from the system picker, a fallback chooser activity, a cached list,
 * edit-mode downloads or the fragment arguments; each one is added to the view model and to a
 * holder, and then uploads are restarted. Upload and download events come as a flow from the view
 * model and are applied only while the fragment is resumed, moving each holder between waiting,
 * progress, uploaded and error states. Permission screens, delete dialogs and the add-photo box
 * all read this shared state, so every change to the photo list has to be followed by
 * refreshPhotoList or updateAddPhotoVisibility to keep the views and the map consistent.
 */
package pl.velvolin.fragments.postad

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norravia.category.Categories
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.norravia.common.util.UtilityHelper
import com.syletia.olx.posting.domain.ImageRotation
import com.syletia.posting.PhonePrefixes2
import com.syletia.posting.PredictionViewModel
import com.syletia.posting.models.PhotoUploadResponse
import com.syletia.posting.viewmodels.PhotoBottomSheetViewModel
import app.util.CollectionUtils
import app.util.ToastUtils
import ci0.PhotoCache
import tracking.putDraftId
import core.util.ExperimentHelper
import app.drawable.StringResKt
import lanvomex.putSellWithDelivery
import pl.velvolin.activities.MultiPhotoChooseActivity
import pl.velvolin.activities.NewAdPhotosActivity
import pl.velvolin.activities.PostAdViewModel
import pl.velvolin.data.AdPhoto
import pl.velvolin.data.GalleryPhoto
import pl.velvolin.data.NewAdvertPhoto
import pl.velvolin.fragments.postad.dialogs.DeleteMultiplePhotoDialogFragmentStyled
import pl.velvolin.fragments.postad.dialogs.DeletePhotoDialogFragmentStyled
import pl.velvolin.fragments.postad.dialogs.PhotoRemoveErrorDialogFragment
import pl.velvolin.fragments.postad.viewmodel.PostAdPhotoSendViewModel
import app.ui.CustomSnackbar
import qe0.FileUtils
import qe0.MultiPhotoPickContract
import qe0.SettingsIntents
import dispatchers.AppCoroutineDispatchers
import ue0.IdRes
import ue0.LayoutIds
import ue0.StringRes
import app.permissions2.PermissionRequester
import app.listeners.ListChangeCallback
import app.analytics.putCategory
import app.analytics.putSubcategory
import app.analytics.putPhotoCount
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Serves as the listener for both delete dialogs. The dialogs reach it as their target fragment,
 * which onResume sets again after recreation so that their callbacks land on the live instance.
 */
class PostAdPhotoFragment : HiltPostAdPhotoFragment(LayoutIds.fragment_post_ad_photo), DeletePhotoDialogFragmentStyled.DeletePhotoListener, DeleteMultiplePhotoDialogFragmentStyled.DeleteMultiplePhotoListener {

    /**
     * Registered as a field because Activity Result launchers must be registered before the
     * fragment is created. remainingSlots is passed as a lambda rather than a value, so the
     * contract reads the current count whenever it calls it instead of the 0 held at construction.
     * An empty result, as on cancel, adds nothing.
     */
    private val multiPhotoLauncher = registerForActivityResult(MultiPhotoPickContract { remainingSlots }) { uris ->
        if (uris.isNotEmpty()) handleGalleryUris(uris)
    }

    /**
     * Used when exactly one slot remains. The picker returns null when nothing is chosen; a chosen
     * uri is wrapped in a one-item list so both pickers share handleGalleryUris.
     */
    private val singlePhotoLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        uri?.let { handleGalleryUris(listOf(it)) }
    }

    /**
     * These views are bound in onViewCreated, so any method that touches them before then throws
     * UninitializedPropertyAccessException; setMaxPhotoCount checks view for that reason.
     */
    private lateinit var photoAddView: View
    private lateinit var addPhotosText: TextView
    private lateinit var photoAddedHeader: ViewGroup
    private lateinit var photosValidation: TextView
    private lateinit var scrollContainer: HorizontalScrollView
    private lateinit var photosContainer: LinearLayout
    private lateinit var downloadProgress: View
    private lateinit var downloadRetryBtn: Button
    private lateinit var downloadRetryContainer: View
    private lateinit var downloadErrorText: TextView

    private val newAdViewModel: PostAdViewModel by activityViewModels()
    val sendViewModel: PostAdPhotoSendViewModel by viewModels()
    val bottomSheetViewModel: PhotoBottomSheetViewModel by activityViewModels()
    private val predictionViewModel: PredictionViewModel by activityViewModels()

    /**
     * Stays 0 until setMaxPhotoCount runs or onCreate restores it from saved state. While it is 0,
     * remainingSlots is 0 and the picker shows only the limit snackbar.
     */
    private var maxPhotosCount = 0
    /**
     * Read from the arguments only on first creation and bound once by loadInitialPhotos from
     * onActivityCreated.
     */
    private var initialPhotos: List<GalleryPhoto>? = null

    private lateinit var mPermissionHelper: PermissionRequester
    /**
     * Set to true by the permission callback and back to false by both permission error screens.
     * onResume uses it to notice permissions granted while the user was away, for example in the
     * app settings.
     */
    private var awaitingPermissionCheck: Boolean = false

    /**
     * Shared by the retry button in onActivityCreated and on the grant-privileges screen, so both
     * request the permissions again the same way.
     */
    private val grantPrivilegesClickListener = View.OnClickListener { mPermissionHelper.requestPermissions(false) }

    /**
     * Set by downloadPhotosForEdit and kept in saved state. It turns off photo-based prediction,
     * adds the draft id to the photo-valid event, and makes permission grants restart uploads.
     */
    internal var isEditMode = false
    internal var photoUploadFlag = false

    lateinit var dispatchers: AppCoroutineDispatchers
    private lateinit var utilityHelper: UtilityHelper
    lateinit var bugTracker: BugTracker
    lateinit var categories: Categories
    lateinit var tracker: Tracker2

    lateinit var countryCode: String

    lateinit var experimentHelper: ExperimentHelper

    /**
     * Lazy so that the injected lateinit experimentHelper is read on first use rather than while
     * the fragment is being constructed.
     */
    private val isExperimentEnabled by lazy {
        experimentHelper.isEnabled("POSTING-1451")
    }

    /**
     * Falls back to "0" when the view model has no category yet, so the prediction call always
     * gets a non-null id.
     */
    val categoryId: String
        get() = sendViewModel.categoryId ?: "0"

    /**
     * True only outside edit mode, with the experiment on, and when the category is listed for the
     * country. The country entry is cast to List<String>; a missing entry or an entry of another
     * type becomes an empty list instead of throwing. The result is passed to fetchParamsAndTitle
     * in bindPhotoHolder.
     */
    private fun isCategoryPhotoValid(): Boolean =
        !isEditMode && isExperimentEnabled &&
            categories.isCategoryInExperiment(
                categoryId,
                (PhonePrefixes2.countryCodes[countryCode] as? List<String>).orEmpty()
            )

    /**
     * Saved and restored. Marks that the first activity creation has already bound the initial
     * photos, so later passes show the view model's state instead.
     */
    private var loaded = false
    private var addPhotosClicked = false

    override fun onRemoveFailed(photoPath: String) {
        showDeleteError()
    }

    private var holderBound = false

    /**
     * Filled from the fallback chooser result and kept in saved state. photoIdForPath checks it
     * first, so photos already picked there keep their gallery ids without a media store lookup.
     */
    private var pathToIdMap = mutableMapOf<String, Long>()
    /**
     * Maps each path to its holder position in insertion order and must stay parallel to
     * photoHolders. bindPhotos and refreshHoldersAfterReorder rebuild it whole, and removePhoto
     * shifts it. Its key count is the "has photos" test in updateAddPhotoVisibility and
     * removePhoto.
     */
    private var photoIndexByPath: LinkedHashMap<String, Int> = LinkedHashMap()
    /**
     * Kept parallel to the children of photosContainer; createPhotoHolder, syncHolderCount and
     * removePhoto change both together.
     */
    private val photoHolders: MutableList<PhotoViewHolder> = ArrayList()

    fun getUploadKey(): String? {
        return sendViewModel.riakKey
    }

    /**
     * Switches to edit mode and shows the progress state before the view model starts loading.
     * Completion comes back as PhotosDownloaded or ErrorShown. The view must already exist,
     * because showDownloadProgress touches the bound views.
     */
    fun downloadPhotosForEdit(riakKey: String?, adId: String?, photoUris: List<AdPhoto>) {
        isEditMode = true
        showDownloadProgress()
        sendViewModel.setPhotosFromDetails(riakKey, adId, photoUris)
    }

    /**
     * Puts a holder into the uploaded state. A tap opens the photo activity at this index with the
     * current list, index 0 is marked as the main photo, long press starts a drag, and a drop
     * reorders. Each call also points prediction at the first photo's server path and runs
     * fetchParamsAndTitle again, so a refresh of five uploaded photos calls it five times.
     */
    private fun bindPhotoHolder(holder: PhotoViewHolder, index: Int) {
        holder.showUploaded()
        holder.root.setOnClickListener {
            NewAdPhotosActivity.start(
                this,
                photoList,
                index,
                newAdViewModel.category,
                isEditMode
            )
        }
        with(holder) {
            setMainPhoto(index == 0)
            setIndex(index)
            setLongClickListener(this, index)
        }
        // After the view model moves the photo, refreshPhotoList rebinds every holder so that
        // indices, the main-photo mark and the click and drag listeners follow the new order.
        DragHelper.setMoveListener(holder) { from, to ->
            sendViewModel.movePhoto(from, to)
            refreshPhotoList()
        }
        holderBound = true
        predictionViewModel.photoUrl = photoList.firstOrNull()?.serverPath
        predictionViewModel.fetchParamsAndTitle(isCategoryPhotoValid(), categoryId, newAdViewModel.sessionId)
    }

    /**
     * Puts a holder into the error state; a tap restarts all pending uploads, not only this one.
     * The holder's index is looked up because the caller does not pass one; a holder no longer in
     * the list gives -1 and is not marked as the main photo.
     */
    private fun bindEmptyHolder(holder: PhotoViewHolder) {
        holder.showUploadError()
        holder.root.setOnClickListener { sendViewModel.restartUploads() }
        with(holder) {
            val index = photoHolders.indexOf(this)
            setLongClickListener(this, index)
            setMainPhoto(index == 0)
        }
    }

    private fun resetPhotoHolder(path: String) {
        findHolderByPath(path)?.showWaiting()
    }

    /**
     * Returns null for a path that is not in the map, so late events for removed photos are
     * dropped. A mapped index is used directly on photoHolders, which relies on the two staying
     * parallel.
     */
    private fun findHolderByPath(path: String): PhotoViewHolder? {
        val holder = photoIndexByPath[path]?.let {
            photoHolders[it]
        }
        return holder
    }

    /**
     * This and the following event handlers defer their view work with launchWhenResumed, so an
     * event that arrives while the fragment is paused is applied on the next resume instead of
     * touching views that may not be showing.
     */
    fun onPhotosDownloaded() {
        lifecycleScope.launchWhenResumed {
            refreshPhotoList()
            updateAddPhotoVisibility()
        }
    }

    fun onPhotosDownloadedError(errorCode: Int) {
        lifecycleScope.launchWhenResumed {
            showDownloadError(errorCode)
        }
    }

    fun onPhotoWaitingInUploadQueue(path: String) {
        lifecycleScope.launchWhenResumed {
            resetPhotoHolder(path)
        }
    }

    fun onPhotoUploadStart(photoPath: String) {
        lifecycleScope.launchWhenResumed {
            findHolderByPath(photoPath)?.showUploadStart()
        }
    }

    fun onPhotoUploadProgressChange(photoPath: String) {
        lifecycleScope.launchWhenResumed {
            findHolderByPath(photoPath)?.showUploadProgress()
        }
    }

    /**
     * Upload results are also deferred until the fragment is resumed, then setPhotoUploadedEnd
     * decides the holder state.
     */
    fun onPhotoUploaded(photoPath: String, response: PhotoUploadResponse?, logicServerError: Boolean) {
        lifecycleScope.launchWhenResumed {
            setPhotoUploadedEnd(photoPath, response, logicServerError)
        }
    }

    /**
     * Returns early when the path was removed in the meantime. A null response puts the holder in
     * the error state. A response flagged as a server logic error rebuilds all holders from the
     * view model and shows the server's message, or a generic one when that message is blank. Any
     * other response records the photo-valid event and binds the holder as uploaded.
     */
    private fun setPhotoUploadedEnd(photoPath: String, response: PhotoUploadResponse?, logicServerError: Boolean) {
        val pos = photoIndexByPath[photoPath] ?: return
        val holder = photoHolders[pos]
        if (response != null) {
            if (logicServerError) {
                refreshPhotoList()
                updateAddPhotoVisibility()
                val errorMessage = response.errorMessage
                if (!errorMessage.isNullOrBlank()) {
                    ToastUtils.makeFragmentToast(this, errorMessage, true)?.show()
                } else {
                    ToastUtils.makeFragmentToast(this, getString(StringRes.photos_server_photo_handling_error), true)?.show()
                }
            } else {
                tracker.trackPostingEvent("posting_photo_valid", isEditMode) {
                    putPhotoValidParams()
                    putSellWithDelivery(photoUploadFlag)
                    putCategory(newAdViewModel.category)
                    putSubcategory(newAdViewModel.subcategory)
                    // The count is the number of mapped paths, which includes photos whose uploads
                    // are still running.
                    putPhotoCount(photoIndexByPath.keys.size.toString())
                    if (isEditMode) {
                        putDraftId(getSendDraftIdValue())
                    }
                }
                bindPhotoHolder(holder, pos)
            }
        } else {
            bindEmptyHolder(holder)
        }
    }

    // Paths already added that are missing from newPhotos
    private fun getNewPhotoPaths(newPhotos: List<String>): List<String> {
        val currentPhotos = photoIndexByPath.keys.toList()
        // List.minus drops every occurrence of each path in newPhotos and keeps the current order;
        // for example, [a, b, c] minus [b, d] gives [a, c].
        return currentPhotos.minus(newPhotos)
    }

    /**
     * Builds a path-to-photo map first so that only paths still known to the view model are
     * removed. It then adds the selection that was waiting for the confirmation; addPhotoPaths
     * skips paths already present and restarts uploads.
     */
    override fun onMultiplePhotosDeleted(removedPhotoPaths: List<String>, photosToUpload: List<String>?) {
        val currentPhotos = sendViewModel.photos
        val mapped = mutableMapOf<String, NewAdvertPhoto>()
        currentPhotos.forEach { item ->
            mapped[item.localFilePath] = item
        }
        removedPhotoPaths.forEach {
            val photo = mapped[it]
            if (photo != null)
                removePhoto(photo.localFilePath)
        }
        photosToUpload?.let {
            addPhotoPaths(photosToUpload)
        }
    }

    /**
     * On recreation only maxPhotosCount is restored here; the other saved fields are read in
     * onActivityCreated. On first creation the argument list is read, and the cast checks only
     * that the value is a List, not the type of its elements.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            maxPhotosCount = savedInstanceState.getInt(MAX_PHOTOS_COUNT_KEY)
        } else {
            val arguments = arguments
            if (arguments != null) {
                val photos = arguments.getSerializable(PHOTOS_TO_INIT_KEY)
                initialPhotos = photos as? List<GalleryPhoto>
            }
        }

        // Built on the parent fragment, so permission results arrive through
        // onRequestPermissionsResult. Its callback restarts uploads in edit mode and sets
        // awaitingPermissionCheck so that onResume checks again.
        mPermissionHelper = PermissionRequester(
            requireParentFragment(),
            permissionsToRequest,
            PERMISSION_REQUEST_CODE
        ) {
            if (isEditMode) {
                restartUploads()
            }
            awaitingPermissionCheck = true
        }.apply {
            // The two rationale branches lead to different screens: notifyAdded sends the user to
            // app settings, and notifyRemoved offers to grant again. Both record the same event
            // with the category and subcategory.
            setRationaleCallback(
                object : ListChangeCallback {
                    override fun notifyAdded(adapter: List<*>, paths: List<*>) {
                        showOpenSettingsError()
                        tracker.trackEvent("gps_denied") {
                            putCategory(newAdViewModel.category)
                            putSubcategory(newAdViewModel.subcategory)
                        }
                    }

                    override fun notifyRemoved(adapter: List<*>, paths: List<*>) {
                        showGrantPrivilegesError()
                        tracker.trackEvent("gps_denied") {
                            putCategory(newAdViewModel.category)
                            putSubcategory(newAdViewModel.subcategory)
                        }
                    }
                }
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The spread copies the Array<out String> into the Array<String> the helper takes.
        mPermissionHelper.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * If the user came back with permissions newly granted, the request is repeated and edit-mode
     * uploads restart. The flag then records whether permissions are still missing, so this restart
     * happens only once after they are granted.
     */
    override fun onResume() {
        super.onResume()
        val ok = mPermissionHelper.hasAllPermissions()
        if (awaitingPermissionCheck && ok) {
            mPermissionHelper.requestPermissions(false)
            if (isEditMode) {
                restartUploads()
            }
        }
        awaitingPermissionCheck = !ok
        // A dialog recreated after a configuration change would otherwise still target the old
        // fragment instance.
        restoreDialogTarget(DELETE_SINGLE_TAG)
        restoreDialogTarget(DELETE_MULTIPLE_TAG)
    }

    /**
     * Sets this fragment as the target of the dialog shown under the given tag.
     */
    private fun restoreDialogTarget(dialogTag: String) {
        // When no dialog is showing under the tag, findFragmentByTag returns null and nothing
        // changes.
        val dialog = parentFragmentManager.findFragmentByTag(dialogTag)

        dialog?.setTargetFragment(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photoAddView = view.findViewById(IdRes.photos_add_box)
        addPhotosText = view.findViewById(IdRes.addPhotos)
        photoAddedHeader = view.findViewById(IdRes.photoAddedHeader)
        photosValidation = view.findViewById(IdRes.photosValidation)
        scrollContainer = view.findViewById(IdRes.scrollContainer)
        photosContainer = view.findViewById(IdRes.photos_container)
        downloadProgress = view.findViewById(IdRes.downloadProgress)

        downloadRetryBtn = view.findViewById(IdRes.downloadRefresh)
        downloadRetryContainer = view.findViewById(IdRes.container_download_error)
        downloadErrorText = view.findViewById(IdRes.text_download_error)

        // launchWhenStarted on the view lifecycle pauses collection while the view is stopped and
        // cancels it when the view is destroyed, so the handlers never run without bound views.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sendViewModel.observePhotoEvents().collect(UiEventCollector(this@PostAdPhotoFragment))
        }

        viewLifecycleOwner.collectLatestLifecycleFlow(bottomSheetViewModel.eventFlow) {
            onBottomSheetEvent(it)
        }
    }

    /**
     * Choosing the library opens the picker and records the click. A camera click is only recorded
     * here. The snackbar needs a view and is skipped once the view is gone.
     */
    fun onBottomSheetEvent(event: PhotoBottomSheetViewModel.PhotoBottomSheetEvent) {
        when (event) {
            is PhotoBottomSheetViewModel.PhotoBottomSheetEvent.OpenPhotoChooser -> {
                openPhotoPicker()
                tracker.trackPostingEvent("posting_photo_library_click", isEditMode) {
                    putCategory(newAdViewModel.category)
                    putSubcategory(newAdViewModel.subcategory)
                    putPhotoPickerParams()
                }
            }
            PhotoBottomSheetViewModel.PhotoBottomSheetEvent.CameraClicked -> {
                tracker.trackPostingEvent("posting_photo_camera_click", isEditMode) {
                    putCategory(newAdViewModel.category)
                    putSubcategory(newAdViewModel.subcategory)
                    putPhotoPickerParams()
                }
            }
            is PhotoBottomSheetViewModel.PhotoBottomSheetEvent.ShowSnackbar -> {
                view?.let {
                    CustomSnackbar.createDefault(
                        it,
                        message = getString(event.resId)
                    ).show()
                }
            }
        }
    }

    /**
     * Routes view model events to the handlers above. The delete dialog is shown only while the
     * fragment is added and its state is not saved, because committing a dialog after
     * onSaveInstanceState throws IllegalStateException. After every event, prediction is pointed
     * at the current first photo.
     */
    internal fun onPostAdPhotoSendEvent(event: PostAdPhotoSendViewModel.UiEvent) {
        when (event) {
            is PostAdPhotoSendViewModel.UiEvent.PhotosRemoved -> {
                if (isAdded && !parentFragmentManager.isStateSaved) {
                    DeleteMultiplePhotoDialogFragmentStyled.create(event.photosToRemove).show(parentFragmentManager, DELETE_MULTIPLE_TAG)
                }
            }
            PostAdPhotoSendViewModel.UiEvent.PhotosDownloaded -> onPhotosDownloaded()
            is PostAdPhotoSendViewModel.UiEvent.ErrorShown -> onPhotosDownloadedError(event.errorCode)
            is PostAdPhotoSendViewModel.UiEvent.PhotoTaskRestored -> onPhotoWaitingInUploadQueue(event.path)
            is PostAdPhotoSendViewModel.UiEvent.UploadStarted -> onPhotoUploadStart(event.path)
            is PostAdPhotoSendViewModel.UiEvent.UploadFinished -> onPhotoUploaded(event.photoPath, event.response, event.logicServerError)
            is PostAdPhotoSendViewModel.UiEvent.TransferProgress -> onPhotoUploadProgressChange(event.path)
            is PostAdPhotoSendViewModel.UiEvent.UriSelected -> {
                // Asks the media scanner to index the selected uri.
                context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, event.uri))
            }
            is PostAdPhotoSendViewModel.UiEvent.PhotoAdded -> {
                // Sends the added photo in a broadcast; the cast requires the photo object to
                // implement Parcelable, or it throws ClassCastException.
                val intent = Intent("photo_uploaded_broadcast").apply {
                    putExtra("photo_uploaded", event.photo as Parcelable)
                }
                context?.sendBroadcast(intent)
            }
        }

        predictionViewModel.photoUrl = photoList.firstOrNull()?.serverPath
    }

    val photoList: List<NewAdvertPhoto> get() = sendViewModel.photos

    /**
     * Duplicates are skipped: a path already mapped, or repeated earlier in the same list, is not
     * added twice. The upload restart then queues the new entries.
     */
    fun addPhotoPaths(pathList: List<String>) {
        addPhotosWithRotation(pathList)
        sendViewModel.restartUploads()
    }

    /**
     * Runs on the fragment's lifecycleScope because the copy is suspending. The cached file paths
     * go through addPhotoPaths, and then all holders are rebound.
     */
    private fun handleGalleryUris(uris: List<Uri>) {
        lifecycleScope.launch {
            sendViewModel.copyPhotoUrisToCache(uris).let { addPhotoPaths(it) }
            refreshPhotoList()
        }
    }

    /**
     * The holder is created first, so its position is size - 1; for example, with two holders the
     * new one gets position 2. The same position is stored in the map and in the view model, and
     * the holder waits until upload events arrive.
     */
    fun addPhotoByPath(path: String) {
        val holder = createPhotoHolder()
        holder.bind(path, ImageRotation.DEGREES_0)
        scrollToEndDelayed()
        val pos = photoHolders.size - 1
        photoIndexByPath[path] = pos
        sendViewModel.addPhoto(path, pos)
        holder.showWaiting()
        updateAddPhotoVisibility()
    }

    /**
     * Same as addPhotoByPath, but the given rotation is passed on to both the holder and the view
     * model.
     */
    fun addPhotoWithRotation(path: String, rotation: ImageRotation) {
        val holder = createPhotoHolder()
        holder.bind(path, rotation)
        scrollToEndDelayed()
        val pos = photoHolders.size - 1
        photoIndexByPath[path] = pos
        sendViewModel.addPhoto(path, pos, rotation)
        holder.showWaiting()
        updateAddPhotoVisibility()
    }

    /**
     * The id comes from photoIdForPath, so it may be 0 when no id can be found.
     */
    fun getPhotosAsGalleryPhotos(): List<GalleryPhoto> {
        return sendViewModel.photos.map {
            GalleryPhoto(
                photoIdForPath(it.localFilePath),
                it.localFilePath
            )
        }
    }

    /**
     * Looks in three places in turn: the chooser's saved ids, then the media store through the
     * content resolver, then 0 when the fragment is detached or the path is unknown.
     */
    fun photoIdForPath(path: String): Long {
        return pathToIdMap[path]
            ?: context?.let { FileUtils.getMediaId(path, it.contentResolver) }
            ?: 0L
    }

    fun addPhotoIfAbsent(path: String) {
        if (!photoIndexByPath.containsKey(path))
            addPhotoByPath(path)
    }

    /**
     * Only the count changes here; holders are bound by the caller. Shrinking removes from the
     * end; for example, 5 holders with 3 requested removes indices 4 and 3. Growing appends empty
     * holders.
     */
    fun syncHolderCount(requestedHoldersCount: Int) {
        when {
            photoHolders.size > requestedHoldersCount -> {
                for (i in photoHolders.size downTo requestedHoldersCount + 1) {
                    photosContainer.removeViewAt(i - 1)
                    photoHolders.removeAt(i - 1)
                }
            }
            photoHolders.size < requestedHoldersCount -> {
                for (i in photoHolders.size until requestedHoldersCount) {
                    createPhotoHolder()
                }
            }
        }
    }

    fun addPhotoWithRotationIfAbsent(path: String, rotation: ImageRotation) {
        if (!photoIndexByPath.containsKey(path))
            addPhotoWithRotation(path, rotation)
    }

    /**
     * Every path from the pickers starts with zero rotation; paths already mapped are skipped.
     */
    private fun addPhotosWithRotation(paths: List<String>) {
        val rotation = ImageRotation.DEGREES_0
        paths.forEach {
            addPhotoWithRotationIfAbsent(it, rotation)
        }
    }

    /**
     * Rebinds only holders whose path or rotation differs from the snapshot taken before the
     * merge, so unchanged images are not reloaded. oldPhotos must hold at least as many items as
     * the current list, or oldPhotos[i] throws. The map is rebuilt in the new order and states are
     * reapplied.
     */
    fun refreshHoldersAfterReorder(oldPhotos: List<NewAdvertPhoto>) {
        downloadProgress.visibility = View.INVISIBLE
        photoAddedHeader.visibility = View.VISIBLE
        val updatedPhotoIndexMap = LinkedHashMap<String, Int>()
        val currentPhotos = sendViewModel.photos
        syncHolderCount(currentPhotos.size)
        currentPhotos.forEachIndexed { i, it ->
            val previous = oldPhotos[i]
            val pathChanged = it.localFilePath != previous.localFilePath
            val rotationChanged = it.rotate != previous.rotate
            if (pathChanged || rotationChanged) {
                photoHolders[i].bind(it.localFilePath, it.rotate)
            }
            updatedPhotoIndexMap[it.localFilePath] = i
        }
        photoIndexByPath = updatedPhotoIndexMap
        updatePhotoStates(currentPhotos)
    }

    /**
     * Adds the view and the holder in the same step, which keeps photoHolders parallel to the
     * container. requireContext throws if the fragment is detached.
     */
    fun createPhotoHolder(): PhotoViewHolder {
        return PhotoViewHolder(
            requireContext(),
            photosContainer,
            dispatchers
        ).also {
            photosContainer.addView(it.root)
            photoHolders.add(it)
        }
    }

    fun refreshPhotoList() {
        val photos = sendViewModel.photos
        bindPhotos(photos)
    }

    /**
     * Rebinds every holder from the given list, replaces the map and then applies the upload
     * states. The header shows only when there is at least one photo.
     */
    private fun bindPhotos(photos: List<NewAdvertPhoto>) {
        downloadProgress.visibility = View.INVISIBLE
        photoAddedHeader.visibility = if (photos.isNotEmpty()) View.VISIBLE else View.GONE
        val indicesMap = LinkedHashMap<String, Int>()

        syncHolderCount(photos.size)
        for (i in photos.indices) {
            val photo = photos[i]
            photoHolders[i].bind(photo.localFilePath, photo.rotate)
            indicesMap[photo.localFilePath] = i
        }
        photoIndexByPath = indicesMap
        updatePhotoStates(photos)
    }

    /**
     * Called by the single-photo delete dialog once the user confirms.
     */
    override fun onRemoved(photoPath: String) {
        removePhoto(photoPath)
        refreshPhotoList()
    }

    override fun onDeleteMultipleConfirmed(photoPaths: List<String>) {
        photoPaths.forEach { removePhoto(it) }
        refreshPhotoList()
    }

    /**
     * Wraps each gallery photo with its list index as a NewAdvertPhoto and binds the holders; the
     * view model's list is not changed here.
     */
    private fun loadInitialPhotos() {
        if (initialPhotos != null) {
            val resolved = initialPhotos!!.mapIndexed { i, it -> NewAdvertPhoto(i, localPath = it.path) }
            bindPhotos(resolved)
        }
    }

    /**
     * Removes the photo from the view model first; a path missing from the map leaves the holders
     * untouched. Later positions shift down by one; for example, {a:0, b:1, c:2} without b becomes
     * {a:0, c:1}. Setting values of existing keys while iterating is not a structural change, so
     * the loop does not throw. When the last photo goes, the prediction photo is cleared.
     */
    fun removePhoto(photoPath: String) {
        sendViewModel.removePhoto(photoPath)
        val photoIndex = photoIndexByPath.remove(photoPath) ?: return
        for ((i, value) in photoIndexByPath.entries) {
            if (value > photoIndex) {
                photoIndexByPath[i] = value - 1
            }
        }
        val photoHolder = photoHolders[photoIndex]
        photoHolders.remove(photoHolder)
        photosContainer.removeView(photoHolder.root)
        updateAddPhotoVisibility()
        if (photoIndexByPath.keys.size == 0) {
            predictionViewModel.photoUrl = null
        }
    }

    /**
     * Only the view model is cleared; holders and the map change on the next refresh.
     */
    fun clearPhotos() {
        sendViewModel.clearAll()
    }

    /**
     * Loads photos cached under the same key that saveCachedPhotos uses, with a maximum age of one
     * day (86400 seconds). Files that no longer exist on disk are skipped, the rest are queued for
     * upload again, and the holders are rebuilt.
     */
    fun restoreCachedPhotos(context: Context) {
        val cachedPhotos = PhotoCache.load(context, "postingadphotos", TimeUnit.DAYS.toSeconds(1))
        if (!cachedPhotos.isNullOrEmpty()) {
            sendViewModel.clearAll()
            cachedPhotos.forEach { photo ->
                val path = photo.localFilePath
                if (File(path).exists()) {
                    addPhotoWithRotationIfAbsent(path, photo.rotate)
                }
            }
            sendViewModel.restartUploads()
            refreshPhotoList()
        }
    }

    fun saveCachedPhotos(context: Context) {
        PhotoCache.save(context, "postingadphotos", sendViewModel.photos)
    }

    fun getSendDraftIdValue(): String? {
        return sendViewModel.draftId
    }

    /**
     * Shows the progress state first, so the user sees activity until events arrive.
     */
    fun restartUploads() {
        showDownloadProgress()
        sendViewModel.restartUploads()
    }

    /**
     * Scrolls to the end after a short delay.
     */
    fun scrollToEndDelayed() {
        // Posted rather than run at once, because the holder just added has not been laid out yet
        // and the scroll range would not include it.
        val scroll = scrollContainer
        scroll.postDelayed(
            {
                scrollContainer.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            },
            20
        )
    }

    /**
     * Does nothing when there is no draft id; otherwise it changes the given photo objects in
     * place.
     */
    fun setPhotosDraftId(photos: List<NewAdvertPhoto>) {
        val id = getSendDraftIdValue()
        id ?: return
        photos.forEach {
            it.adId = id
        }
    }

    /**
     * A photo without a matching holder is logged and skipped instead of throwing
     * IndexOutOfBoundsException.
     */
    fun updatePhotoStates(photos: List<NewAdvertPhoto>) {
        photos.forEachIndexed { index, photo ->
            if (index in photoHolders.indices) {
                photoHolders[index].let {
                    updateHolderState(it, photo, index)
                }
            } else {
                bugTracker.log("setAllPhotoHoldersUiBasedOnPhotoStates index:$index, size:${photoHolders.size}")
            }
        }
    }

    fun updateHolderState(holder: PhotoViewHolder, photoWithState: NewAdvertPhoto, index: Int) {
        with(holder) {
            // The order of checks matters: a photo that is sent and also flagged with an error
            // shows the error state, and one that is neither shows waiting.
            when {
                photoWithState.isSent && !photoWithState.isErrorOccurred -> bindPhotoHolder(this, index)
                photoWithState.isErrorOccurred -> bindEmptyHolder(this)
                else -> showWaiting()
            }
        }
    }

    /**
     * Returns -1 when the validation text is hidden or gone, so callers can tell that no scroll
     * target exists.
     */
    fun getValidationTop(): Int {
        return when (photosValidation.visibility) {
            View.VISIBLE -> photosValidation.top
            else -> -1
        }
    }

    fun getPhotoListText(): String {
        val photos = sendViewModel.photos
        // Space-separated apolloId values in list order; an empty list gives an empty string.
        return photos.joinToString(" ") { it.apolloId }
    }

    /**
     * The clip carries the index given at bind time as text, and every bind sets the listener
     * again so the index stays current after reordering. Returning true consumes the long press.
     */
    fun setLongClickListener(holder: PhotoViewHolder, index: Int) {
        holder.root.apply {
            setOnLongClickListener {
                val clipData =
                    ClipData("image_drag", arrayOf(), ClipData.Item(index.toString()))
                val dragShadow = ImageDragShadowBuilder(holder.imageView)
                ViewCompat.startDragAndDrop(
                    it,
                    clipData,
                    dragShadow,
                    null,
                    0
                )
                return@setOnLongClickListener true
            }
        }
    }

    fun getPhotoSignatures(): String {
        // Each photo gives "id,rotation,width,height", joined by single spaces; for example, two
        // photos give "<id1>,<r1>,<w1>,<h1> <id2>,<r2>,<w2>,<h2>".
        return sendViewModel.photos.joinToString(" ") {
            with(it) {
                "$apolloId,${rotationToSent.value},$width,$height"
            }
        }
    }

    fun setDraftValue(value: String) {
        sendViewModel.updateDraftValue(value)
    }

    /**
     * Lowering the limit cuts the list first; for example, going from 8 to 5 keeps 5 photos. Views
     * are refreshed only when the view exists. Raising the limit only stores it. Because the field
     * starts at 0, the first call never cuts. A limit of 0 clears all photos.
     */
    fun setMaxPhotoCount(newMaxPhotoCount: Int) {
        if (newMaxPhotoCount < maxPhotosCount) {
            sendViewModel.cutPhotosToSize(newMaxPhotoCount)
            if (view != null) {
                refreshPhotoList()
            }
        }

        maxPhotosCount = newMaxPhotoCount
        if (view != null) {
            updateAddPhotoVisibility()
        }
        if (newMaxPhotoCount == 0) {
            sendViewModel.clearAll()
        }
    }

    /**
     * An ongoing upload takes precedence. all() is true for an empty list, so no photos counts as
     * all photos sent.
     */
    fun getPhotoSendStatus(): PhotoSendStatus {
        return when {
            sendViewModel.isUploading -> PhotoSendStatus.StillSendingPhotos
            sendViewModel.photos.all { it.isSent } -> PhotoSendStatus.AllPhotosSent
            else -> PhotoSendStatus.PhotosSendingError
        }
    }

    /**
     * Adds the text under the "photos" key only when the validation message is showing.
     */
    fun fillValidationErrors(errors: MutableMap<String, String>) {
        if (photosValidation.visibility == View.VISIBLE) {
            errors.put("photos", photosValidation.text.toString())
        }
    }

    fun showDownloadError(status: Int) {
        // Without the privileges the user is sent to the app settings
        if (status == 3) {
            // When the permissions are still missing, the settings screen replaces the retry
            // screen for this status.
            if (!mPermissionHelper.hasAllPermissions()) {
                showOpenSettingsError()
                return
            }
        }

        // Shows the retry button without the message text and changes only the button's label, so
        // its click listener stays as set before.
        downloadProgress.visibility = View.INVISIBLE
        photoAddedHeader.visibility = View.INVISIBLE
        downloadRetryBtn.visibility = View.VISIBLE
        downloadRetryContainer.visibility = View.VISIBLE
        downloadErrorText.visibility = View.GONE
        downloadRetryBtn.setText(StringRes.photos_retry_download)
    }

    fun showDownloadProgress() {
        downloadProgress.visibility = View.VISIBLE
        photoAddedHeader.visibility = View.INVISIBLE
        downloadRetryBtn.visibility = View.INVISIBLE
        downloadRetryContainer.visibility = View.INVISIBLE
    }

    /**
     * With the system picker available, the number of free slots picks the path: 0 shows the limit
     * snackbar, 1 opens the single picker, and more opens the multi picker. For example, a limit
     * of 8 with 7 photos opens the single picker. Without the system picker, the chooser activity
     * gets the current photos and the limit.
     */
    private fun openPhotoPicker() {
        if (PickVisualMedia.isPhotoPickerAvailable()) {
            val request = PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            when (remainingSlots) {
                0 -> {
                    view?.let {
                        CustomSnackbar.createDefault(it, message = getString(StringRes.photo_max, maxPhotosCount)).show()
                    }
                }
                1 -> singlePhotoLauncher.launch(request)
                else -> multiPhotoLauncher.launch(request)
            }
        } else {
            MultiPhotoChooseActivity.start(this, ArrayList(getPhotosAsGalleryPhotos()), maxPhotosCount)
        }
    }

    /**
     * Sets this fragment as the dialog's target so the confirm callbacks reach it, and skips
     * showing once state is saved, to avoid IllegalStateException.
     */
    fun showDeleteMultipleDialog(photos: List<NewAdvertPhoto>, photosToUpload: List<String>) {
        if (isAdded && !parentFragmentManager.isStateSaved) {
            val dialog = DeleteMultiplePhotoDialogFragmentStyled.createWithUpload(photos, photosToUpload)
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, DELETE_MULTIPLE_TAG)
        }
    }

    fun showDeleteError() {
        if (isAdded && !parentFragmentManager.isStateSaved) {
            PhotoRemoveErrorDialogFragment.newInstance().show(parentFragmentManager, DELETE_ERROR_TAG)
        }
    }

    /**
     * Hides the add box and the header so that only the permission message and a grant button
     * show; the button asks for the permissions again.
     */
    fun showGrantPrivilegesError() {
        awaitingPermissionCheck = false
        downloadProgress.visibility = View.INVISIBLE
        photoAddedHeader.visibility = View.INVISIBLE
        photoAddView.visibility = View.INVISIBLE
        downloadRetryBtn.visibility = View.VISIBLE
        downloadRetryContainer.visibility = View.VISIBLE
        downloadErrorText.visibility = View.VISIBLE
        downloadErrorText.setText(StringResKt.privilege_memory_read_write_photo_permission)
        downloadRetryBtn.setText(StringRes.privilege_grant_privileges)
        downloadRetryBtn.setOnClickListener(grantPrivilegesClickListener)
    }

    /**
     * Joins the two messages with a space, and the button opens this app's settings page.
     */
    fun showOpenSettingsError() {
        awaitingPermissionCheck = false
        downloadProgress.visibility = View.INVISIBLE
        photoAddedHeader.visibility = View.INVISIBLE
        photoAddView.visibility = View.INVISIBLE
        downloadRetryBtn.visibility = View.VISIBLE
        downloadRetryContainer.visibility = View.VISIBLE
        downloadErrorText.visibility = View.VISIBLE
        val text = "${getString(StringResKt.privilege_memory_read_write_photo_permission)} ${getString(StringRes.privilege_permissions_could_be_granted_in_app_settings)}"
        downloadErrorText.text = text
        downloadRetryBtn.setText(StringRes.privilege_show_settings)
        downloadRetryBtn.setOnClickListener { v ->
            startActivity(SettingsIntents.appSettings(v.context))
        }
    }

    /**
     * Clamped at 0; for example, a limit of 8 with 10 photos gives 0, not -2.
     */
    val remainingSlots: Int
        get() = (maxPhotosCount - sendViewModel.photos.size).coerceAtLeast(0)

    /**
     * Computed on each access. Below Android 13 (TIRAMISU, API 33) it asks for the storage read
     * and write permissions; from 13 on, only READ_MEDIA_IMAGES.
     */
    private val permissionsToRequest: Array<String> get() {
        val isBelowTiramisu = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        return if (isBelowTiramisu) {
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        } else {
            arrayOf(
                "android.permission.READ_MEDIA_IMAGES"
            )
        }
    }

    override fun onDeleteDialogError() {
        showDeleteError()
    }

    /**
     * Sets up the click listeners, then restores the saved fields. After a recreation, or when
     * photos were already loaded, the screen reflects the view model: progress, a download error,
     * or the photo list. On the very first pass it binds the initial photos instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        photoAddView.setOnClickListener {
            addPhotosClicked = true
            bottomSheetViewModel.showBottomSheet()
            tracker.trackPostingEvent("posting_photo_click", isEditMode) {
                putCategory(newAdViewModel.category)
                putSubcategory(newAdViewModel.subcategory)
            }
        }
        photoAddedHeader.setOnClickListener { openPhotoPicker() }
        downloadRetryBtn.setOnClickListener(grantPrivilegesClickListener)

        if (savedInstanceState != null) {
            loaded = savedInstanceState.getBoolean(LOADED_KEY)
            isEditMode = savedInstanceState.getBoolean(IS_EDIT_MODE_KEY)
            // onSaveInstanceState always writes this key, so the non-null cast holds for bundles
            // it produced.
            pathToIdMap = savedInstanceState.getSerializable(PATH_TO_ID_MAP_KEY) as MutableMap<String, Long>
            addPhotosClicked = savedInstanceState.getBoolean(ADD_PHOTOS_CLICKED_KEY)
        }

        if (savedInstanceState != null || loaded) {
            when {
                sendViewModel.isDownloading -> {
                    showDownloadProgress()
                }

                sendViewModel.hasDownloadError() -> {
                    showDownloadError(sendViewModel.downloadStatus)
                }

                else -> {
                    refreshPhotoList()
                    updateAddPhotoVisibility()
                }
            }
        } else {
            loaded = true
            loadInitialPhotos()
            updateAddPhotoVisibility()
        }
    }

    /**
     * Handles three request codes. For 8000, the view model merges the returned list and holders
     * are rebound against a snapshot taken just before the merge. For the single-photo code, the
     * returned path is added if absent. For 12396, the chooser's selection replaces the current
     * one. A missing extra on an OK result throws IllegalArgumentException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val photos =
                    data.getParcelableArrayListExtra<NewAdvertPhoto>("extras_key_advert_photos")
                        ?: throw IllegalArgumentException("Required value was null.")

                val currentPhotos = sendViewModel.photos.toList()
                sendViewModel.mergePhotos(photos)
                refreshHoldersAfterReorder(currentPhotos)
                updateAddPhotoVisibility()
            }
        }
        if (requestCode == REQ_CODE_SINGLE_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val path = data.getStringExtra("imagePath")
                    ?: throw IllegalArgumentException("Required value was null.")
                addPhotoIfAbsent(path)
            }

            // Runs even when the user cancels, so the holder states always match the view model.
            updatePhotoStates(sendViewModel.photos)
        }
        if (requestCode == 12396) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val photoList = data.getParcelableArrayListExtra<GalleryPhoto>("imageObject")
                    ?: throw IllegalArgumentException("Required value was null.")
                val photosPath = data.getStringArrayListExtra("imagePath")
                    ?: throw IllegalArgumentException("Required value was null.")

                // Rebuilt from the chooser's result, so ids from earlier selections do not linger.
                pathToIdMap.clear()
                for (i in photoList.indices) {
                    val photo = photoList[i]
                    pathToIdMap[photo.path] = photo.imageId
                }
                // These are the paths currently shown that the user left out in the chooser.
                val diffUploadPhotoList = getNewPhotoPaths(photosPath)

                if (diffUploadPhotoList.isNotEmpty()) {
                    // Uploads are cancelled before deciding. Deselected photos that are neither
                    // sent nor uploading are removed at once; the rest need confirmation, and the
                    // dialog carries the full selection to add afterwards. For example, with [a,
                    // b, c] shown and [a, c, d] returned, a sent b opens the dialog; an unsent b
                    // is removed and d is added, while a and c are skipped.
                    sendViewModel.cancelUploads()
                    val filteredPhotosToDelete = CollectionUtils.filterMatching(sendViewModel.photos, diffUploadPhotoList) { photo, it ->
                        photo.localFilePath == it
                    }
                    val photosFinishedUploading =
                        filteredPhotosToDelete
                            .fold(mutableListOf<NewAdvertPhoto>(), { acc, photo ->
                                if (photo.isSent || photo.isUploading) {
                                    acc += photo
                                } else {
                                    removePhoto(photo.localFilePath)
                                }
                                acc
                            })
                    if (photosFinishedUploading.isNotEmpty()) {
                        setPhotosDraftId(photosFinishedUploading)
                        showDeleteMultipleDialog(photosFinishedUploading, photosPath)
                    } else {
                        addPhotoPaths(photosPath)
                        refreshPhotoList()
                    }
                } else {
                    addPhotoPaths(photosPath)
                    refreshPhotoList()
                }
            }

            updatePhotoStates(sendViewModel.photos)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(MAX_PHOTOS_COUNT_KEY, maxPhotosCount)
        outState.putBoolean(LOADED_KEY, loaded)
        outState.putBoolean(IS_EDIT_MODE_KEY, isEditMode)
        // putSerializable needs a Serializable map. The LinkedHashMap from mutableMapOf is one;
        // any other map type is copied into a HashMap.
        outState.putSerializable(PATH_TO_ID_MAP_KEY, (pathToIdMap as? Serializable) ?: HashMap(pathToIdMap))
        outState.putBoolean(ADD_PHOTOS_CLICKED_KEY, addPhotosClicked)
    }

    /**
     * Uses the mapped paths rather than the view model list, so it reflects the holders that are
     * currently shown.
     */
    fun updateAddPhotoVisibility() {
        if (photoIndexByPath.keys.size > 0) {
            photoAddView.visibility = View.GONE
            photoAddedHeader.visibility = View.VISIBLE
        } else {
            photoAddView.visibility = View.VISIBLE
            photoAddedHeader.visibility = View.GONE
        }
    }

    companion object {
        private const val REQ_CODE_SINGLE_PHOTO = 12395
        private const val MAX_PHOTOS_COUNT_KEY = "max_photos_count"
        private const val PATH_TO_ID_MAP_KEY = "path_to_id_map"
        private const val LOADED_KEY = "loaded"
        private const val IS_EDIT_MODE_KEY = "is_edit_mode"
        private const val ADD_PHOTOS_CLICKED_KEY = "add_photos_clicked"
        private const val PHOTOS_TO_INIT_KEY = "photos_to_init"

        private const val DELETE_SINGLE_TAG = "delete_single_photo_dialog"
        private const val DELETE_MULTIPLE_TAG = "delete_dialog"
        private const val DELETE_ERROR_TAG = "delete_error_dialog"

        private const val PERMISSION_REQUEST_CODE = 93

        /**
         * bundleOf stores the list as a Serializable value, so the list has to be Serializable for
         * bundleOf to accept it and for onCreate to read it back.
         */
        fun newInstance(photosToInit: List<GalleryPhoto>?) = PostAdPhotoFragment().apply {
            val args = bundleOf(PHOTOS_TO_INIT_KEY to photosToInit)
            arguments = args
        }
    }
}
