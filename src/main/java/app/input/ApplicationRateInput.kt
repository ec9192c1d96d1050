package app.input

import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate

/** The rate to set on one application (the document's SetMultiAppRateInput). */
data class ApplicationRateInput(
    val applicationId: String,
    val rate: ApplicationRate
)
