package candidateprofile

import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection

/**
 * The candidate profile as the apply success page asks for its missing parts (written from the
 * page's use case): the sections it may ask for and the one it shows now.
 */
data class ApplySuccessAd(
    val sections: List<ApplySuccessPageSection>,
    var sectionToShow: ApplySuccessPageSection? = null,
    /** How many profile sections are filled (what the tracker buckets). */
    val completionPercentage: Int = 0,
    /** The file name of the CV parsed from the application, if any. */
    val cvDetails: String? = null,
)
