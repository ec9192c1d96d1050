/*
 * Shows a parsed candidate profile in a Compose screen and lets the user edit each section in a
 * separate activity before saving. SetupView collects the view model's UI state and wires
 * callbacks that log a tracking event on the view model, build an intent through IntentFactory and
 * start the launcher for that section. Each launcher reads its extras back and passes them to the
 * matching view model setter, updater or remover. When the user continues, the save result comes
 * back through savingCpDateState: success finishes this activity with RESULT_OK, and failure shows
 * a dialog that also finishes it.
 */
package com.syletia.jobs.aldelix.impl.preview.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.CvParsingCallbacks
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageListData
import com.syletia.jobs.common.candidateprofile.model.CpSkillsListData
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel.UiState as AldeLixPreviewUiState
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel.SavingCpDateState as SavingCpDataState
import com.syletia.jobs.aldelix.impl.preview.ui.views.AldeLixMainScreen
import dagger.hilt.android.AndroidEntryPoint
import app.ui.OlxAlertDialog
import app.navigation.IntentFactory
import aldelix.preview.state.AldeLixPreviewUpdater
import app.drawable.DrawableIds
import app.drawable.StringResources

@AndroidEntryPoint
internal class AldeLixPreviewActivity : HiltAldeLixPreviewActivity() {
    /**
     * The view model is created lazily and scoped to this activity, so the edited profile survives
     * configuration changes.
     */
    private val viewModel: AldeLixPreviewViewModel by viewModels()

