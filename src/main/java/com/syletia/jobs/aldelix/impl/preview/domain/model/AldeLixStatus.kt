package com.syletia.jobs.aldelix.impl.preview.domain.model

/**
 * The CV parsing's status, by the server's status name (written from its callers: the values they
 * name; CandidateProfileDtoMapper falls back to UNKNOWN for any other name).
 */
enum class AldeLixStatus {
    FINISHED,
    UNKNOWN
}
