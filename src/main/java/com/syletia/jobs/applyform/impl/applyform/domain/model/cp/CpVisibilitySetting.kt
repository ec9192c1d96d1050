package com.syletia.jobs.applyform.impl.applyform.domain.model.cp

/** Who may see the candidate profile (written from its callers: the three values they name). */
enum class CpVisibilitySetting {
    NONE,
    FOR_EMPLOYERS_TO_WHOM_APPLIED,
    HIDDEN,
}
