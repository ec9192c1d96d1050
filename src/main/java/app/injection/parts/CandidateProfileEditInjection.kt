/*
 * Wires the candidate-profile edit screens. The seven activities get no field injection; their
 * dependencies all go through viewModelsCandidateProfileEdit, whose lambdas build each view model
 * with savedStateHandle and a new EditCpTracker over app.tracker2(). Two different DateUtils
 * classes are in use: the one imported as ProfileDateUtils feeds ProfileLabelFormatter, while
 * app.utils.DateUtils backs the year and date item providers. Only the skills view model is given
 * a network client, the candidate profile GraphQL client.
 */
package app.injection.parts

import app.date.DateUtils as ProfileDateUtils
import app.dates.DateItemsProvider
import app.dates.YearItemsProvider
import app.profile.support.ProfileLabelFormatter
import app.utils.DateUtils
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoActivity
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoViewModel
import candidateprofile.drivinglicense.DrivingLicenseMapper
import com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui.EditDrivingLicenseActivity
import com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui.EditDrivingLicenseActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui.EditDrivingLicenseViewModel
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationActivity
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationViewModel
import com.syletia.jobs.candidateprofile.impl.edit.experience.ui.EditExperienceActivity
import com.syletia.jobs.candidateprofile.impl.edit.experience.ui.EditExperienceActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.experience.ui.EditExperienceViewModel
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestActivity
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestViewModel
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivity
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageViewModel
import com.syletia.jobs.candidateprofile.impl.edit.skills.data.repository.CandidateProfileSkillsRepositoryImpl
import com.syletia.jobs.candidateprofile.impl.edit.skills.domain.CountrySkillsSupport
import com.syletia.jobs.candidateprofile.impl.edit.skills.domain.GetAutoSuggestSkillsUseCase
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsActivity
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsViewModel
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker
import mapper.AutoSuggestSkillsMapper

/* The candidate-profile edit screens: each hands its edited section back to the screen that opened it. */

interface CandidateProfileEditScreens :
    ScreenScope,
    EditInterestActivityInjector,
    EditBasicInfoActivityInjector,
    EditLanguageActivityInjector,
    EditEducationActivityInjector,
    EditDrivingLicenseActivityInjector,
    EditSkillsActivityInjector,
    EditExperienceActivityInjector {

    /** The edit screens inject no fields: their view models come from the map below. */
    override fun injectEditInterestActivity(editInterestActivity: EditInterestActivity) = Unit

    override fun injectEditBasicInfoActivity(editBasicInfoActivity: EditBasicInfoActivity) = Unit

    override fun injectEditLanguageActivity(editLanguageActivity: EditLanguageActivity) = Unit

    override fun injectEditEducationActivity(editEducationActivity: EditEducationActivity) = Unit

    override fun injectEditDrivingLicenseActivity(editDrivingLicenseActivity: EditDrivingLicenseActivity) = Unit

    override fun injectEditSkillsActivity(editSkillsActivity: EditSkillsActivity) = Unit

    override fun injectEditExperienceActivity(editExperienceActivity: EditExperienceActivity) = Unit
}

interface CandidateProfileEditViewModels : ViewModelScopeBase {
    /**
     * Every entry creates its own EditCpTracker, so no tracker wrapper is shared between these
     * view models.
     */
    fun viewModelsCandidateProfileEdit(): ViewModelCreators = mapOf(
        EditInterestViewModel::class.java to { EditInterestViewModel(savedStateHandle, EditCpTracker(app.tracker2())) },
        EditBasicInfoViewModel::class.java to {
            // Basic info, like education and experience, gets a YearItemsProvider over a fresh
            // app.utils.DateUtils.
            EditBasicInfoViewModel(savedStateHandle, YearItemsProvider(DateUtils()), EditCpTracker(app.tracker2()))
        },
        EditLanguageViewModel::class.java to {
            // Languages get ProfileLabelFormatter with the aliased ProfileDateUtils, not
            // app.utils.DateUtils; mixing the two imports up would pass the wrong type.
            EditLanguageViewModel(savedStateHandle, ProfileLabelFormatter(app.stringProvider(), ProfileDateUtils()), EditCpTracker(app.tracker2()))
        },
        EditEducationViewModel::class.java to { EditEducationViewModel(savedStateHandle, YearItemsProvider(DateUtils()), EditCpTracker(app.tracker2())) },
        EditDrivingLicenseViewModel::class.java to {
            // DrivingLicenseMapper combines the same kind of label formatter with app.country().
            EditDrivingLicenseViewModel(
                savedStateHandle,
                DrivingLicenseMapper(ProfileLabelFormatter(app.stringProvider(), ProfileDateUtils()), app.country()),
                EditCpTracker(app.tracker2()),
            )
        },
        EditSkillsViewModel::class.java to {
            // The skills use case wraps a repository on the GraphQL client with
            // AutoSuggestSkillsMapper, and CountrySkillsSupport is built from app.country().
            EditSkillsViewModel(
                savedStateHandle,
                GetAutoSuggestSkillsUseCase(CandidateProfileSkillsRepositoryImpl(app.candidateProfileApolloClient(), AutoSuggestSkillsMapper())),
                CountrySkillsSupport(app.country()),
                EditCpTracker(app.tracker2()),
            )
        },
        EditExperienceViewModel::class.java to {
            // Experience is the only screen given both year and date item providers, each over its
            // own DateUtils instance.
            EditExperienceViewModel(savedStateHandle, YearItemsProvider(DateUtils()), DateItemsProvider(DateUtils()), EditCpTracker(app.tracker2()))
        },
    )
}
