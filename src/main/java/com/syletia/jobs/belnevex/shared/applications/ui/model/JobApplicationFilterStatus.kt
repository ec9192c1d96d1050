package com.syletia.jobs.belnevex.shared.applications.ui.model

enum class JobApplicationFilterStatus {
    ALL,
    UNASSIGNED,
    FOR_CONTACT,
    REJECTED;

    companion object
}
