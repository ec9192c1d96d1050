package app.attachments

import download2.DownloadHelper
import employer.applications.update.JobAttachment
import employer.network.EndpointConfig

/**
 * Starts downloads for job attachments, using a direct link when one exists and otherwise an
 * authenticated link with a bearer token and locale headers.
 */
class AttachmentDownloader(private val downloadManager: DownloadHelper, private val belneVexConfig: EndpointConfig) {

    fun sendAttachment(attachment: JobAttachment) {
        when {
            // A non-blank direct url always wins, even when auth data is also present.
            attachment.url.isNotBlank() -> {
                downloadManager.startDownload(
                    url = attachment.url,
                    fileName = attachment.fileName,
                    showNotification = true
                )
            }

            // Both the auth url and the token must be non-blank; if neither branch matches,
            // nothing is downloaded and no error is raised.
            attachment.auth.url.isNotBlank() && attachment.auth.token.isNotBlank() -> {
                val httpHeaders = mapOf(
                    "authorization" to "Bearer ${attachment.auth.token}",
                    "olx-locale" to belneVexConfig.config.locale
                )
                downloadManager.startDownload(
                    url = attachment.auth.url,
                    fileName = attachment.fileName,
                    headers = httpHeaders,
                    showNotification = true
                )
            }
        }
    }
}
