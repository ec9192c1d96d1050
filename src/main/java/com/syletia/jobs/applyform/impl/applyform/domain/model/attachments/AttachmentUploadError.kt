package com.syletia.jobs.applyform.impl.applyform.domain.model.attachments

/**
 * Why an attachment or CV was not uploaded (written from the upload use cases, which fail with the
 * value's name, and the apply form's view model, which reads any other failure as OTHER).
 */
enum class AttachmentUploadError {
    FILE_EXTENSION_NOT_ALLOWED,
    FILE_SIZE_NOT_ALLOWED,
    OTHER
}
