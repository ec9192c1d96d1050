/*
 * Holds an optional city and district name; either may be null.
 */
package app.jobs.model

data class CandidateProfileLocation(
    val cityName: String?,
    val districtName: String?
)
