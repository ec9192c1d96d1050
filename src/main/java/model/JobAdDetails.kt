package model

/** The job ad's parameters as display text (written from AdLocationMapper, which fills them). */
data class JobAdDetails(
    val jobExperienceLevel: String?,
    val jobType: String?,
    val jobSalary: String?,
    val adLocation: String
)
