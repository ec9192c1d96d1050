/*
 * Keeps the photo list for posting an ad and uploads the photos one at a time through
 * PostingService. The ad id, storage key, category and photo list are written to SavedStateHandle,
 * so a restored ViewModel starts with the same values. Photos are held twice: in the ordered
 * photos list and in photosByPath, keyed by local file path. Paths are used to skip duplicates and
 * to drop queued work for photos that were removed. restartUploads builds a queue of
 * PhotoUploaderTask and runs it as one chain, where each finished task starts the next. Existing
 * ad photos are fetched over HTTP into a cache directory, and every outcome reaches the UI as a
 * UiEvent through a buffered channel.
 */
package pl.velvolin.fragments.postad.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.norravia.common.model.DownloadFileException
import com.norravia.common.model.DownloadFileStatus
import com.norravia.common.util.BugTracker
import com.syletia.olx.posting.PostingService
import com.syletia.olx.posting.domain.ImageRotation
import com.syletia.posting.models.PhotoUploadResponse
import dispatchers.AppCoroutineDispatchers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Collections
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.velvolin.data.AdPhoto
import pl.velvolin.data.GalleryPhoto
import pl.velvolin.data.NewAdvertPhoto
import pl.velvolin.fragments.postad.PhotoCacheUtils
import upload.UploadProgressListener
import utils.ImageUtils

class PostAdPhotoSendViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val bugTracker: BugTracker,
    private val postingDataProvider: PostingService,
    private val dispatchers: AppCoroutineDispatchers
) : AndroidViewModel(application) {

    /**
     * The setter writes through to savedStateHandle. Each upload task copies the current value
     * when it is queued, so a later change does not affect tasks already in the queue.
     */
    var adId: String? = savedStateHandle.get<String>(KEY_AD_ID)
        set(value) {
            field = value
            savedStateHandle[KEY_AD_ID] = value
        }

    /**
     * Starts as null for a new ad. The first successful upload response fills it in (see
     * updatePhotoData), and clearAll resets it to null.
     */
    var riakKey: String? = savedStateHandle.get<String>(KEY_RIAK_KEY)
        set(value) {
            field = value
            savedStateHandle[KEY_RIAK_KEY] = value
        }

    var categoryId: String? = savedStateHandle.get<String>(KEY_CATEGORY_ID)
        set(value) {
            field = value
            savedStateHandle[KEY_CATEGORY_ID] = value
        }

    /**
     * When nothing was saved, a new empty list is created and stored in savedStateHandle straight
     * away.
     */
    var photos: MutableList<NewAdvertPhoto> =
        savedStateHandle.get<MutableList<NewAdvertPhoto>>(KEY_ADVERT_PHOTOS)
            ?: ArrayList<NewAdvertPhoto>().also { savedStateHandle[KEY_ADVERT_PHOTOS] = it }
        set(value) {
            field = value
            // A list that is not Serializable is copied into an ArrayList before it is put into
            // the saved state.
            savedStateHandle[KEY_ADVERT_PHOTOS] = (value as? Serializable) ?: ArrayList(value)
        }

    /**
     * True while a PhotoUploaderTask is running. restartUploads checks it so it does not start a
     * second chain.
     */
    var isUploading = false
        private set

    /** The edited ad's draft id (PostAdPhotoFragment's setDraftValue). */
    var draftId: String? = null
        private set

    fun updateDraftValue(value: String) {
        draftId = value
    }

    /**
     * Sends do not suspend until the buffer is full, so the many launched senders rarely wait.
     * receiveAsFlow hands each event to only one collector.
     */
    private val photoEvents: Channel<UiEvent> = Channel(Channel.BUFFERED)

    /**
     * Read from saved state on every access; it is not cached.
     */
    private val initialPhotos: List<GalleryPhoto>?
        get() = savedStateHandle.get<List<GalleryPhoto>>(PHOTOS_TO_INIT_KEY)

    private var uploadJob: Job? = null
    private var downloaderJob: Job? = null

    /**
     * A LinkedList with no locking. It is only touched from viewModelScope coroutines and the
     * public methods.
     */
    private val uploadQueue: Queue<PhotoUploaderTask> = LinkedList()

    /**
     * Not saved in state. The init block rebuilds it from photos after a restore.
     */
    private var photosByPath = mutableMapOf<String, NewAdvertPhoto>()

    /**
     * A non-empty restored list means the ViewModel came back from saved state. Any photo that was
     * not sent had its upload cut off, so it is flagged as an error and not uploading. Nothing is
     * restarted automatically here.
     */
    init {
        if (photos.isEmpty()) {
            initPhotos(initialPhotos)
        } else {
            photos.forEach {
                if (it.isSent.not()) {
                    it.isErrorOccurred = true
                    it.isUploading = false
                }
                photosByPath[it.localFilePath] = it
            }
        }
    }

    /**
     * Cancelling the job keeps the running task from reaching its result handling, because
     * withContext throws on cancellation. That is why the uploading flags are reset here instead.
     */
    fun cancelUploads() {
        uploadQueue.clear()
        uploadJob?.cancel()
        photos.forEach { it.isUploading = false }
        isUploading = false
    }

    /**
     * A path that is already present is ignored by addPhoto, but the queue is still rebuilt.
     */
    fun addPhotoFromGallery(path: String, index: Int) {
        addPhoto(path, index)
        restartUploads()
    }

    /**
     * With riakKey cleared, the next upload is sent without a key and takes the key from its own
     * response.
     */
    fun clearAll() {
        photosByPath.clear()
        photos.clear()
        uploadQueue.clear()
        riakKey = null
        cancelUploads()
    }

    /**
     * URIs that copyUriToCache returns null for are dropped, so the result can be shorter than
     * uris.
     */
    suspend fun copyPhotoUrisToCache(uris: List<Uri>) = withContext(dispatchers.io) {
        uris.mapNotNull {
            PhotoCacheUtils.copyUriToCache(it, getApplication<Application>(), PHOTO_CACHE_DIR)
        }
    }

    /**
     * The position in list becomes the photo's index. A null list still calls restartUploads,
     * which only queues photos that are already unsent.
     */
    fun initPhotos(list: List<GalleryPhoto>?) {
        list?.forEachIndexed { index, advertPhoto ->
            addPhoto(advertPhoto.path, index)
        }
        restartUploads()
    }

    /**
     * Trims from the end. For example, with 5 photos and maxPhotos 3, i runs 5 then 4, removing
     * the items at indices 4 and 3. Only the removed photos that were sent or uploading are
     * reported in PhotosRemoved. Leaving photosByPath also makes any queued task for those paths
     * be skipped.
     */
    fun cutPhotosToSize(maxPhotos: Int) {
        val photosToRemove = mutableListOf<NewAdvertPhoto>()
        for (i in photos.size downTo maxPhotos + 1) {
            val photo = photos.removeAt(i - 1)
            if (photo.isSent || photo.isUploading) {
                photosToRemove += photo
            }
            photosByPath -= photo.localFilePath
        }
        if (photosToRemove.isEmpty()) {
            return
        }
        viewModelScope.launch {
            photoEvents.send(UiEvent.PhotosRemoved(photosToRemove))
        }
    }

    fun deleteCacheImageFiles() {
        viewModelScope.launch {
            withContext(dispatchers.io) {
                PhotoCacheUtils.deleteCacheDir(getApplication<Application>(), PHOTO_CACHE_DIR)
            }
        }
    }

    /**
     * Cancels any earlier download and copies each url into its target path in order. The first
     * failure stops the rest of the batch. The status is 2 when the stream could not be opened, 3
     * when writing failed, and 1 when everything succeeded.
     */
    private fun startDownloaderTask(photosList: List<Pair<String?, String>>) {
        downloaderJob?.cancel()
        downloaderJob = viewModelScope.launch {
            isDownloading = true
            val result: Result<DownloadFileStatus> = withContext(dispatchers.io) {
                for ((url, targetFileName) in photosList) {
                    val streamResult = runCatching {
                        // A null or empty URL is treated like a failure to open the stream, which
                        // gives status 2.
                        if (url.isNullOrEmpty()) {
                            throw IllegalArgumentException("Photo URL is empty")
                        }
                        openPhotoStream(url)
                    }
                    val openError = streamResult.exceptionOrNull()
                    if (openError != null) {
                        return@withContext Result.failure(
                            DownloadFileException(
                                DownloadFileStatus(2),
                                openError
                            )
                        )
                    }
                    val inputStream = streamResult.getOrThrow()
                    var outputStream: OutputStream? = null
                    try {
                        val file = File(targetFileName)
                        // Missing parent directories are created first. An existing file is
                        // truncated when FileOutputStream opens it.
                        if (file.exists().not()) {
                            file.parentFile?.mkdirs()
                            file.createNewFile()
                        }
                        outputStream = FileOutputStream(file)

                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        val data = ByteArray(1024)
                        var count: Int
                        while (true) {
                            count = inputStream.read(data)
                            if (count == -1) break
                            outputStream.write(data, 0, count)
                        }
                        // One UriSelected event is sent for each file once it is fully written.
                        photoEvents.send(UiEvent.UriSelected(Uri.fromFile(file)))
                        outputStream.close()
                    } catch (e: Exception) {
                        return@withContext Result.failure(DownloadFileException(DownloadFileStatus(3), e))
                    } finally {
                        try {
                            inputStream.close()
                            outputStream?.close()
                        } catch (e: Exception) {
                            bugTracker.trackException(e)
                        }
                    }
                }
                Result.success(DownloadFileStatus(1))
            }

            // Every failure built above is a DownloadFileException, so its status code becomes
            // downloadStatus and is shown through ErrorShown.
            if (result.isSuccess) {
                downloadStatus = 1
                photoEvents.send(UiEvent.PhotosDownloaded)
            } else if (result.isFailure) {
                (result.exceptionOrNull() as? DownloadFileException)?.let {
                    downloadStatus = it.status.errorCode
                    photoEvents.send(UiEvent.ErrorShown(errorCode = downloadStatus))
                }
            }

            isDownloading = false
        }
    }

    /**
     * Blocking call that must run off the main thread; here it runs under dispatchers.io. Going
     * through FirebasePerfOkHttpClient.execute lets Firebase Performance record the request. A
     * non-2xx response is closed and turned into an IOException. The caller must close the
     * returned stream.
     */
    private fun openPhotoStream(url: String): InputStream {
        val httpClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Photo download failed with HTTP ${response.code}")
        }
        val responseBody = response.body
        return responseBody?.byteStream() ?: throw NullPointerException("Response body is null")
    }

    /**
     * Replaces the whole state with the ad's existing photos and then downloads them to local
     * files. A non-numeric adPhoto.id makes Integer.parseInt throw NumberFormatException. A
     * missing rotation becomes DEGREES_0, and missing width or height becomes 0.
     */
    fun setPhotosFromDetails(
        riakKey: String?,
        adId: String?,
        photosFromDetails: List<AdPhoto>
    ) {
        this.riakKey = riakKey
        this.adId = adId
        val photosToDownload = mutableListOf<Pair<String?, String>>()
        photos.clear()
        photosByPath.clear()
        photosFromDetails.forEachIndexed { index, adPhoto ->
            val temporaryFileName = PhotoCacheUtils.getCacheDir(getApplication<Application>(), PHOTO_CACHE_DIR)
            // For index 2 this gives "<cacheDir>/temp2.jpg". The names repeat on every call, so a
            // later call overwrites the earlier files.
            val localPath = "${temporaryFileName.path}/temp$index.jpg"
            val photo = NewAdvertPhoto(
                index,
                Integer.parseInt(adPhoto.id),
                localPath,
                adPhoto.url,
                adPhoto.rotation?.let {
                    ImageRotation.fromDegrees(it.toInt())
                } ?: ImageRotation.DEGREES_0,
                adPhoto.rotation?.let {
                    ImageRotation.fromDegrees(it.toInt())
                } ?: ImageRotation.DEGREES_0,
                riakKey,
                adId,
                categoryId,
                adPhoto.apolloId.orEmpty(),
                adPhoto.width?.toInt() ?: 0,
                adPhoto.height?.toInt() ?: 0,
                adPhoto.privacyZone ?: "",
                true,
                false,
                false
            )
            photos.add(photo)
            photosByPath[localPath] = photo
            photosToDownload += adPhoto.url to localPath
        }
        startDownloaderTask(photosToDownload)
    }

    /**
     * Keeps only the photos found both in the input and in current state, in the input's order.
     * The stored instances are kept, along with their upload flags and server data. Only the two
     * rotation fields are taken from the incoming photo. Assigning photos at the end goes through
     * its setter, so the result is saved.
     */
    fun mergePhotos(photosFromDetails: List<NewAdvertPhoto>) {
        val photos = mutableListOf<NewAdvertPhoto>()
        val photosByPath = mutableMapOf<String, NewAdvertPhoto>()
        photosFromDetails.forEach { photoFromDetails ->
            val photoFromState = this.photosByPath[photoFromDetails.localFilePath]
            photoFromState?.let {
                it.rotate = photoFromDetails.rotate
                it.rotateToSent = photoFromDetails.rotationToSent
                photos.add(it)
                photosByPath[photoFromDetails.localFilePath] = it
            }
        }
        this.photosByPath = photosByPath
        this.photos = photos
    }

    /**
     * Does not start anything if a chain is already running. The running task picks up the rebuilt
     * queue when it finishes.
     */
    fun restartUploads() {
        recreateTasksQueue()
        if (isUploading.not()) {
            getAndExecuteNextTaskFromQueue()
        }
    }

    /**
     * Rebuilds the queue like restartUploads and starts the next task without checking
     * isUploading.
     */
    fun resumeUploads() {
        recreateTasksQueue()
        getAndExecuteNextTaskFromQueue()
    }

    /**
     * Queues the photos that are neither sent nor in flight, in list order, and clears their error
     * flag. Each queued photo also sends PhotoTaskRestored.
     */
    private fun recreateTasksQueue() {
        uploadQueue.clear()
        for (j in photos.indices) {
            val photo = photos[j]
            if (photo.isSent.not() && !photo.isUploading) {
                enqueueUpload(photo.localFilePath)
                photo.isErrorOccurred = false
                photo.isSent = false
                viewModelScope.launch {
                    photoEvents.send(UiEvent.PhotoTaskRestored(photo.localFilePath))
                }
            }
        }
    }

    /**
     * A photo whose serverPath is null or empty fails the whole batch with status 2.
     */
    fun downloadAllPhotos() {
        val photosToDownload = photos.map {
            it.serverPath to it.localFilePath
        }

        startDownloaderTask(photosToDownload)
    }

    fun addPhoto(path: String, index: Int) {
        addPhoto(path, index, ImageRotation.DEGREES_0)
    }

    /**
     * The first call with a given path wins. The width and height come from reading the image
     * file. index is stored on the photo, but the photo is always appended to the end of the list.
     */
    fun addPhoto(path: String, index: Int, baseRotation: ImageRotation) {
        if (photosByPath.containsKey(path)) {
            return
        }

        val geo = ImageUtils.getImageDimensions(path)
        val photo = NewAdvertPhoto(
            index,
            localPath = path,
            rotateToSent = baseRotation,
            rotate = baseRotation,
            adId = adId,
            height = geo.second,
            width = geo.first
        )
        photos += photo

        photosByPath[path] = photo
    }

    private fun enqueueUpload(path: String) {
        uploadQueue.add(
            PhotoUploaderTask(
                photoPath = path,
                riakKey = riakKey,
                categoryId = categoryId,
                adId = adId,
                hasAdId = adId != null
            )
        )
    }

    /**
     * Skips, recursively, any queued path that is no longer in photosByPath. The job is kept so
     * cancelUploads can stop it. The chain continues from the end of PhotoUploaderTask.invoke.
     */
    private fun getAndExecuteNextTaskFromQueue() {
        if (uploadQueue.isEmpty()) {
            return
        }
        val task = uploadQueue.poll() ?: return
        if (photosByPath[task.photoPath] == null) {
            getAndExecuteNextTaskFromQueue()
            return
        }

        uploadJob = viewModelScope.launch { task.invoke() }
    }

    /**
     * Swaps rather than moves. With from 0 and to 3, the items at 0 and 3 change places and 1 and
     * 2 stay put. Indices out of range throw.
     */
    fun movePhoto(from: Int, to: Int) {
        Collections.swap(photos, from, to)
    }

    /**
     * A queued task for this path will be skipped. An upload already in flight still finishes, but
     * updatePhotoData finds no photo and changes nothing.
     */
    fun removePhoto(path: String) {
        photosByPath.remove(path)?.let { photos -= it }
    }

    /**
     * Applies a successful upload response to the stored photo.
     */
    private fun updatePhotoData(photoPath: String, response: PhotoUploadResponse) {
        photosByPath[photoPath]?.let { photo ->
            photo.riakId = response.riakKey
            response.slot?.let { photo.serverSlot = it.toInt() }
            photo.isSent = true
            photo.width = response.width
            photo.height = response.height
            photo.isErrorOccurred = false
            photo.isUploading = false
            // The first successful upload supplies the key. It is also copied into every queued
            // task so the later photos are sent with the same key.
            if (riakKey == null) {
                riakKey = response.riakKey
                uploadQueue.forEach { it.riakKey = response.riakKey }
            }
            photo.apolloId = response.apolloId ?: ""
            photo.apolloName = response.apolloName ?: ""

            viewModelScope.launch {
                photoEvents.send(UiEvent.PhotoAdded(photo))
            }
        }
    }

    /**
     * Each call wraps the same channel, so with several collectors each event reaches only one of
     * them.
     */
    fun observePhotoEvents() = photoEvents.receiveAsFlow()

    sealed class UiEvent {

        class UriSelected(
            val uri: Uri
        ) : UiEvent()

        class PhotoAdded(
            val photo: NewAdvertPhoto
        ) : UiEvent()

        class ErrorShown(
            val errorCode: Int
        ) : UiEvent()

        class PhotoTaskRestored(
            val path: String
        ) : UiEvent()

        class UploadFinished(
            val photoPath: String,
            val response: PhotoUploadResponse?,
            val logicServerError: Boolean,
        ) : UiEvent()

        data object PhotosDownloaded : UiEvent()

        class TransferProgress(
            val path: String,
            val progress: Double
        ) : UiEvent()

        class UploadStarted(
            val path: String
        ) : UiEvent()

        class PhotosRemoved(
            val photosToRemove: List<NewAdvertPhoto>
        ) : UiEvent()
    }

    /**
     * An inner class, so it can read and change the ViewModel's state. It is also the progress
     * listener that submitAd reports to.
     */
    private inner class PhotoUploaderTask(
        val photoPath: String,
        var riakKey: String?,
        private val categoryId: String?,
        private val adId: String?,
        private val hasAdId: Boolean
    ) : UploadProgressListener {

        /**
         * Reports bytes sent as a fraction, capped at 0.99. For example, 995 of 1000 bytes gives
         * 0.995, which is sent as 0.99. Completion is signalled by UploadFinished instead.
         */
        override fun transferredPercentage(totalSize: Long, bytesSent: Long) {
            var progress = (bytesSent * 1.0f) / totalSize
            if (progress > 0.99f) {
                progress = 0.99f
            }
            viewModelScope.launch {
                photoEvents.send(UiEvent.TransferProgress(photoPath, progress.toDouble()))
            }
        }

        /**
         * Marks the photo as uploading, then runs submitAd on the io dispatcher, with any thrown
         * error captured as a failed Result.
         */
        suspend fun invoke() {
            isUploading = true

            photoEvents.send(UiEvent.UploadStarted(photoPath))
            photosByPath[photoPath]?.let {
                it.isUploading = true
            }

            val result = withContext(dispatchers.io) {
                kotlin.runCatching {
                    postingDataProvider.submitAd(
                        photoPath,
                        hasAdId,
                        adId,
                        categoryId,
                        riakKey,
                        this@PhotoUploaderTask
                    )
                }
            }

            // The call returned a response. serverPath is set from path, or from url when path is
            // null, before checking whether the server reported a logic error.
            if (result.isSuccess) {
                val response = result.getOrThrow()
                val noLogicError = response.isSuccessful()
                photosByPath[photoPath]?.let {
                    it.isUploading = false
                    it.serverPath = response.path ?: response.url
                }
                // On a logic error the photo is dropped from both collections. logicServerError in
                // UploadFinished is the inverse of noLogicError.
                if (noLogicError) {
                    updatePhotoData(photoPath, response)
                } else {
                    // remove photo on logic error
                    photosByPath.remove(photoPath)?.let { photo ->
                        photos.remove(photo)
                    }
                }
                endShowingProgress(photoPath, response = response, logicServerError = noLogicError.not())
                isUploading = false
                // Starts the next task, which is how one task chains to the next.
                getAndExecuteNextTaskFromQueue()
            } else if (result.isFailure) {
                endShowingProgress(photoPath, null, false)
                val photo = photosByPath[photoPath]
                val exception = result.exceptionOrNull()
                handleUploadError(exception, photo)
                uploadQueue.forEach {
                    handleUploadError(exception, photosByPath[it.photoPath])
                    endShowingProgress(it.photoPath, null, false)
                }
                uploadQueue.clear()
                isUploading = false
            }
        }
    }

    /**
     * The photo is null when its path was removed during the upload. That case is only reported to
     * bugTracker, with the original exception as the cause.
     */
    private fun handleUploadError(exception: Throwable?, photo: NewAdvertPhoto?) {
        if (photo != null) {
            photo.isErrorOccurred = true
            photo.isUploading = false
        } else {
            reportMissingPhoto(exception)
        }
    }

    private fun reportMissingPhoto(exception: Throwable?) {
        val bugException = IllegalStateException("NewAdvertPhoto is null", exception)
        bugTracker.trackException(bugException)
    }

    /**
     * Launched so it can be called from code that does not suspend.
     */
    private fun endShowingProgress(photoPath: String, response: PhotoUploadResponse?, logicServerError: Boolean) {
        viewModelScope.launch {
            photoEvents.send(
                UiEvent.UploadFinished(
                    photoPath = photoPath,
                    response = response,
                    logicServerError = logicServerError
                )
            )
        }
    }

    /**
     * Set and cleared inside the downloader coroutine.
     */
    var isDownloading = false
        private set

    // 1 means the last download finished without an error
    var downloadStatus = 1
        private set

    /**
     * True after a failed download, when the status is 2 or 3, until the next download succeeds.
     */
    @JvmName("hasDownloadError")
    fun hasDownloadError() = downloadStatus != 1

    companion object {
        private const val PHOTOS_TO_INIT_KEY = "photos_to_init"
        private const val PHOTO_CACHE_DIR = "postad_photos"
        private val TAG = PostAdPhotoSendViewModel::class.java.simpleName

        /**
         * The keys under which the properties above are saved in savedStateHandle.
         */
        private const val KEY_AD_ID = "key_ad_id"
        private const val KEY_RIAK_KEY = "key_riak_key"
        private const val KEY_CATEGORY_ID = "key_category_id"
        private const val KEY_ADVERT_PHOTOS = "key_advert_photos"
    }
}
