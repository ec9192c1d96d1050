package com.syletia.jobs.belnevex.shared.applications.ui.model

enum class JobApplicationFilterSort {
    UPDATED_NEWEST,
    UPDATED_OLDEST,
    CREATED_NEWEST,
    CREATED_OLDEST;

    companion object
}
