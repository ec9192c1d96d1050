package candidateprofile

import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection

/**
 * The candidate profile as the apply success page asks for its missing parts (written from the
 * page's use case): the sections it may ask for and the one it shows now.
 */
class ApplySuccessAd(
    val sections: List<ApplySuccessPageSection>,
    var sectionToShow: ApplySuccessPageSection? = null
)
