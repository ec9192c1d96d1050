/*
 * One work-experience entry; end year and month are nullable, while both text fields stay mutable.
 */
package app.jobs.model

data class ExperienceDetails(
    val jobTitle: String,
    val employerName: String?,
    val description: String?,
    val startYear: Int,
    val startMonth: Int,
    val endYear: Int?,
    val endMonth: Int?,
    val ongoing: Boolean,
    var dateRangeText: String,
    var durationText: String
)
