/*
 * Holds mutable form state for one work-experience entry and decides whether it may be saved. A
 * missing start date is marked by -1 and a missing end date by null. The has* checks read those
 * markers, and isSaveable combines a non-blank title and complete dates with the range check.
 */
package app.jobs.model

data class ExperienceDetailsInput(
        var jobTitle: String,
        var employerName: String?,
        var description: String?,
        var startYear: Int,
        var startMonth: Int,
        var endYear: Int?,
        var endMonth: Int?,
        var ongoing: Boolean
) {
    companion object {
        fun empty() = ExperienceDetailsInput("", null, null, -1, -1, null, null, false)

        fun fromExperienceDetails(experienceDetails: ExperienceDetails):
                ExperienceDetailsInput = ExperienceDetailsInput(
                experienceDetails.jobTitle,
                experienceDetails.employerName,
                experienceDetails.description,
                experienceDetails.startYear,
                experienceDetails.startMonth,
                experienceDetails.endYear,
                experienceDetails.endMonth,
                experienceDetails.ongoing
        )
    }

    fun hasStartMonth() = startMonth != -1
    fun hasStartYear() = startYear != -1
    fun hasEndMonthOrOngoing() = endMonth != null || ongoing
    fun hasEndYearOrOngoing() = endYear != null || ongoing
    fun hasCompleteDates() = hasStartMonth() && hasStartYear() &&
            hasEndMonthOrOngoing() && hasEndYearOrOngoing()

    fun isValid() = jobTitle.isNotBlank() && hasCompleteDates()

    fun isDateRangeInvalid() =
            !ongoing && when {
                // Example: not ongoing, 2020/5 to 2020/3 compares 5 > 3 and is invalid. A missing
                // end month counts as 0, so any positive start month makes a same-year range
                // invalid; a missing end year likewise compares the start year with 0.
                startYear == endYear -> startMonth > (endMonth ?: 0)
                else -> startYear > (endYear ?: 0)
            }

    fun isSaveable() = isValid() && !isDateRangeInvalid()

    /**
     * The date range and duration texts are not formatted here, so they are written as empty strings.
     */
    fun toExperienceDetails(): ExperienceDetails {
        return ExperienceDetails(
                jobTitle = jobTitle,
                employerName = employerName,
                description = description,
                startYear = startYear,
                startMonth = startMonth,
                endYear = endYear,
                endMonth = endMonth,
                ongoing = ongoing,
                dateRangeText = "",
                durationText = ""
        )
    }
}
