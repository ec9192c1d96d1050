package com.syletia.jobs.aldelix.impl.preview.domain.model

/** Why the CV parsing failed, by the server's status name (only the status the tracker tells apart). */
enum class AldeLixErrorStatus {
    CV_PARSING_TIMEOUT
}
