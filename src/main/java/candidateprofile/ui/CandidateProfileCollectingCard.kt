package candidateprofile.ui

import actions.CollectingDataActions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import applyform.R
import candidatedata.ApplySuccessAd
import candidatedata.LocationData
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.DrivingLicenceDetails
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.Language
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LanguagesProficiency
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageViewModel
import com.syletia.jobs.design.cp.cards.autosuggest.AutoSuggestView
import drivinglicence.CpDrivingLicencesSection
import experience.ExperienceLevel
import cards.experience.CpExperiencesSection
import cards.language.CpLanguagesSection
import cp.cards.location.CpLocationCard
import jobs.SkillSuggestionDetails

@Composable
internal fun CandidateProfileCollectingCard(
    candidateProfileData: ApplySuccessAd,
    section: ApplySuccessPageSection,
    temporaryLocation: LocationData,
    searchBarUiState: ApplySuccessPageViewModel.SearchUiState,
    collectingDataActions: CollectingDataActions,
) {
    Box(
        modifier = Modifier
            .background(color = tokens.colors.background),
    ) {
        // Exactly one section is shown at a time; the when covers each section value, so adding a
        // new section needs a new branch here.
        when (section) {
            ApplySuccessPageSection.LOCATION -> {
                CpLocationCard(
                    locationLabel = candidateProfileData.location?.label,
                    radius = candidateProfileData.location?.range?.radius,
                    temporaryLocationLabel = temporaryLocation.label.takeIf { it.isNotBlank() },
                    radiusList = LocationRange.Companion.radiusOptions(),
                    showTitle = false,
                    onSave = collectingDataActions.saveLocation,
                    onPickRadius = collectingDataActions.changeLocationRadius,
                    onDeleteTemporaryLocation = collectingDataActions.deleteTemporaryLocation,
                )
            }

            ApplySuccessPageSection.DRIVING_LICENCE -> {
                CpDrivingLicencesSection(
                    selectedDrivingLicences = candidateProfileData.profile.drivingLicences?.map { it.category },
                    drivingLicenceTypes = DrivingLicenceDetails.Companion.toOptions(candidateProfileData.drivingLicenceTypes),
                    onAddLicence = { collectingDataActions.showDrivingLicenceForm(false) },
                    onUpdateLicence = { collectingDataActions.showDrivingLicenceForm(false) },
                    updateDrivingLicence = { collectingDataActions.updateDrivingLicences(emptyList()) },
                    updateDrivingLicenceDetailsStates = collectingDataActions.updateDrivingLicences,
                    updateDrivingLicenceStates = collectingDataActions.updateDrivingLicenceStates,
                    onDeleteCard = collectingDataActions.deleteDrivingLicenceCard,
                )
            }

            ApplySuccessPageSection.LANGUAGES -> {
                CpLanguagesSection(
                    selectedLanguage = candidateProfileData.profile.languages?.map {
                        // Each stored language is turned into a pair of localized display strings,
                        // language name first and proficiency second, so the section works with
                        // text rather than enum values.
                        stringResource(it.language.nameRes) to stringResource(
                            it.proficiency.nameRes
                        )
                    },
                    languageOptions = Language.Companion.nameResIds().map { stringResource(it) },
                    levelOptions = LanguagesProficiency.Companion.nameResIds()
                        .map { stringResource(it) },
                    onAddLanguage = { collectingDataActions.updateLanguages(emptyList()) },
                    deleteLevelFromList = collectingDataActions.deleteLanguageLevel,
                    deleteLanguageFromList = collectingDataActions.deleteLanguage,
                    updateLanguageCard = collectingDataActions.updateLanguages,
                    updateLevelCard = collectingDataActions.updateLanguages,
                    updateLevelStates = collectingDataActions.updateLanguageLevelStates,
                    updateLanguageStates = collectingDataActions.updateLanguageStates,
                )
            }

            ApplySuccessPageSection.SKILLS -> {
                AutoSuggestView(
                    existingSkills = candidateProfileData.profile.skills,
                    searchText = searchBarUiState.query,
                    suggestedSkills = searchBarUiState.suggestions,
                    searchbarHint = R.string.cp_skills_searchbar_hint,
                    searchbarLimitMessage = R.string.cp_skills_limit,
                    isLoading = searchBarUiState.isLoading,
                    onClear = collectingDataActions.clearSkillsSearch,
                    onSelected = { selected, allSuggestedSkills ->
                        collectingDataActions.selectSkill(
                            SkillSuggestionDetails(selected, allSuggestedSkills, candidateProfileData.profile.skills),
                            false,
                        )
                    },
                    onCustomValueSelected = { selected, allSuggestedSkills ->
                        collectingDataActions.selectSkill(
                            SkillSuggestionDetails(selected, allSuggestedSkills, candidateProfileData.profile.skills),
                            true,
                        )
                    },
                    onRemove = { selected: String ->
                        collectingDataActions.removeSkill(
                            SkillSuggestionDetails(selected, emptyList(), candidateProfileData.profile.skills)
                        )
                    },
                )
            }

            ApplySuccessPageSection.EXPERIENCE -> {
                CpExperiencesSection(
                    selectedExperiences = candidateProfileData.profile.experiences,
                    experiencesOptions = ExperienceLevel.Companion.experienceOptions(),
                    translationOptions = ExperienceLevel.Companion.translationOptions(),
                    onAddExperience = { collectingDataActions.updateExperiences(emptyList()) },
                    onClear = collectingDataActions.clearExperiences,
                    addNewExperience = collectingDataActions.addNewExperience,
                    updateExperiencesCard = { experiences ->
                        collectingDataActions.updateExperiences(
                            experiences
                        )
                    },
                    deleteExperienceFromList = collectingDataActions.updateExperiences,
                    deleteAllExperiences = collectingDataActions.deleteAllExperiences,
                    deleteAll = collectingDataActions.deleteExperienceCard,
                )
            }
        }
    }
}
