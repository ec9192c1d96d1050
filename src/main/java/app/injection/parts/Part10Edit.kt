package app.injection.parts

import app.date.DateUtils as ProfileDateUtils
import app.dates.YearItemsProvider
import app.profile.support.ProfileLabelFormatter
import app.utils.DateUtils
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoActivity
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoViewModel
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationActivity
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationViewModel
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestActivity
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestViewModel
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivity
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityInjector
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageViewModel
import com.syletia.jobs.candidateprofile.impl.edit.tracking.EditCpTracker

/* Part 10's candidate-profile edit screens (job 63): each hands its edited section back to the screen that opened it. */

interface Part10EditScreens :
    ScreenScope,
    EditInterestActivityInjector,
    EditBasicInfoActivityInjector,
    EditLanguageActivityInjector,
    EditEducationActivityInjector {

    /** The edit screens inject no fields: their view models come from the map below. */
    override fun injectEditInterestActivity(editInterestActivity: EditInterestActivity) = Unit

    override fun injectEditBasicInfoActivity(editBasicInfoActivity: EditBasicInfoActivity) = Unit

    override fun injectEditLanguageActivity(editLanguageActivity: EditLanguageActivity) = Unit

    override fun injectEditEducationActivity(editEducationActivity: EditEducationActivity) = Unit
}

interface Part10EditViewModels : ViewModelScopeBase {
    fun viewModels10Edit(): ViewModelCreators = mapOf(
        EditInterestViewModel::class.java to { EditInterestViewModel(savedStateHandle, EditCpTracker(app.tracker2())) },
        EditBasicInfoViewModel::class.java to {
            EditBasicInfoViewModel(savedStateHandle, YearItemsProvider(DateUtils()), EditCpTracker(app.tracker2()))
        },
        EditLanguageViewModel::class.java to {
            EditLanguageViewModel(savedStateHandle, ProfileLabelFormatter(app.stringProvider(), ProfileDateUtils()), EditCpTracker(app.tracker2()))
        },
        EditEducationViewModel::class.java to { EditEducationViewModel(savedStateHandle, YearItemsProvider(DateUtils()), EditCpTracker(app.tracker2())) },
    )
}
