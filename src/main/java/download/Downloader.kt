/*
 * Builds a DownloadManager request from a URL, options and headers, then enqueues it only when
 * ConnectionHelper allows it; RequestFactory creates the bare request and the system
 * DownloadManager performs the transfer.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap

class Downloader(
    private val context: Context,
    private val requestProvider: RequestFactory,
    private val connectionHelper: ConnectionHelper
) {

    /**
     * Null when the service is unavailable, in which case enqueueRequest silently does nothing.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager

    fun download(
        url: String,
        fileName: String,
        title: String = fileName,
        headers: Map<String, String> = emptyMap(),
        notificationVisibility: Int = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
        saveToDownloads: Boolean = true,
        requireNetwork: Boolean = false
    ) {
        // Any exception while building or enqueuing the request is caught and discarded, so
        // callers get no error signal.
        runCatching {
            requestProvider.createRequest(url).apply {
                setTitle(title)
                setNotificationVisibility(notificationVisibility)
                setMimeType(getMimeType(fileName))

                // A blank name skips setting a destination, so no public Downloads path is
                // assigned.
                if (saveToDownloads && fileName.isNotBlank()) {
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )
                }

                headers.forEach { (key, value) ->
                    addRequestHeader(key, value)
                }

                enqueueRequest(this@apply, requireNetwork)
            }
        }
    }

    fun enqueueRequest(request: DownloadManager.Request, requireNetwork: Boolean) {
        if (connectionHelper.isNetworkAllowed(requireNetwork)) {
            downloadManager?.enqueue(request)
        }
    }

    fun getMimeType(fileName: String): String? {
        // For example "report.pdf" yields "pdf", while a name without a dot yields an empty
        // extension.
        val extension = fileName.substringAfterLast('.', "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
