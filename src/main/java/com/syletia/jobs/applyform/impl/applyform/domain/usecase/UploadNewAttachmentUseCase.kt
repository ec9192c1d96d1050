/*
 * Uploads a user-picked file as an application attachment and returns the uploaded attachment. The
 * file's extension is checked against the attachment extension set, then its size against a 4 MB
 * cap. Each check fails fast with a Result whose Throwable message is the matching
 * AttachmentUploadError as a string. The file name is read and the request body built only after
 * both checks pass.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import android.net.Uri
import attachment.AttachmentHelper
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.AttachmentUploadError
import kotlinx.coroutines.coroutineScope
import model.JobsAttachment2

internal class UploadNewAttachmentUseCase(
    private val uploadManagerHelper: AttachmentHelper,
    private val applyFormRepository: ApplyFormRepository,
) {

    suspend operator fun invoke(uri: Uri): Result<JobsAttachment2> {
        return coroutineScope {
            val isValidFile = uploadManagerHelper.hasAllowedExtension(
                allowedExtensionSet = AttachmentHelper.attachmentExtensions,
                uri = uri,
            )
            // Callers can tell upload errors apart only through this message text, since the
            // Throwable has no other type information.
            if (!isValidFile) return@coroutineScope Result.failure(Throwable(AttachmentUploadError.FILE_EXTENSION_NOT_ALLOWED.toString()))
            val isValidFileSize = uploadManagerHelper.isWithinSize(
                // 4 MB
                maxSize = 4194304L,
                uri = uri,
            )
            if (!isValidFileSize) return@coroutineScope Result.failure(Throwable(AttachmentUploadError.FILE_SIZE_NOT_ALLOWED.toString()))

            val fileName = uploadManagerHelper.getFileName(uri)
            val fileRequestBody = uploadManagerHelper.toRequestBody(uri)
            // An upload failure and a null attachment both become invalidDataResult; the
            // repository's error is not kept.
            applyFormRepository.uploadFile(fileName, fileRequestBody).getOrNull()
                ?.let { uploadedAttachment ->
                    Result.success(uploadedAttachment)
                }
                ?: invalidDataResult()
        }
    }
}
