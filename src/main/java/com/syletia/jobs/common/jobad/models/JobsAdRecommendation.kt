package com.syletia.jobs.common.jobad.models

/** A job ad recommended to the candidate: its id and the campaign it comes from (written from the search results' paging source). */
class JobsAdRecommendation(val id: String, val campaign: String?) {
    /** The server's working-hours and contract-type codes, and their labels (CandidateProfileHelperImpl parses them). */
    var workingHoursRaw: String? = null
    var contractTypeRaw: String? = null
    var workingHours: String? = null
    var contractType: String? = null
}
