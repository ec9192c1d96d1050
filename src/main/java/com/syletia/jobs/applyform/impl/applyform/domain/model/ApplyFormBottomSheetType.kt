package com.syletia.jobs.applyform.impl.applyform.domain.model

/** Which sheet the apply form shows (written from its callers: the three values they name). */
enum class ApplyFormBottomSheetType {
    CV_ATTACHMENT_BOTTOM_SHEET,
    ATTACHMENTS_BOTTOM_SHEET,
    CP_VISIBILITY_SETTINGS_BOTTOM_SHEET,
}
