/*
 * Renders the editing UI for one profile section of the apply success page, chosen by the section
 * argument: location, driving licences, languages, skills or experience. Each branch maps the
 * profile data into plain strings or numbers for a reusable section component and wires that
 * component's callbacks straight to members of the actions object. The search bar state feeds only
 * the skills branch, and the temporary location feeds only the location branch. No state is kept
 * here; every change goes out through the actions and comes back as new arguments.
 */
package candidateprofile.ui

import actions.ApplySuccessPageFormActions as CollectingDataActions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import applyform.R
import app.jobs.model.ExperienceDetails
import candidateprofile.model.CandidateProfileData
import candidateprofile.model.LocationDetails as LocationData
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.Language
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LanguagesProficiency
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageViewModel
import com.syletia.jobs.design.cp.cards.autosuggest.AutoSuggestView
import drivinglicence.CpDrivingLicencesSection
import java.util.Calendar
import cards.experience.CpExperiencesSection
import cards.language.CpLanguagesSection
import cp.cards.location.CpLocationCard
import jobs.SkillSuggestionDetails

@Composable
internal fun CandidateProfileCollectingCard(
    candidateProfileData: CandidateProfileData,
    section: ApplySuccessPageSection,
    temporaryLocation: LocationData,
    searchBarUiState: ApplySuccessPageViewModel.SearchUiState,
    collectingDataActions: CollectingDataActions,
) {
    // Null entries are dropped once. This same list is both displayed and captured by every skill
    // callback as the current list in each SkillSuggestionDetails.
    val skills = candidateProfileData.candidateProfileDetails.skillsList.filterNotNull()
    Box(
        modifier = Modifier
            .background(color = tokens.colors.background),
    ) {
        // One section component is shown, picked by section, on the theme background colour.
        when (section) {
            ApplySuccessPageSection.LOCATION -> {
                // The saved title and range come from the profile, while the description comes
                // from the temporary location and is null when its name is blank. The range
                // choices are the kilometre values of all LocationRange entries, in declaration
                // order. The save callback casts its value to Int before committing, so a value of
                // any other type throws.
                CpLocationCard(
                    title = candidateProfileData.locationDetails?.name,
                    range = candidateProfileData.locationDetails?.locationRange?.kilometers,
                    locationDesc = temporaryLocation.name.takeIf { it.isNotBlank() },
                    allLocationRanges = LocationRange.entries.map { it.kilometers },
                    isCard = false,
                    openLocationChooserAction = collectingDataActions.onLocation,
                    cancelAction = collectingDataActions.onDismissLocation,
                    saveLocationDetailsAction = { collectingDataActions.onCommitLocation(it as Int) },
                )
            }

            ApplySuccessPageSection.DRIVING_LICENCE -> {
                // The choices are the raw values of every licence category except UNKNOWN__.
                // Declaring no licences submits an empty list through the same callback used for
                // adding.
                CpDrivingLicencesSection(
                    chosenDrivingLicences = candidateProfileData.candidateProfileDetails.drivingLicenceDetailsList,
                    allDrivingLicences = CandidateProfileDrivingLicenseCategory.entries
                        .filter { it != CandidateProfileDrivingLicenseCategory.UNKNOWN__ }.map { it.rawValue },
                    openAddingDrivingLicenceAction = { collectingDataActions.onEditSkillsStateChange(false) },
                    openEditingDrivingLicenceAction = { collectingDataActions.onEditSkillsStateChange(false) },
                    noDrivingLicencesKnownAction = { collectingDataActions.onSkillsSubmit(emptyList()) },
                    addingDrivingLicenceAction = collectingDataActions.onSkillsSubmit,
                    cancelAddingDrivingLicenceAction = collectingDataActions.onShowAlert,
                    selectDrivingLicenceAction = collectingDataActions.onExpand,
                )
            }

            ApplySuccessPageSection.LANGUAGES -> {
                CpLanguagesSection(
                    languages = candidateProfileData.candidateProfileDetails.languageDetailsList?.map {
                        // Each language becomes a pair of enum names, and when the profile's list
                        // is null, languages is null rather than empty. The same search-language
                        // callback handles saving, removing and the empty submission for declaring
                        // none.
                        it.language.name to it.languagesProficiency.name
                    },
                    allLanguages = Language.entries.map { it.name },
                    allLanguagesProficiencies = LanguagesProficiency.entries.map { it.name },
                    noLanguagesKnownAction = { collectingDataActions.onSearchLanguage(emptyList()) },
                    addingLanguageAction = collectingDataActions.onCollapse,
                    cancelAddingLanguageAction = collectingDataActions.onActionClick,
                    saveLanguageAction = collectingDataActions.onSearchLanguage,
                    removeLanguageAction = collectingDataActions.onSearchLanguage,
                    deleteLanguageViewDisplayedAction = collectingDataActions.onCloseLocation,
                    deleteLanguageViewAction = collectingDataActions.onSearchStateChange,
                )
            }

            ApplySuccessPageSection.SKILLS -> {
                // Picking a suggestion and submitting custom text call the same list callback and
                // differ only in the boolean, false and true. Removal sends an empty suggestion
                // list together with the current skills.
                AutoSuggestView(
                    itemsList = skills,
                    searchInput = searchBarUiState.searchInput,
                    suggestionsList = searchBarUiState.suggestions,
                    hintResId = R.string.cp_skills_searchbar_hint,
                    errorMessageResId = R.string.cp_skills_limit,
                    isLoading = searchBarUiState.suggestionsLoading,
                    onSearchInputChanged = collectingDataActions.onEditClick,
                    onSuggestionClickAction = { selected, allSuggestedSkills ->
                        collectingDataActions.onListClick(
                            SkillSuggestionDetails(selected, allSuggestedSkills, skills),
                            false,
                        )
                    },
                    onCustomInputClickAction = { selected, allSuggestedSkills ->
                        collectingDataActions.onListClick(
                            SkillSuggestionDetails(selected, allSuggestedSkills, skills),
                            true,
                        )
                    },
                    onRemoveItemClickAction = { selected: String ->
                        collectingDataActions.onListLongClick(
                            SkillSuggestionDetails(selected, emptyList(), skills)
                        )
                    },
                )
            }

            ApplySuccessPageSection.EXPERIENCE -> {
                // The profile holds its experiences by job title only.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Months are 1 to 12 as strings. Years run from the current year back 60 years,
                // newest first, so a current year Y gives Y down to Y-60, which is 61 entries. The
                // year is read from the default calendar each time this branch composes. Saving,
                // removing and declaring none all go through the same confirm callback, the last
                // with an empty list.
                CpExperiencesSection(
                    experiences = candidateProfileData.candidateProfileDetails.experienceDetailsList?.map {
                        // Only the first argument takes the profile entry; the rest are the same
                        // fixed values for every row.
                        ExperienceDetails(it, null, null, -1, -1, null, null, false, "", "")
                    },
                    monthsList = (1..12).map { it.toString() },
                    yearsList = (currentYear downTo currentYear - 60).map { it.toString() },
                    noExperiencesKnownAction = { collectingDataActions.onConfirmClick(emptyList()) },
                    addingExperienceAction = collectingDataActions.onCancelClick,
                    cancelAddingExperienceAction = collectingDataActions.onDismissSkills,
                    saveExperienceAction = collectingDataActions.onConfirmClick,
                    removeExperienceAction = collectingDataActions.onConfirmClick,
                    deleteExperienceViewDisplayedAction = collectingDataActions.onShowDetails,
                    deleteExperienceViewAction = collectingDataActions.onScrollStateChange,
                )
            }
        }
    }
}
