package actions

import app.jobs.model.ExperienceDetails
import jobs.SkillSuggestionDetails

/**
 * What the apply success page's profile sections (location, driving licences, languages, skills,
 * experiences) do on the user's actions (written from ApplySuccessPageActivity's call, each with
 * the type of the view model call it makes).
 */
data class ApplySuccessPageFormActions(
    val onLocation: (Boolean) -> Unit,
    val onDismissLocation: () -> Unit,
    val onCommitLocation: (Int) -> Unit,
    val onEditSkillsStateChange: (Boolean) -> Unit,
    val onSkillsSubmit: (List<String>) -> Unit,
    val onDismissSkills: () -> Unit,
    val onExpand: (Boolean) -> Unit,
    val onCollapse: (Boolean) -> Unit,
    val onSearchLanguage: (List<Pair<String, String>>) -> Unit,
    val onActionClick: () -> Unit,
    val onCloseLocation: () -> Unit,
    val onSearchStateChange: (Boolean) -> Unit,
    val onEditClick: (String) -> Unit,
    val onListClick: (SkillSuggestionDetails, Boolean) -> Unit,
    val onListLongClick: (SkillSuggestionDetails) -> Unit,
    val onCancelClick: (Boolean) -> Unit,
    val onConfirmClick: (List<ExperienceDetails>) -> Unit,
    val onShowAlert: () -> Unit,
    val onShowDetails: () -> Unit,
    val onScrollStateChange: (Boolean) -> Unit,
)
