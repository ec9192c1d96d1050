package com.syletia.jobs.common.candidateprofile.model

/**
 * How well the candidate speaks a language (written from LanguagesProficiencyData, which keeps one
 * by its enum name and starts from BEGINNER). The code names no other level.
 */
enum class LanguagesProficiency {
    BEGINNER,
}
