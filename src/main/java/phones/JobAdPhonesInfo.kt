package phones

/** A job ad's phone numbers (written from JobAdPhonesMapper's call). */
data class JobAdPhonesInfo(
    val phones: List<String>,
)
