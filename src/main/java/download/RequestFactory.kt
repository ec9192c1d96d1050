/*
 * Creates an unconfigured DownloadManager request for a parsed URL string.
 */
package download

import android.app.DownloadManager
import android.net.Uri

class RequestFactory {
    fun createRequest(url: String): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(url))
    }
}
