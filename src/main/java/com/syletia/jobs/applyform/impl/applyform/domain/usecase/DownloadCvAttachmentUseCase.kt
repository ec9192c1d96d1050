/*
 * Starts an authorised download of a CV attachment through the download helper, sending the
 * attachment token and the configured locale as request headers.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import android.app.DownloadManager
import com.syletia.jobs.applyform.impl.network.ApplyFormConfig
import download2.DownloadHelper
import model.JobsAttachment2

class DownloadCvAttachmentUseCase(
    private val downloadManager: DownloadHelper,
    private val applyFormConfig: ApplyFormConfig
) {
    fun downloadCvAttachment(cvAttachment: JobsAttachment2) {
        // A blank url or token makes the call a silent no-op; nothing is reported back to the
        // caller.
        if (cvAttachment.url.isNotBlank() && cvAttachment.token.isNotBlank()) {
            // The system notification stays visible while downloading and after completion.
            downloadManager.startDownload(
                url = cvAttachment.url,
                fileName = cvAttachment.fileName,
                headers = mapOf(
                    "Authorization" to cvAttachment.token,
                    "olx-locale" to applyFormConfig.localeTag
                ),
                notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
        }
    }
}
