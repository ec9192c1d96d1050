package com.syletia.jobs.applyform.impl.seltevio.domain.model

/** The kinds of apply question the server sends (its type names, upper-cased). */
enum class ApplyQuestionType {
    SELECT,
    TEXT,
    DATE,
}
