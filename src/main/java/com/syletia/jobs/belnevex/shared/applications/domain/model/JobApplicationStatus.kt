package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationStatus {
    UNASSIGNED,
    FOR_CONTACT,
    REJECTED
}
