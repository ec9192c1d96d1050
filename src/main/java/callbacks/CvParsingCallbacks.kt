package callbacks

import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData

/**
 * The parsed-CV preview's actions (written from AldeLixPreviewActivity, which builds them, and the
 * preview's views, which hand them to AldeLixScreen's cards and the bars).
 */
class CvParsingCallbacks(
    val onCloseParsingClick: () -> Unit,
    val onEditBasicInfo: (CPBasicInfo) -> Unit,
    val onEditEducation: (CpEducationData, Int) -> Unit,
    val onEditExperience: (CpExperienceData, Int) -> Unit,
    val onAddLicense: (List<CpDrivingLicenseData>) -> Unit,
    val onAddLanguage: (CpLanguageData?, Int) -> Unit,
    val onEditSkills: () -> Unit,
    val onAddSkill: (String) -> Unit,
    val onEditHobby: () -> Unit,
    val onContinueClick: (CandidateProfileData) -> Unit,
)