    /**
     * The launchers are property initializers, so they are registered during construction, before
     * the activity reaches STARTED as registerForActivityResult requires. This one changes state
     * only on RESULT_OK with a CPBasicInfo under "cp_basic_info". A cancel or a missing extra
     * leaves the state unchanged.
     */
    private val basicInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<CPBasicInfo>("cp_basic_info")?.let { basicInfo ->
                viewModel.setBasicInfo(basicInfo)
            }
        }
    }

    private val educationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val education: CpEducationData? = data.getParcelableExtra("cp_education")
                // A missing index falls back to -1, so a result without an index is treated as a
                // new entry.
                val educationIndex = data.getIntExtra("cp_education_index", -1)

                // Index -1 marks a new entry; an existing entry is either replaced or removed
                if (educationIndex == -1 && education != null && !education.isDeleted) {
                    viewModel.updateEducation(education)
                } else if (educationIndex != -1 && education != null && !education.isDeleted) {
                    viewModel.updateEducationAt(education, educationIndex)
                } else if (educationIndex != -1 && education != null && education.isDeleted) {
                    viewModel.removeEducation(educationIndex)
                }
            }
        }
    }
    private val experienceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val experience: CpExperienceData? = data.getParcelableExtra("cp_experience")
                val experienceIndex = data.getIntExtra("cp_experience_index", -1)

                // Same three-way rule as education. For example, index 2 that is not deleted calls
                // updateExperienceAt(experience, 2), index 2 that is deleted calls
                // removeExperience(2), and index -1 appends through updateExperience.
                if (experienceIndex == -1 && experience != null && !experience.isDeleted) {
                    viewModel.updateExperience(experience)
                } else if (experienceIndex != -1 && experience != null && !experience.isDeleted) {
                    viewModel.updateExperienceAt(experience, experienceIndex)
                } else if (experienceIndex != -1 && experience != null && experience.isDeleted) {
                    viewModel.removeExperience(experienceIndex)
                }
            }
        }
    }

    /**
     * Driving licenses come back as one list object that the view model takes as a whole, rather
     * than as a per-index change.
     */
    private val drivingLicenseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<CpDrivingLicenseListData>("cp_driving_license")?.let { licenses ->
                viewModel.setDrivingLicenses(licenses)
            }
        }
    }

    private val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val language = data.getParcelableExtra<CpLanguageData>("cp_language")
                val languageIndex = data.getIntExtra("cp_language_index", -1)

                // Language results follow the same index rule. A deleted language with index -1,
                // or a null language, is ignored.
                if (languageIndex == -1 && language != null && !language.isDeleted) {
                    viewModel.updateLanguage(language)
                } else if (languageIndex != -1 && language != null && !language.isDeleted) {
                    viewModel.updateLanguageAt(language, languageIndex)
                } else if (languageIndex != -1 && language != null && language.isDeleted) {
                    viewModel.removeLanguage(languageIndex)
                }
            }
        }
    }

    /**
     * The returned skills list goes to the view model as a whole, unlike addSkill, which adds a
     * single skill.
     */
    private val skillsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<CpSkillsListData>("cp_skills")?.let { skills ->
                viewModel.setSkills(skills)
            }
        }
    }

    private val summaryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The string comes back under "cp_interest" and is stored through setInterest.
            // editSummary fills the edit screen from the profile's hobby field.
            it.data?.getStringExtra("cp_interest")?.let { summary ->
                viewModel.setInterest(summary)
            }
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // collectAsStateWithLifecycle triggers recomposition on each new state and stops
            // collecting while the activity is below STARTED.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
            // The feature flag result is passed to the main screen as isEditing.
            val isPreviewEnabled = viewModel.isFeatureEnabled()
            AldeLixMainScreen(
                uiState = uiState,
                isEditing = isPreviewEnabled,
                actions = CvParsingCallbacks(
                    onCloseParsingClick = ::onCloseParsing,
                    onEditBasicInfo = ::onEditBasicInfo,
                    onEditEducation = ::onEditEducation,
                    onEditExperience = ::onEditExperience,
                    onAddLicense = ::onEditDrivingLicense,
                    onAddLanguage = { language, index -> editLanguage(language, uiState, index) },
                    onEditSkills = { editSkills(uiState) },
                    onAddSkill = { updateSkill(it) },
                    onEditHobby = { editSummary(uiState) },
                    onContinueClick = ::onSaveParsedCp,
                ),
                onErrorAction = { showParsingError() }
            )
        }
    }

    /**
     * The edited basic info returns through basicInfoLauncher.
     */
    private fun onEditBasicInfo(basicInfo: CPBasicInfo) {
        viewModel.trackEditStarted()
        val intent = IntentFactory.createCandidateBasicInfoEditIntent(this, basicInfo)
        basicInfoLauncher.launch(intent)
    }

    /**
     * The plain list is wrapped in CpDrivingLicenseListData so it can travel as a single intent
     * extra.
     */
    private fun onEditDrivingLicense(licenses: List<CpDrivingLicenseData>) {
        viewModel.trackAddStarted()
        val intent = IntentFactory.createEditDrivingLicenseIntent(
            this,
            CpDrivingLicenseListData(licenses)
        )
        drivingLicenseLauncher.launch(intent)
    }

    /**
     * The index goes into the intent, and educationLauncher reads "cp_education_index" from the
     * result to decide between append, replace and remove.
     */
    private fun onEditEducation(education: CpEducationData, educationIndex: Int) {
        viewModel.trackDeleteStarted()
        val intent = IntentFactory.createEditEducationIntent(this, education, educationIndex)
        educationLauncher.launch(intent)
    }

    private fun onEditExperience(experience: CpExperienceData, experienceIndex: Int) {
        viewModel.trackSaveStarted()
        val intent = IntentFactory.createEditExperienceIntent(this, experience, experienceIndex)
        experienceLauncher.launch(intent)
    }

    private fun editSummary(uiState: AldeLixPreviewUiState) {
        viewModel.trackCancelled()
        // If profileDataOf returns null or the hobby is null, orEmpty turns it into an empty
        // string, so the edit screen always gets a non-null value.
        val hobby = AldeLixPreviewUpdater.profileDataOf(uiState)?.hobby.orEmpty()
        val intent = IntentFactory.createEditInterestIntent(this, hobby)
        summaryLauncher.launch(intent)
    }

    private fun editLanguage(language: CpLanguageData?, uiState: AldeLixPreviewUiState, languageIndex: Int) {
        viewModel.trackRetried()
        // language is null when a new language is being added. The full current list is sent along
        // with it, and an absent profile yields an empty list.
        val languagesList = AldeLixPreviewUpdater.profileDataOf(uiState)?.languagesList.orEmpty()
        val intent = IntentFactory.createEditLanguageIntent(
            this,
            language,
            CpLanguageListData(languagesList),
            languageIndex
        )
        languageLauncher.launch(intent)
    }

    private fun editSkills(uiState: AldeLixPreviewUiState) {
        viewModel.trackCompleted()
        // An absent profile yields an empty skills list instead of null.
        val skillsList = AldeLixPreviewUpdater.profileDataOf(uiState)?.skillsList.orEmpty()
        val intent = IntentFactory.createEditSkillsIntent(
            this,
            CpSkillsListData(skillsList)
        )
        skillsLauncher.launch(intent)
    }

    /**
     * Adds one skill directly on the view model without opening an edit screen.
     */
    private fun updateSkill(skill: String) {
        viewModel.addSkill(skill)
    }

    /**
     * Nothing is returned here. The outcome arrives later through savingCpDateState, which
     * setEventListeners observes.
     */
    private fun onSaveParsedCp(candidateProfileData: CandidateProfileData) {
        viewModel.saveParsedCandidateProfile(candidateProfileData)
    }

    private fun setEventListeners() {
        // A null state means no save has finished yet and is skipped. Success finishes with
        // RESULT_OK, and any other state shows the error dialog.
        collectLatestLifecycleFlow(viewModel.savingCpDateState) { state ->
            when (state) {
                SavingCpDataState.SavingCpDateSucceed -> finishWithResult()
                null -> return@collectLatestLifecycleFlow
                else -> showParsingError()
            }
        }
    }

    private fun showParsingError() {
        // The confirm action finishes the activity, so parsing errors and failed saves both end
        // this screen once the user acknowledges them.
        OlxAlertDialog(
            context = this,
            titleRes = StringResources.jobs_cv_parsing_error,
            confirmTextRes = StringResources.okay,
            iconRes = DrawableIds.olx_ic_warning,
            confirmAction = { finish() }
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observation of the save result is set up in onCreate, before the content is set.
        setEventListeners()
        setContent {
            SetupView()
        }
    }

    private fun finishWithResult() {
        // RESULT_OK is set without a data intent, so the caller only learns that the save
        // succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onCloseParsing() {
        // No result is set before finishing, so the caller receives the default RESULT_CANCELED.
        viewModel.trackSubmitted()
        finish()
    }
}
