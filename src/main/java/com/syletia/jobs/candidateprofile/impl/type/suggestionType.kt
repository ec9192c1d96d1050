package com.syletia.jobs.candidateprofile.impl.type

/**
 * The kind of suggestions AutoSuggest returns (written from its callers: the skills and occupation
 * editors name the two values; SuggestionTypeAdapter reads and writes the raw value).
 */
@Suppress("ClassName")
enum class suggestionType(val rawValue: String) {
    skill("skill"),
    occupation("occupation");

    companion object {
        fun fromRawValue(rawValue: String): suggestionType = entries.first { it.rawValue == rawValue }
    }
}
