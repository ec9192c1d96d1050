package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationRate {
    OK,
    NOT_OK,
    UNSURE,
    UNDEFINED
}
