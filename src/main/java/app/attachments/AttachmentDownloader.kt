/*
 * Starts a download for a job application attachment. It prefers the plain URL and otherwise falls
 * back to a secure URL, which is sent with a bearer token and a locale header.
 */
package app.attachments

import download2.DownloadHelper
import employer.applications.update.JobApplicationAttachment as JobAttachment
import employer.network.EndpointConfig

class AttachmentDownloader(private val downloadManager: DownloadHelper, private val belneVexConfig: EndpointConfig) {

    fun sendAttachment(attachment: JobAttachment) {
        // If the plain URL is blank and either the secure URL or its token is blank, neither
        // branch runs and nothing is downloaded or reported.
        when {
            attachment.url.isNotBlank() -> {
                downloadManager.startDownload(
                    url = attachment.url,
                    fileName = attachment.fileName
                )
            }

            attachment.secureUrl.url.isNotBlank() && attachment.secureUrl.token.isNotBlank() -> {
                // The locale value is taken from belneVexConfig's config on each call.
                val httpHeaders = mapOf(
                    "authorization" to "Bearer ${attachment.secureUrl.token}",
                    "olx-locale" to belneVexConfig.config.localeTag
                )
                downloadManager.startDownload(
                    url = attachment.secureUrl.url,
                    fileName = attachment.fileName,
                    headers = httpHeaders
                )
            }
        }
    }
}
