package com.syletia.jobs.applyform.impl.applyform.domain.model

/** Why the apply form shows its error state (written from its callers: the two values they name). */
enum class ApplyFormError {
    LOADING_DATA_ERROR,
    SENDING_APPLY_FORM_ERROR,
}
