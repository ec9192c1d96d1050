package com.syletia.jobs.applyform.impl.applyform.domain.model.cp

/** Who may see the candidate profile (written from its callers: the three values they name). */
enum class CpVisibilitySetting {
    NONE,
    FOR_EMPLOYERS_TO_WHOM_APPLIED,
    HIDDEN,
    ;

    companion object {
        /** Only a profile shown to the employers applied to can go with an application. */
        fun isVisible(setting: CpVisibilitySetting) = setting == FOR_EMPLOYERS_TO_WHOM_APPLIED
    }
}
