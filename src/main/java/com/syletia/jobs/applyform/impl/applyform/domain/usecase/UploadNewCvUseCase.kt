/*
 * Replaces the candidate's CV with a user-picked file. Any existing CV is removed first. The new
 * file is then checked against the document extension set and a 4 MB cap, and uploaded. The
 * uploaded attachment is recorded in the submission, and that update's Result is what gets
 * returned.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import android.net.Uri
import attachment.AttachmentHelper
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.AttachmentUploadError
import kotlinx.coroutines.coroutineScope
import model.JobsAttachment2

internal class UploadNewCvUseCase(
    private val uploadManagerHelper: AttachmentHelper,
    private val applyFormRepository: ApplyFormRepository,
    private val removeCvUseCase: RemoveCvUseCase,
) {

    suspend operator fun invoke(uri: Uri, cpCv: JobsAttachment2?): Result<JobsAttachment2> {
        return coroutineScope {
            // A CV with a blank fileName counts as no CV. Removal runs before any validation, and
            // its result is not checked.
            if (cpCv != null && cpCv.fileName.isNotBlank()) {
                removeCvUseCase.invoke()
            }
            // This uses documentExtensions, not the attachmentExtensions set that general
            // attachment uploads use.
            val isValidFile = uploadManagerHelper.hasAllowedExtension(
                allowedExtensionSet = AttachmentHelper.documentExtensions,
                uri = uri,
            )
            if (!isValidFile) return@coroutineScope Result.failure(Throwable(AttachmentUploadError.FILE_EXTENSION_NOT_ALLOWED.toString()))
            val isValidFileSize = uploadManagerHelper.isWithinSize(
                // 4 MB
                maxSize = 4194304L,
                uri = uri,
            )
            if (!isValidFileSize) return@coroutineScope Result.failure(Throwable(AttachmentUploadError.FILE_SIZE_NOT_ALLOWED.toString()))

            val fileName = uploadManagerHelper.getFileName(uri)
            val fileRequestBody = uploadManagerHelper.toRequestBody(uri)
            // After a successful upload, updateSubmission's Result is returned as is. Only an
            // upload failure or a null attachment falls through to invalidDataResult.
            applyFormRepository.uploadFile(fileName, fileRequestBody).getOrNull()
                ?.let { uploadedAttachment ->
                    applyFormRepository.updateSubmission(uploadedAttachment)
                }
                ?: invalidDataResult()
        }
    }
}
