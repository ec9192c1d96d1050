/*
 * Builds a vertically scrolling candidate profile screen in Compose: a fixed header surface sits
 * on top, then either a loading message or a stack of profile cards. The public screen decides
 * between loading and data, and the private section spreads one CandidateProfileData across the
 * basic info, education, experience, skills and interests cards. Every edit or remove callback is
 * passed down unchanged, so this code holds no state of its own and the caller handles all edits.
 */
package app.jobs.aldelix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.designTheme
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.design.LoadingWithTextScreen
import resources.R

@Composable
fun AldeLixScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isEditable: Boolean,
    nonEmptyTextListLengthWhileLoading: Int = 1,
    userInputData: CandidateProfileData? = null,
    onEditBasicInfoAction: (basicInfoData: CPBasicInfo) -> Unit,
    onEditEducationAction: (CpEducationData, Int) -> Unit,
    onEditExperienceAction: (CpExperienceData, Int) -> Unit,
    onEditDrivingLicense: (List<CpDrivingLicenseData>) -> Unit,
    onEditLanguageAction: (CpLanguageData, Int) -> Unit,
    onEditSkillsAction: () -> Unit,
    onRemoveSkillAction: (String) -> Unit,
    onEditInterestAction: () -> Unit
) {
    // The background is applied before verticalScroll, so the theme color fills the whole viewport
    // and not just the scrolled content.
    Column(
        modifier = modifier
            .background(color = designTheme().colors.background)
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the top corners are rounded here, which matches AldeLixTitle, where only the bottom
        // corners are rounded.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp
            ),
            elevation = 0.dp,
            content = AldeLixScreenSingletons.lambda1
        )

        // Loading takes precedence even when userInputData is present; when not loading and the
        // data is null, only the header is shown.
        if (isLoading) {
            // Index 0 holds the CV parsing text and index 1 the generic loading text, and the
            // selection below depends on this order.
            val loadingTexts = listOf(
                stringResource(R.string.jobs_cv_parsing_loading),
                stringResource(R.string.jobs_loading)
            )
            // Odd counts show the generic loading text, all others the CV parsing one
            LoadingWithTextScreen(
                text = loadingTexts[if (nonEmptyTextListLengthWhileLoading % 2 == 1) 1 else 0]
            )
        } else if (userInputData != null) {
            AldeLixDataSection(
                userInputData = userInputData,
                isEditable = isEditable,
                editBasicInfoAction = onEditBasicInfoAction,
                editEducationAction = onEditEducationAction,
                editExperienceAction = onEditExperienceAction,
                editDrivingLicenseAction = onEditDrivingLicense,
                editLanguageAction = onEditLanguageAction,
                editSkillsAction = onEditSkillsAction,
                removeSkillAction = onRemoveSkillAction,
                editInterestAction = onEditInterestAction
            )
        }
    }
}

/**
 * Draws a full-width surface whose bottom corners are rounded by 4.dp, with its content supplied
 * by AldeLixScreenSingletons.lambda2.
 */
@Composable
internal fun AldeLixTitle() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 4.dp,
            bottomEnd = 4.dp
        ),
        elevation = 0.dp,
        content = AldeLixScreenSingletons.lambda2
    )
}

@Composable
private fun AldeLixDataSection(
    userInputData: CandidateProfileData,
    isEditable: Boolean,
    editBasicInfoAction: (basicInfoData: CPBasicInfo) -> Unit,
    editEducationAction: (CpEducationData, Int) -> Unit,
    editExperienceAction: (CpExperienceData, Int) -> Unit,
    editDrivingLicenseAction: (List<CpDrivingLicenseData>) -> Unit,
    editLanguageAction: (CpLanguageData, Int) -> Unit,
    editSkillsAction: () -> Unit,
    removeSkillAction: (String) -> Unit,
    editInterestAction: () -> Unit
) {
    // The with scope resolves basicInfo, educationList, experienceList and hobby as properties of
    // userInputData, and the cards are drawn in this fixed order.
    with(userInputData) {
        CpBasicInfoCard(
            cpBasicInfo = basicInfo,
            isEditable = isEditable,
            onEditBasicInfoAction = editBasicInfoAction
        )

        CpEducationCard(
            cpEducationDataList = educationList,
            isEditable = isEditable,
            onEditEducationAction = editEducationAction
        )

        // This card names its edit flag canEdit, but it receives the same isEditable value as the
        // other cards.
        CpExperienceCard(
            experiences = experienceList,
            canEdit = isEditable,
            onEditExperienceAction = editExperienceAction
        )

        // Unlike the other cards, this one receives the whole profile object along with four
        // separate callbacks for driving licenses, languages and skills.
        CpSkillsCard(
            candidateProfileData = userInputData,
            isEditable = isEditable,
            onEditDrivingLicense = editDrivingLicenseAction,
            onEditLanguageAction = editLanguageAction,
            onEditSkillsAction = editSkillsAction,
            onRemoveSkillAction = removeSkillAction
        )

        // The interests card is filled from the hobby property.
        CpInterestsCard(
            interests = hobby,
            isEditable = isEditable,
            onEditInterestAction = editInterestAction
        )
    }
}
