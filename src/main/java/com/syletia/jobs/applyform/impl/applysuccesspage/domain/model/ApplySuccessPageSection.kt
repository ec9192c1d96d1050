package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model

/**
 * The candidate profile sections that the apply success page asks for, in the order it asks
 * (written from CandidateProfileData.getMissingSections and the section card's branches).
 */
enum class ApplySuccessPageSection {
    LOCATION,
    DRIVING_LICENCE,
    LANGUAGES,
    SKILLS,
    EXPERIENCE;

    /** The section's place in the order above (what the page stores to resume from). */
    val index: Int get() = ordinal

    companion object {
        /**
         * The index of the first of [sections] at or after [startIndex] in the order above, going
         * round to the start; -1 when [sections] is empty.
         */
        fun findIndex(sections: List<ApplySuccessPageSection>, startIndex: Int): Int =
            entries.indices
                .map { (startIndex + it).mod(entries.size) }
                .firstOrNull { entries[it] in sections } ?: -1

        fun fromIndex(index: Int): ApplySuccessPageSection? = entries.getOrNull(index)
    }
}
