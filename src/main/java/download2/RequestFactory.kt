package download2

import android.app.DownloadManager
import android.net.Uri

/***
 * An abstraction around {@link DownloadManager.Request} for create {@link DownloadManager.Request}
 * encapsulating all of the request creation logic.
 */
class RequestFactory {
    /**
     * Uri.parse does not validate the url; a malformed url fails only when DownloadManager builds
     * or enqueues the request.
     */
    fun createRequest(url: String) = DownloadManager.Request(Uri.parse(url))
}
