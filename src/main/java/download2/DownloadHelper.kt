/*
 * Builds and enqueues Android DownloadManager requests. startDownload gets a bare request from
 * RequestFactory and sets its title, notification mode, MIME type, optional Downloads destination
 * and headers. It then hands the request to enqueueRequest, which asks NetworkChecker whether to
 * proceed before enqueueing.
 */
package download2

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap

class DownloadHelper(
    private val context: Context,
    private val requestProvider: RequestFactory,
    private val connectionHelper: NetworkChecker
) {
    /**
     * This is null if the system service is missing or is not a DownloadManager, and enqueueing
     * then does nothing.
     */
    private val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager

    fun startDownload(
        url: String,
        fileName: String,
        title: String = fileName,
        headers: Map<String, String> = emptyMap(),
        notificationVisibility: Int =
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
        saveToDownloads: Boolean = true,
        checkNetworkPermission: Boolean = false
    ) {
        val request = requestProvider.createRequest(url).apply {
            setTitle(title)
            setNotificationVisibility(notificationVisibility)
            setMimeType(getMimeType(fileName))
            // With a blank name no public destination is set, so the request keeps
            // DownloadManager's own location.
            if (saveToDownloads && fileName.isNotBlank()) {
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }

            headers.forEach { (key, value) -> addRequestHeader(key, value) }
        }
        enqueueRequest(request, checkNetworkPermission)
    }

    fun enqueueRequest(request: DownloadManager.Request, checkNetworkPermission: Boolean) {
        if (connectionHelper.isConnectionAllowed(checkNetworkPermission).not()) return
        // Any exception from enqueue is caught and discarded, and the caller gets no download id
        // and no error.
        runCatching {
            downloadManager?.enqueue(request)
        }
    }

    private fun getMimeType(fileName: String): String? {
        // For example, "report.v2.pdf" gives "pdf", and a name with no dot gives an empty
        // extension.
        val extension = fileName.substringAfterLast('.', "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

}
